package com.valrevo.contact;

/**
 * Injects the @Inject fields of a AccountSetContactActivity. Implemented by the ActivitySubcomponent; the Hilt base
 * class casts its component to this interface.
 */
public interface AccountSetContactActivity_GeneratedInjector {
    void injectAccountSetContactActivity(AccountSetContactActivity activity);
}
