package com.valrevo.user.profile;

/**
 * Injects the @Inject fields of a EditNicknameActivity. Implemented by the ActivitySubcomponent; the Hilt base
 * class casts its component to this interface.
 */
public interface EditNicknameActivity_GeneratedInjector {
    void injectEditNicknameActivity(EditNicknameActivity activity);
}
