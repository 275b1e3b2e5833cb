package com.valrevo.loginregist;

/**
 * Injects the @Inject fields of a SetPasswordActivity. Implemented by the ActivitySubcomponent; the Hilt base class casts its
 * component to this interface.
 */
public interface SetPasswordActivity_GeneratedInjector {
    void injectSetPasswordActivity(SetPasswordActivity activity);
}
