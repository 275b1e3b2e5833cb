package com.valrevo.bind;

/**
 * Injects the @Inject fields of a IndexActivity. Implemented by the ActivitySubcomponent; the Hilt base
 * class casts its component to this interface.
 */
public interface IndexActivity_GeneratedInjector {
    void injectIndexActivity(IndexActivity activity);
}
