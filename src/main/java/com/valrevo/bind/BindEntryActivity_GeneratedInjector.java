package com.valrevo.bind;

/**
 * Injects the @Inject fields of a BindEntryActivity. Implemented by the ActivitySubcomponent; the Hilt base
 * class casts its component to this interface.
 */
public interface BindEntryActivity_GeneratedInjector {
    void injectBindEntryActivity(BindEntryActivity activity);
}
