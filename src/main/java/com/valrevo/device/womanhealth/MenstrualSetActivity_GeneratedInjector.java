package com.valrevo.device.womanhealth;

/**
 * Injects the @Inject fields of a MenstrualSetActivity. Implemented by the ActivitySubcomponent; the Hilt base
 * class casts its component to this interface.
 */
public interface MenstrualSetActivity_GeneratedInjector {
    void injectMenstrualSetActivity(MenstrualSetActivity activity);
}
