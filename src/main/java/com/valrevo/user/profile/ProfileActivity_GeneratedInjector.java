package com.valrevo.user.profile;

/**
 * Injects the @Inject fields of a ProfileActivity. Implemented by the ActivitySubcomponent; the Hilt base
 * class casts its component to this interface.
 */
public interface ProfileActivity_GeneratedInjector {
    void injectProfileActivity(ProfileActivity activity);
}
