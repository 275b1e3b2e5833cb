package com.valrevo.calorie;

/**
 * Injects the @Inject fields of a CalorieDetailsActivity. Implemented by the ActivitySubcomponent; the Hilt base
 * class casts its component to this interface.
 */
public interface CalorieDetailsActivity_GeneratedInjector {
    void injectCalorieDetailsActivity(CalorieDetailsActivity activity);
}
