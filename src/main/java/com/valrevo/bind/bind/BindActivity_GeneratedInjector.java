package com.valrevo.bind.bind;

/**
 * Injects the @Inject fields of a BindActivity. Implemented by the ActivitySubcomponent; the Hilt base
 * class casts its component to this interface.
 */
public interface BindActivity_GeneratedInjector {
    void injectBindActivity(BindActivity activity);
}
