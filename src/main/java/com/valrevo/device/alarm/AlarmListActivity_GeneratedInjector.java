package com.valrevo.device.alarm;

/**
 * Injects the @Inject fields of a AlarmListActivity. Implemented by the ActivitySubcomponent; the Hilt base
 * class casts its component to this interface.
 */
public interface AlarmListActivity_GeneratedInjector {
    void injectAlarmListActivity(AlarmListActivity activity);
}
