/* Stand-in for MPAndroidChart (not served by any registry): only the members this app calls. */
package com.github.mikephil.charting.utils;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;

/** A vertical gradient from startColor (top) to endColor (bottom), used to fill bars. */
public class Fill {
    private final int startColor;
    private final int endColor;

    public Fill(int startColor, int endColor) {
        this.startColor = startColor;
        this.endColor = endColor;
    }

    public int getStartColor() {
        return startColor;
    }

    public int getEndColor() {
        return endColor;
    }

    /** Sets the paint up to fill the given rectangle with this gradient. */
    public void applyTo(Paint paint, float left, float top, float right, float bottom) {
        paint.setShader(new LinearGradient(left, top, left, bottom, startColor, endColor, Shader.TileMode.CLAMP));
    }

    public void fillRect(Canvas c, Paint paint, float left, float top, float right, float bottom) {
        Shader old = paint.getShader();
        applyTo(paint, left, top, right, bottom);
        c.drawRect(left, top, right, bottom, paint);
        paint.setShader(old);
    }
}
