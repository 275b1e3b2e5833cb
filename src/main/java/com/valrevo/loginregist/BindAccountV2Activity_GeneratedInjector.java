package com.valrevo.loginregist;

/**
 * Injects the @Inject fields of a BindAccountV2Activity. Implemented by the ActivitySubcomponent; the Hilt base class casts its
 * component to this interface.
 */
public interface BindAccountV2Activity_GeneratedInjector {
    void injectBindAccountV2Activity(BindAccountV2Activity activity);
}
