package com.valrevo.sleep;

/**
 * Injects the @Inject fields of a SleepDataExplainActivity. Implemented by the ActivitySubcomponent; the Hilt base
 * class casts its component to this interface.
 */
public interface SleepDataExplainActivity_GeneratedInjector {
    void injectSleepDataExplainActivity(SleepDataExplainActivity activity);
}
