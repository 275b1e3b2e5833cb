package com.valrevo.step;

/**
 * Injects the @Inject fields of a StepDetailsActivity. Implemented by the ActivitySubcomponent; the Hilt base
 * class casts its component to this interface.
 */
public interface StepDetailsActivity_GeneratedInjector {
    void injectStepDetailsActivity(StepDetailsActivity activity);
}
