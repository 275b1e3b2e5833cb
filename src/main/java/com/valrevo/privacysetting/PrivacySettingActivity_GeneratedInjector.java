package com.valrevo.privacysetting;

/**
 * Injects the @Inject fields of a PrivacySettingActivity. Implemented by the ActivitySubcomponent; the Hilt base
 * class casts its component to this interface.
 */
public interface PrivacySettingActivity_GeneratedInjector {
    void injectPrivacySettingActivity(PrivacySettingActivity activity);
}
