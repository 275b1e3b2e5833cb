package com.valrevo.bind;

/**
 * Injects the @Inject fields of a HelpActivity. Implemented by the ActivitySubcomponent; the Hilt base
 * class casts its component to this interface.
 */
public interface HelpActivity_GeneratedInjector {
    void injectHelpActivity(HelpActivity activity);
}
