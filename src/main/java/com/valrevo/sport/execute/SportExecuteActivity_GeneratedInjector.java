package com.valrevo.sport.execute;

/**
 * Injects the @Inject fields of a SportExecuteActivity. Implemented by the ActivitySubcomponent; the Hilt base
 * class casts its component to this interface.
 */
public interface SportExecuteActivity_GeneratedInjector {
    void injectSportExecuteActivity(SportExecuteActivity activity);
}
