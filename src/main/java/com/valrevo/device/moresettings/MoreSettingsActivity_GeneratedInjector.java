package com.valrevo.device.moresettings;

/**
 * Injects the @Inject fields of a MoreSettingsActivity. Implemented by the ActivitySubcomponent; the Hilt base
 * class casts its component to this interface.
 */
public interface MoreSettingsActivity_GeneratedInjector {
    void injectMoreSettingsActivity(MoreSettingsActivity activity);
}
