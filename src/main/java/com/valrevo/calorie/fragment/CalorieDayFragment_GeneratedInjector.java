package com.valrevo.calorie.fragment;

/**
 * Injects the @Inject fields of a CalorieDayFragment. Implemented by the FragmentSubcomponent; the Hilt base
 * class casts its component to this interface.
 */
public interface CalorieDayFragment_GeneratedInjector {
    void injectCalorieDayFragment(CalorieDayFragment fragment);
}
