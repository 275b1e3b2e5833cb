package com.valrevo.loginregist;

/**
 * Injects the @Inject fields of a ResetPasswordActivity. Implemented by the ActivitySubcomponent; the Hilt base class casts its
 * component to this interface.
 */
public interface ResetPasswordActivity_GeneratedInjector {
    void injectResetPasswordActivity(ResetPasswordActivity activity);
}
