package com.valrevo.device.heartrate;

/**
 * Injects the @Inject fields of a HeartRateActivity. Implemented by the ActivitySubcomponent; the Hilt base
 * class casts its component to this interface.
 */
public interface HeartRateActivity_GeneratedInjector {
    void injectHeartRateActivity(HeartRateActivity activity);
}
