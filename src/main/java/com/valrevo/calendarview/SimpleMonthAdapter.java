/*
 * The adapter owns a single SelectedDays instance and hands that same object to every bound
 * SimpleMonthView. A tap in any month therefore changes what all months draw, and the adapter
 * redraws them all after each tap. Item positions are counted in whole months from firstMonth, so
 * positionOf and onBindViewHolder must use the same offset.
 */
package com.valrevo.calendarview;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Calendar;

/**
 * One {@link SimpleMonthView} per month, from the controller's minimum date to December of its
 * maximum year. A tap on an enabled day reports it to the controller; every second tap also
 * reports the range between the last two taps.
 */
public class SimpleMonthAdapter extends RecyclerView.Adapter<SimpleMonthAdapter.ViewHolder> {

    /** A day; month is 0-based. */
    public static class CalendarDay {
        public final int year;
        public final int month;
        public final int day;

        public CalendarDay(int year, int month, int day) {
            this.year = year;
            this.month = month;
            this.day = day;
        }

        public Calendar toCalendar() {
            Calendar c = Calendar.getInstance();
            // clear() drops the current time of day, so before() compares two CalendarDays by date
            // alone.
            c.clear();
            c.set(year, month, day);
            return c;
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof CalendarDay)) return false;
            CalendarDay other = (CalendarDay) o;
            return year == other.year && month == other.month && day == other.day;
        }

        @Override
        public int hashCode() {
            // Equal days always give equal hashes, matching equals. For example, year 2024, month
            // 1, day 5 gives (24288 + 1) * 31 + 5 = 752964.
            return (year * 12 + month) * 31 + day;
        }
    }

    /** The first and last day of a picked range. */
    public static class SelectedDays<K> {
        private K first;
        private K last;

        public K getFirst() {
            return first;
        }

        public void setFirst(K first) {
            this.first = first;
        }

        public K getLast() {
            return last;
        }

        public void setLast(K last) {
            this.last = last;
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final SimpleMonthView monthView;

        ViewHolder(SimpleMonthView view) {
            super(view);
            monthView = view;
        }
    }

    private final Context context;
    private final DatePickerController controller;
    private final Calendar firstMonth;
    private final int monthCount;
    private final CalendarDay minDay;
    private final SelectedDays<CalendarDay> selectedDays = new SelectedDays<>();

    public SimpleMonthAdapter(Context context, DatePickerController controller) {
        this.context = context;
        this.controller = controller;
        Calendar min = controller.getMinDate();
        // Only the year, month and day of the minimum date are kept, so its time of day does not
        // affect which days are enabled.
        minDay = new CalendarDay(min.get(Calendar.YEAR), min.get(Calendar.MONTH), min.get(Calendar.DAY_OF_MONTH));
        firstMonth = Calendar.getInstance();
        firstMonth.clear();
        firstMonth.set(minDay.year, minDay.month, 1);
        // This counts the months from the minimum month through December of the max year. With a
        // minimum in March 2024 (month 2) and max year 2025, it gives 12 + (12 - 2) = 22. A max
        // year earlier than the minimum's year gives a negative count, which is clamped to 0.
        monthCount = Math.max(0, (controller.getMaxYear() - minDay.year) * 12 + (12 - minDay.month));
    }

    public SelectedDays<CalendarDay> getSelectedDays() {
        return selectedDays;
    }

    /** Position of the month holding the given day, or -1 outside the range. */
    public int positionOf(Calendar day) {
        // Example: with a minimum in March 2024, a day in January 2025 gives 12 + 0 - 2 = 10, the
        // eleventh item.
        int position = (day.get(Calendar.YEAR) - minDay.year) * 12 + day.get(Calendar.MONTH) - minDay.month;
        return position >= 0 && position < monthCount ? position : -1;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SimpleMonthView view = new SimpleMonthView(context);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // Each view reports enabled-day taps back here, which keeps the range state in one place.
        view.setOnDayClickListener(this::onDayClick);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The clone leaves firstMonth untouched, since it is the base for every bind.
        Calendar month = (Calendar) firstMonth.clone();
        month.add(Calendar.MONTH, position);
        holder.monthView.setMonth(month.get(Calendar.YEAR), month.get(Calendar.MONTH), minDay, selectedDays);
    }

    @Override
    public int getItemCount() {
        return monthCount;
    }

    private void onDayClick(CalendarDay day) {
        controller.onDayOfMonthSelected(day.year, day.month, day.day);
        // A new range starts when nothing is picked yet or the previous pair is complete. The
        // first tap of a pair sets first and clears last.
        if (selectedDays.getFirst() == null || selectedDays.getLast() != null) {
            selectedDays.setFirst(day);
            selectedDays.setLast(null);
        } else {
            // The earlier of the two taps becomes the first day.
            if (day.toCalendar().before(selectedDays.getFirst().toCalendar())) {
                selectedDays.setLast(selectedDays.getFirst());
                selectedDays.setFirst(day);
            } else {
                // Tapping the same day twice gives a one-day range whose first and last are equal.
                selectedDays.setLast(day);
            }
            // The controller receives the adapter's own SelectedDays object, which the next tap
            // overwrites.
            controller.onDateRangeSelected(selectedDays);
        }
        // Every month is rebound, because the old and the new selection may sit in different
        // months.
        notifyDataSetChanged();
    }
}
