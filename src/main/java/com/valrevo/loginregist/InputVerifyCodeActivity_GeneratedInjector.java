package com.valrevo.loginregist;

/**
 * Injects the @Inject fields of a InputVerifyCodeActivity. Implemented by the ActivitySubcomponent; the Hilt base
 * class casts its component to this interface.
 */
public interface InputVerifyCodeActivity_GeneratedInjector {
    void injectInputVerifyCodeActivity(InputVerifyCodeActivity activity);
}
