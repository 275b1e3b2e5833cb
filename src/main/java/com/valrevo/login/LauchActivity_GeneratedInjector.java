package com.valrevo.login;

/**
 * Injects the @Inject fields of a LauchActivity. Implemented by the ActivitySubcomponent; the Hilt base
 * class casts its component to this interface.
 */
public interface LauchActivity_GeneratedInjector {
    void injectLauchActivity(LauchActivity activity);
}
