package com.valrevo.sleep;

/**
 * Injects the @Inject fields of a SleepDetailsActivity. Implemented by the ActivitySubcomponent; the Hilt base
 * class casts its component to this interface.
 */
public interface SleepDetailsActivity_GeneratedInjector {
    void injectSleepDetailsActivity(SleepDetailsActivity activity);
}
