package com.valrevo.sleep.fragment;

/**
 * Injects the @Inject fields of a SleepMonthFragment. Implemented by the FragmentSubcomponent; the Hilt base
 * class casts its component to this interface.
 */
public interface SleepMonthFragment_GeneratedInjector {
    void injectSleepMonthFragment(SleepMonthFragment fragment);
}
