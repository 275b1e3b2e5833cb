package com.valrevo.loginregist;

/**
 * Injects the @Inject fields of a VerifyCodeNotReceiveActivity. Implemented by the ActivitySubcomponent; the Hilt base
 * class casts its component to this interface.
 */
public interface VerifyCodeNotReceiveActivity_GeneratedInjector {
    void injectVerifyCodeNotReceiveActivity(VerifyCodeNotReceiveActivity activity);
}
