package com.valrevo.device.dial.classification;

/**
 * Injects the @Inject fields of a DialClassificationDetailActivity. Implemented by the ActivitySubcomponent; the Hilt base
 * class casts its component to this interface.
 */
public interface DialClassificationDetailActivity_GeneratedInjector {
    void injectDialClassificationDetailActivity(DialClassificationDetailActivity activity);
}
