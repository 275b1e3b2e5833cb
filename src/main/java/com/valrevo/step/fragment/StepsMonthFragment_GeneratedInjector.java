package com.valrevo.step.fragment;

/**
 * Injects the @Inject fields of a StepsMonthFragment. Implemented by the FragmentSubcomponent; the Hilt base
 * class casts its component to this interface.
 */
public interface StepsMonthFragment_GeneratedInjector {
    void injectStepsMonthFragment(StepsMonthFragment fragment);
}
