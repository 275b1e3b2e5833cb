package com.valrevo.sleep.fragment;

/**
 * Injects the @Inject fields of a SleepDayFragment. Implemented by the FragmentSubcomponent; the Hilt base
 * class casts its component to this interface.
 */
public interface SleepDayFragment_GeneratedInjector {
    void injectSleepDayFragment(SleepDayFragment fragment);
}
