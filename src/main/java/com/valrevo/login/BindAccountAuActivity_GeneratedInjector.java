package com.valrevo.login;

/**
 * Injects the @Inject fields of a BindAccountAuActivity. Implemented by the ActivitySubcomponent; the Hilt base
 * class casts its component to this interface.
 */
public interface BindAccountAuActivity_GeneratedInjector {
    void injectBindAccountAuActivity(BindAccountAuActivity activity);
}
