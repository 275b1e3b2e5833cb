package com.valrevo.contact;

/**
 * Injects the @Inject fields of a BindContactNumberActivity. Implemented by the ActivitySubcomponent; the Hilt base
 * class casts its component to this interface.
 */
public interface BindContactNumberActivity_GeneratedInjector {
    void injectBindContactNumberActivity(BindContactNumberActivity activity);
}
