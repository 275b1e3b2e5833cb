package com.valrevo.loginregist;

/**
 * Injects the @Inject fields of a ModifyPwdSuccessActivity. Implemented by the ActivitySubcomponent; the Hilt base
 * class casts its component to this interface.
 */
public interface ModifyPwdSuccessActivity_GeneratedInjector {
    void injectModifyPwdSuccessActivity(ModifyPwdSuccessActivity activity);
}
