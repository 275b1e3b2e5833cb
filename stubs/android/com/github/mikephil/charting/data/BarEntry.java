/* Stand-in for MPAndroidChart (not served by any registry): only the members this app calls. */
package com.github.mikephil.charting.data;

public class BarEntry extends Entry {
    public BarEntry(float x, float y) {
        super(x, y);
    }

    public BarEntry(float x, float y, Object data) {
        super(x, y, data);
    }

    /** The stacked values of the bar; null for a plain bar. */
    private float[] vals = null;

    /** A stacked bar: y is the sum of [vals]. */
    public BarEntry(float x, float[] vals) {
        super(x, sum(vals));
        this.vals = vals;
    }

    public BarEntry(float x, float[] vals, Object data) {
        super(x, sum(vals), data);
        this.vals = vals;
    }

    public float[] getYVals() {
        return vals;
    }

    /** Replaces the stacked values; y becomes their sum. */
    public void setVals(float[] vals) {
        setY(sum(vals));
        this.vals = vals;
    }

    public boolean isStacked() {
        return vals != null;
    }

    private static float sum(float[] vals) {
        float sum = 0f;
        if (vals != null) {
            for (float v : vals) {
                sum += v;
            }
        }
        return sum;
    }
}
