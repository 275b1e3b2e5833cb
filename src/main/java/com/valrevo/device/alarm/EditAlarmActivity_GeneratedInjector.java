package com.valrevo.device.alarm;

/**
 * Injects the @Inject fields of a EditAlarmActivity. Implemented by the ActivitySubcomponent; the Hilt base
 * class casts its component to this interface.
 */
public interface EditAlarmActivity_GeneratedInjector {
    void injectEditAlarmActivity(EditAlarmActivity activity);
}
