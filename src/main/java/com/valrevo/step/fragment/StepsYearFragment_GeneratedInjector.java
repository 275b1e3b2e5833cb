package com.valrevo.step.fragment;

/**
 * Injects the @Inject fields of a StepsYearFragment. Implemented by the FragmentSubcomponent; the Hilt base
 * class casts its component to this interface.
 */
public interface StepsYearFragment_GeneratedInjector {
    void injectStepsYearFragment(StepsYearFragment fragment);
}
