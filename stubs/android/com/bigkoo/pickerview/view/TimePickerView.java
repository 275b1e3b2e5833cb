/* Stand-in for Android-PickerView (not served by any registry): only the members this app calls. */
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * A bottom dialog with one wheel per enabled field (year, month, day, hour, minute, second),
 * limited to the builder's date range. {@link #returnData()} hands the selected date to the
 * builder's listener.
 */
public class TimePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final TimePickerBuilder builder;
    private final Dialog dialog;
    private final View rootView;
    private final WheelView[] wheels = new WheelView[6];
    private final Calendar start;
    private final Calendar end;
    private final Calendar selected = Calendar.getInstance();

    public TimePickerView(TimePickerBuilder builder) {
        this.builder = builder;
        start = builder.startDate != null ? (Calendar) builder.startDate.clone() : defaultStart();
        end = builder.endDate != null ? (Calendar) builder.endDate.clone() : defaultEnd();
        if (builder.date != null) selected.setTimeInMillis(builder.date.getTimeInMillis());
        clampSelected();

        ViewGroup wheelHost;
        if (builder.layoutRes != 0) {
            rootView = LayoutInflater.from(builder.context).inflate(builder.layoutRes, new FrameLayout(builder.context), false);
            int hostId = builder.context.getResources().getIdentifier("timepicker", "id", builder.context.getPackageName());
            View host = hostId != 0 ? rootView.findViewById(hostId) : null;
            wheelHost = host instanceof ViewGroup ? (ViewGroup) host : (ViewGroup) rootView;
            if (builder.customListener != null) builder.customListener.customLayout(rootView);
        } else {
            // The library's default layout adds a title bar with cancel and confirm buttons above
            // the wheels. This stub builds only a plain row of wheels, so without a custom layout
            // nothing on screen calls returnData().
            LinearLayout layout = new LinearLayout(builder.context);
            layout.setBackgroundColor(0xFFFFFFFF);
            rootView = layout;
            wheelHost = layout;
        }
        if (wheelHost instanceof LinearLayout) ((LinearLayout) wheelHost).setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < 6; i++) {
            if (builder.type == null || i >= builder.type.length || !builder.type[i]) continue;
            WheelView wheel = new WheelView(builder.context);
            wheel.setCyclic(builder.cyclic);
            wheel.setItemsVisibleCount(builder.itemsVisibleCount);
            wheel.setLineSpacingMultiplier(builder.lineSpacingMultiplier);
            wheel.setDividerColor(builder.dividerColor);
            wheel.setTextXOffset(builder.textXOffset + builder.contentOffsets[i]);
            wheel.setLabel(builder.labels[i]);
            final int field = i;
            wheel.setOnItemSelectedListener(index -> onWheelSelected(field));
            wheelHost.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            wheels[i] = wheel;
        }
        refreshWheels();

        // The picker is always shown in a Dialog here. The library, unless set up as a dialog,
        // lays the picker over the activity's own decor view instead.
        dialog = new Dialog(builder.context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(rootView);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.getDecorView().setPadding(0, 0, 0, builder.bottomMargin);
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
    }

    private static Calendar defaultStart() {
        Calendar c = Calendar.getInstance();
        c.set(1900, Calendar.JANUARY, 1, 0, 0, 0);
        return c;
    }

    private static Calendar defaultEnd() {
        Calendar c = Calendar.getInstance();
        c.set(2100, Calendar.DECEMBER, 31, 23, 59, 59);
        return c;
    }

    private void clampSelected() {
        if (selected.before(start)) selected.setTimeInMillis(start.getTimeInMillis());
        if (selected.after(end)) selected.setTimeInMillis(end.getTimeInMillis());
    }

    /** Smallest and largest value of one field, given the fields before it and the range. */
    private int[] bounds(int i) {
        int f = FIELDS[i];
        int min = selected.getActualMinimum(f);
        int max = selected.getActualMaximum(f);
        boolean atStart = true;
        boolean atEnd = true;
        for (int k = 0; k < i; k++) {
            atStart &= selected.get(FIELDS[k]) == start.get(FIELDS[k]);
            atEnd &= selected.get(FIELDS[k]) == end.get(FIELDS[k]);
        }
        if (i == 0) {
            min = start.get(f);
            max = end.get(f);
        } else {
            if (atStart) min = Math.max(min, start.get(f));
            if (atEnd) max = Math.min(max, end.get(f));
        }
        return new int[]{min, max};
    }

    /** Rebuilds every wheel's items from the selected date and selects its current value. */
    private void refreshWheels() {
        for (int i = 0; i < 6; i++) {
            int[] b = bounds(i);
            int value = selected.get(FIELDS[i]);
            if (value < b[0] || value > b[1]) {
                value = Math.max(b[0], Math.min(b[1], value));
                selected.set(FIELDS[i], value);
            }
            WheelView wheel = wheels[i];
            if (wheel == null) continue;
            List<Integer> items = new ArrayList<>();
            // Months are 0-based in Calendar and shown 1-based.
            int shown = FIELDS[i] == Calendar.MONTH ? 1 : 0;
            for (int v = b[0]; v <= b[1]; v++) items.add(v + shown);
            wheel.setAdapter(new ArrayWheelAdapter<>(items));
            wheel.setCurrentItem(value - b[0]);
        }
    }

    private void onWheelSelected(int field) {
        int[] b = bounds(field);
        WheelView wheel = wheels[field];
        int value = b[0] + wheel.getCurrentItem();
        if (field >= 2) {
            selected.set(FIELDS[field], value);
        } else {
            // Keep the day inside the new month (31 March -> 30 April).
            int day = selected.get(Calendar.DAY_OF_MONTH);
            selected.set(Calendar.DAY_OF_MONTH, 1);
            selected.set(FIELDS[field], value);
            selected.set(Calendar.DAY_OF_MONTH, Math.min(day, selected.getActualMaximum(Calendar.DAY_OF_MONTH)));
        }
        clampSelected();
        refreshWheels();
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    /** Hands the selected date to the listener. */
    public void returnData() {
        if (builder.timeSelectListener != null) builder.timeSelectListener.onTimeSelect(selected.getTime(), rootView);
    }
}
