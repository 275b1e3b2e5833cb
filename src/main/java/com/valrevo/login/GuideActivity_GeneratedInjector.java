package com.valrevo.login;

/**
 * Injects the @Inject fields of a GuideActivity. Implemented by the ActivitySubcomponent; the Hilt base
 * class casts its component to this interface.
 */
public interface GuideActivity_GeneratedInjector {
    void injectGuideActivity(GuideActivity activity);
}
