package com.valrevo.device.sedentary;

/**
 * Injects the @Inject fields of a SedentaryActivity. Implemented by the ActivitySubcomponent; the Hilt base
 * class casts its component to this interface.
 */
public interface SedentaryActivity_GeneratedInjector {
    void injectSedentaryActivity(SedentaryActivity activity);
}
