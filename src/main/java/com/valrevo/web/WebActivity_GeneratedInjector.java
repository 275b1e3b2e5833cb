package com.valrevo.web;

/**
 * Injects the @Inject fields of a WebActivity. Implemented by the ActivitySubcomponent; the Hilt base
 * class casts its component to this interface.
 */
public interface WebActivity_GeneratedInjector {
    void injectWebActivity(WebActivity activity);
}
