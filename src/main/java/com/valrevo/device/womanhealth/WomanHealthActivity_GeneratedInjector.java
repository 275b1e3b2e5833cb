package com.valrevo.device.womanhealth;

/**
 * Injects the @Inject fields of a WomanHealthActivity. Implemented by the ActivitySubcomponent; the Hilt base
 * class casts its component to this interface.
 */
public interface WomanHealthActivity_GeneratedInjector {
    void injectWomanHealthActivity(WomanHealthActivity activity);
}
