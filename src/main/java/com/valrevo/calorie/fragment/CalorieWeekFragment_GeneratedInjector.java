package com.valrevo.calorie.fragment;

/**
 * Injects the @Inject fields of a CalorieWeekFragment. Implemented by the FragmentSubcomponent; the Hilt base
 * class casts its component to this interface.
 */
public interface CalorieWeekFragment_GeneratedInjector {
    void injectCalorieWeekFragment(CalorieWeekFragment fragment);
}
