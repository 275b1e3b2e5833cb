package com.valrevo.contact;

/**
 * Injects the @Inject fields of a SetContactNumberActivity. Implemented by the ActivitySubcomponent; the Hilt base
 * class casts its component to this interface.
 */
public interface SetContactNumberActivity_GeneratedInjector {
    void injectSetContactNumberActivity(SetContactNumberActivity activity);
}
