package com.valrevo.login;

/**
 * Injects the @Inject fields of a RegisterActivity. Implemented by the ActivitySubcomponent; the Hilt base
 * class casts its component to this interface.
 */
public interface RegisterActivity_GeneratedInjector {
    void injectRegisterActivity(RegisterActivity activity);
}
