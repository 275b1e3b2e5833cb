package com.valrevo.sport.target;

/**
 * Injects the @Inject fields of a SetTargetActivity. Implemented by the ActivitySubcomponent; the Hilt base
 * class casts its component to this interface.
 */
public interface SetTargetActivity_GeneratedInjector {
    void injectSetTargetActivity(SetTargetActivity activity);
}
