/*
 * The adapter reuses each view. setMonth stores the month along with the shared minimum day and
 * selection, works out the grid offset and length, then requests a new measure and draw. onDraw
 * and onTouchEvent share one geometry: width / 7 columns and rowHeight rows below the title and
 * weekday bands. A change to either layout formula must be mirrored in the other.
 */
package com.valrevo.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.Locale;

/**
 * One month: a "yyyy.MM" title, the weekday initials and the days in a 7-column grid starting on
 * Sunday. Today is marked, picked days are drawn on a filled circle, days before the minimum are
 * greyed out and cannot be tapped.
 */
class SimpleMonthView extends View {
    interface OnDayClickListener {
        void onDayClick(SimpleMonthAdapter.CalendarDay day);
    }

    private final float density = getResources().getDisplayMetrics().density;
    private final Paint titlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint weekPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final String[] weekdays;
    private final float titleHeight = 44 * density;
    private final float weekHeight = 28 * density;
    private final float rowHeight = 44 * density;
    private int year;
    private int month;
    private int firstColumn;
    private int daysInMonth;
    private SimpleMonthAdapter.CalendarDay minDay;
    private SimpleMonthAdapter.SelectedDays<SimpleMonthAdapter.CalendarDay> selected;
    private OnDayClickListener listener;

    SimpleMonthView(Context context) {
        super(context);
        titlePaint.setTextSize(16 * density);
        titlePaint.setFakeBoldText(true);
        titlePaint.setColor(Color.WHITE);
        titlePaint.setTextAlign(Paint.Align.CENTER);
        weekPaint.setTextSize(12 * density);
        weekPaint.setColor(Color.GRAY);
        weekPaint.setTextAlign(Paint.Align.CENTER);
        dayPaint.setTextSize(14 * density);
        dayPaint.setTextAlign(Paint.Align.CENTER);
        selectedPaint.setColor(Color.parseColor("#3CFDD1"));
        String[] shortNames = new DateFormatSymbols(Locale.getDefault()).getShortWeekdays();
        weekdays = new String[7];
        // getShortWeekdays is indexed by the Calendar constants and leaves index 0 unused, so
        // Sunday (1) through Saturday (7) fill weekdays[0] to weekdays[6].
        for (int i = 0; i < 7; i++) weekdays[i] = shortNames[Calendar.SUNDAY + i];
    }

    void setOnDayClickListener(OnDayClickListener listener) {
        this.listener = listener;
    }

    void setMonth(int year, int month, SimpleMonthAdapter.CalendarDay minDay,
                  SimpleMonthAdapter.SelectedDays<SimpleMonthAdapter.CalendarDay> selected) {
        this.year = year;
        this.month = month;
        this.minDay = minDay;
        this.selected = selected;
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month, 1);
        // This is the grid column of day 1, from 0 for Sunday to 6 for Saturday.
        firstColumn = c.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        daysInMonth = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        requestLayout();
        invalidate();
    }

    private int rows() {
        // This is a ceiling division of the used cells by 7. A 31-day month starting on Saturday
        // (column 6) needs (6 + 31 + 6) / 7 = 6 rows, while a 28-day month starting on Sunday
        // needs 34 / 7 = 4.
        return (firstColumn + daysInMonth + 6) / 7;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width is taken from the spec as given. The height grows with the week rows, so
        // months differ in height.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), (int) (titleHeight + weekHeight + rows() * rowHeight));
    }

    private boolean enabled(int day) {
        // Before setMonth has run, minDay is null and every day counts as enabled.
        if (minDay == null) return true;
        // Year, then month, then day are compared in turn, so any month after the minimum's month
        // is fully enabled.
        if (year != minDay.year) return year > minDay.year;
        if (month != minDay.month) return month > minDay.month;
        return day >= minDay.day;
    }

    private boolean isSelected(int day) {
        SimpleMonthAdapter.CalendarDay d = new SimpleMonthAdapter.CalendarDay(year, month, day);
        return selected != null && (d.equals(selected.getFirst()) || d.equals(selected.getLast()));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cell = getWidth() / 7f;
        // One is added to the 0-based month for display, and the fixed US locale keeps the digits
        // ASCII.
        canvas.drawText(String.format(Locale.US, "%04d.%02d", year, month + 1), getWidth() / 2f,
                titleHeight / 2f - (titlePaint.descent() + titlePaint.ascent()) / 2f, titlePaint);
        for (int i = 0; i < 7; i++) {
            canvas.drawText(weekdays[i], cell * i + cell / 2f,
                    titleHeight + weekHeight / 2f - (weekPaint.descent() + weekPaint.ascent()) / 2f, weekPaint);
        }
        Calendar today = Calendar.getInstance();
        for (int day = 1; day <= daysInMonth; day++) {
            // Example: with firstColumn 3, day 10 has index 12, which puts it in column 5, row 1.
            int index = firstColumn + day - 1;
            float cx = cell * (index % 7) + cell / 2f;
            float cy = titleHeight + weekHeight + rowHeight * (index / 7) + rowHeight / 2f;
            boolean isToday = today.get(Calendar.YEAR) == year && today.get(Calendar.MONTH) == month
                    && today.get(Calendar.DAY_OF_MONTH) == day;
            // The radius is 40% of the smaller cell side, so the circle fits in both wide and tall
            // cells.
            if (isSelected(day)) canvas.drawCircle(cx, cy, Math.min(cell, rowHeight) * 0.4f, selectedPaint);
            // Disabled wins over selected, and selected wins over today, so a selected today is
            // drawn black on the circle.
            dayPaint.setColor(!enabled(day) ? Color.DKGRAY : isSelected(day) ? Color.BLACK
                    : isToday ? selectedPaint.getColor() : Color.WHITE);
            dayPaint.setFakeBoldText(isToday);
            canvas.drawText(String.valueOf(day), cx, cy - (dayPaint.descent() + dayPaint.ascent()) / 2f, dayPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true on ACTION_DOWN keeps the gesture coming to this view, so it later
        // receives ACTION_UP.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) return true;
        if (event.getActionMasked() != MotionEvent.ACTION_UP) return super.onTouchEvent(event);
        float top = titleHeight + weekHeight;
        // Taps on the title or weekday band are consumed without picking a day.
        if (event.getY() < top) return true;
        int column = (int) (event.getX() / (getWidth() / 7f));
        int row = (int) ((event.getY() - top) / rowHeight);
        // This inverts the draw index. With firstColumn 3, row 1 and column 5 give 7 + 5 - 3 + 1 =
        // 10. Empty cells before day 1 or after the last day fall outside 1..daysInMonth and are
        // ignored.
        int day = row * 7 + column - firstColumn + 1;
        if (day >= 1 && day <= daysInMonth && enabled(day) && listener != null) {
            listener.onDayClick(new SimpleMonthAdapter.CalendarDay(year, month, day));
            // performClick raises the standard click event for accessibility after the day is
            // reported.
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
