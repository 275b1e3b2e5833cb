package com.valrevo.message;

/**
 * Injects the @Inject fields of a MessageActivity. Implemented by the ActivitySubcomponent; the Hilt base
 * class casts its component to this interface.
 */
public interface MessageActivity_GeneratedInjector {
    void injectMessageActivity(MessageActivity activity);
}
