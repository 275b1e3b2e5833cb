package com.valrevo.stress;

/**
 * Injects the @Inject fields of a StressDetailsActivity. Implemented by the ActivitySubcomponent; the Hilt base
 * class casts its component to this interface.
 */
public interface StressDetailsActivity_GeneratedInjector {
    void injectStressDetailsActivity(StressDetailsActivity activity);
}
