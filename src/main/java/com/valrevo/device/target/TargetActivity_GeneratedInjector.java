package com.valrevo.device.target;

/**
 * Injects the @Inject fields of a TargetActivity. Implemented by the ActivitySubcomponent; the Hilt base
 * class casts its component to this interface.
 */
public interface TargetActivity_GeneratedInjector {
    void injectTargetActivity(TargetActivity activity);
}
