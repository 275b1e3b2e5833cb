/* Stand-in for MPAndroidChart (not served by any registry): only the members this app calls. */
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

/** Turns an axis value into the label drawn at it. */
public interface IAxisValueFormatter {
    String getFormattedValue(float value, AxisBase axis);
}
