package com.valrevo.calorie.fragment;

/**
 * Injects the @Inject fields of a CalorieYearFragment. Implemented by the FragmentSubcomponent; the Hilt base
 * class casts its component to this interface.
 */
public interface CalorieYearFragment_GeneratedInjector {
    void injectCalorieYearFragment(CalorieYearFragment fragment);
}
