/*
 * setController stores the controller and refreshes at once. Each refresh builds a new adapter, so
 * any selection held by the previous adapter is lost. getSelectedDays returns null until a
 * controller has been set.
 */
package com.valrevo.calendarview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Calendar;

/**
 * Vertically scrolling list of months for picking a day, bounded by a {@link DatePickerController}.
 * {@link #refresh()} rebuilds it from the controller and scrolls to the current month.
 */
public class TouchElxCalendarView extends RecyclerView {
    private DatePickerController controller;
    private SimpleMonthAdapter adapter;

    public TouchElxCalendarView(Context context) {
        this(context, null);
    }

    public TouchElxCalendarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TouchElxCalendarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setLayoutManager(new LinearLayoutManager(context));
        setVerticalScrollBarEnabled(false);
    }

    public void setController(DatePickerController controller) {
        this.controller = controller;
        refresh();
    }

    public DatePickerController getController() {
        return controller;
    }

    public SimpleMonthAdapter.SelectedDays<SimpleMonthAdapter.CalendarDay> getSelectedDays() {
        return adapter == null ? null : adapter.getSelectedDays();
    }

    public void refresh() {
        if (controller == null) return;
        adapter = new SimpleMonthAdapter(getContext(), controller);
        setAdapter(adapter);
        int position = adapter.positionOf(Calendar.getInstance());
        // If today lies outside the range, the view falls back to the last month. With zero months
        // the position stays -1 and no scroll happens.
        if (position < 0) position = adapter.getItemCount() - 1;
        if (position >= 0) scrollToPosition(position);
    }
}
