package com.valrevo.calorie.fragment;

/**
 * Injects the @Inject fields of a CalorieMonthFragment. Implemented by the FragmentSubcomponent; the Hilt base
 * class casts its component to this interface.
 */
public interface CalorieMonthFragment_GeneratedInjector {
    void injectCalorieMonthFragment(CalorieMonthFragment fragment);
}
