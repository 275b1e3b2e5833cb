package com.valrevo.calendarview;

import java.util.Calendar;

/** Bounds of a {@link TouchElxCalendarView} and what happens when days are picked. */
public interface DatePickerController {
    /** A single day was tapped; month is 0-based as in {@link Calendar}. */
    void onDayOfMonthSelected(int year, int month, int day);

    /** Two taps picked a range (first and last day). */
    void onDateRangeSelected(SimpleMonthAdapter.SelectedDays<SimpleMonthAdapter.CalendarDay> selectedDays);

    /** Earliest pickable day; earlier days are shown disabled. */
    Calendar getMinDate();

    /** The calendar runs to the end of this year. */
    int getMaxYear();
}
