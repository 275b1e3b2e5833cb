/* Stand-in for MPAndroidChart (not served by any registry): only the members this app calls. */
package com.github.mikephil.charting.components;

/** The legend under the chart: one colour square and label per data set. */
public class Legend extends ComponentBase {
}
