package com.valrevo.spo;

/**
 * Injects the @Inject fields of a SpoDetailsActivity. Implemented by the ActivitySubcomponent; the Hilt base
 * class casts its component to this interface.
 */
public interface SpoDetailsActivity_GeneratedInjector {
    void injectSpoDetailsActivity(SpoDetailsActivity activity);
}
