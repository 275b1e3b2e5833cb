package com.valrevo.device.quickreply;

/**
 * Injects the @Inject fields of a QuickReplyActivity. Implemented by the ActivitySubcomponent; the Hilt base
 * class casts its component to this interface.
 */
public interface QuickReplyActivity_GeneratedInjector {
    void injectQuickReplyActivity(QuickReplyActivity activity);
}
