package com.valrevo.sport.map;

/**
 * Injects the @Inject fields of a SportMapActivity. Implemented by the ActivitySubcomponent; the Hilt base
 * class casts its component to this interface.
 */
public interface SportMapActivity_GeneratedInjector {
    void injectSportMapActivity(SportMapActivity activity);
}
