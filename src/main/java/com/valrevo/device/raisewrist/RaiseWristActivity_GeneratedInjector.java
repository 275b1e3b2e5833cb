package com.valrevo.device.raisewrist;

/**
 * Injects the @Inject fields of a RaiseWristActivity. Implemented by the ActivitySubcomponent; the Hilt base
 * class casts its component to this interface.
 */
public interface RaiseWristActivity_GeneratedInjector {
    void injectRaiseWristActivity(RaiseWristActivity activity);
}
