package com.valrevo.login;

/**
 * Injects the @Inject fields of a LoginActivity. Implemented by the ActivitySubcomponent; the Hilt base
 * class casts its component to this interface.
 */
public interface LoginActivity_GeneratedInjector {
    void injectLoginActivity(LoginActivity activity);
}
