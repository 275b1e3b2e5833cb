package com.valrevo.sleep.fragment;

/**
 * Injects the @Inject fields of a SleepWeekFragment. Implemented by the FragmentSubcomponent; the Hilt base
 * class casts its component to this interface.
 */
public interface SleepWeekFragment_GeneratedInjector {
    void injectSleepWeekFragment(SleepWeekFragment fragment);
}
