package com.valrevo.login;

/**
 * Injects the @Inject fields of a ForgetPasswordActivity. Implemented by the ActivitySubcomponent; the Hilt base
 * class casts its component to this interface.
 */
public interface ForgetPasswordActivity_GeneratedInjector {
    void injectForgetPasswordActivity(ForgetPasswordActivity activity);
}
