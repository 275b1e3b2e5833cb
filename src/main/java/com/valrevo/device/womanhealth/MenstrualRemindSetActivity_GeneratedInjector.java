package com.valrevo.device.womanhealth;

/**
 * Injects the @Inject fields of a MenstrualRemindSetActivity. Implemented by the ActivitySubcomponent; the Hilt base
 * class casts its component to this interface.
 */
public interface MenstrualRemindSetActivity_GeneratedInjector {
    void injectMenstrualRemindSetActivity(MenstrualRemindSetActivity activity);
}
