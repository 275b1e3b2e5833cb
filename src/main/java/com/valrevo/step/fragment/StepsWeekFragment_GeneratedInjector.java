package com.valrevo.step.fragment;

/**
 * Injects the @Inject fields of a StepsWeekFragment. Implemented by the FragmentSubcomponent; the Hilt base
 * class casts its component to this interface.
 */
public interface StepsWeekFragment_GeneratedInjector {
    void injectStepsWeekFragment(StepsWeekFragment fragment);
}
