package com.valrevo.heartrate;

/**
 * Injects the @Inject fields of a HeartrateDetailsActivity. Implemented by the ActivitySubcomponent; the Hilt base
 * class casts its component to this interface.
 */
public interface HeartrateDetailsActivity_GeneratedInjector {
    void injectHeartrateDetailsActivity(HeartrateDetailsActivity activity);
}
