package com.valrevo.loginregist;

/**
 * Injects the @Inject fields of a FindPasswordActivity. Implemented by the ActivitySubcomponent; the Hilt base class casts its
 * component to this interface.
 */
public interface FindPasswordActivity_GeneratedInjector {
    void injectFindPasswordActivity(FindPasswordActivity activity);
}
