package com.valrevo.sleep.fragment;

/**
 * Injects the @Inject fields of a SleepYearFragment. Implemented by the FragmentSubcomponent; the Hilt base
 * class casts its component to this interface.
 */
public interface SleepYearFragment_GeneratedInjector {
    void injectSleepYearFragment(SleepYearFragment fragment);
}
