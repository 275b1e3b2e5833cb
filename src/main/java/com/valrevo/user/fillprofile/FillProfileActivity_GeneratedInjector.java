package com.valrevo.user.fillprofile;

/**
 * Injects the @Inject fields of a FillProfileActivity. Implemented by the ActivitySubcomponent; the Hilt base
 * class casts its component to this interface.
 */
public interface FillProfileActivity_GeneratedInjector {
    void injectFillProfileActivity(FillProfileActivity activity);
}
