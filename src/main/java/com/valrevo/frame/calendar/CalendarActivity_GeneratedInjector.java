package com.valrevo.frame.calendar;

/**
 * Injects the @Inject fields of a CalendarActivity. Implemented by the ActivitySubcomponent; the Hilt base
 * class casts its component to this interface.
 */
public interface CalendarActivity_GeneratedInjector {
    void injectCalendarActivity(CalendarActivity activity);
}
