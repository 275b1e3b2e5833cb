package com.valrevo.loginregist;

/**
 * Injects the @Inject fields of a LoginRegistActivity. Implemented by the ActivitySubcomponent; the Hilt base
 * class casts its component to this interface.
 */
public interface LoginRegistActivity_GeneratedInjector {
    void injectLoginRegistActivity(LoginRegistActivity activity);
}
