package com.valrevo.step.fragment;

/**
 * Injects the @Inject fields of a StepsDayFragment. Implemented by the FragmentSubcomponent; the Hilt base
 * class casts its component to this interface.
 */
public interface StepsDayFragment_GeneratedInjector {
    void injectStepsDayFragment(StepsDayFragment fragment);
}
