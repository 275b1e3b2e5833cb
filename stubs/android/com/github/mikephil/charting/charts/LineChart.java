/* Stand-in for MPAndroidChart (not served by any registry): only the members this app calls. */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

/** Straight lines through the entries of each set, with optional fill below and circles. */
public class LineChart extends BarLineChartBase<LineData> {
    private final Path mPath = new Path();

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void drawData(Canvas c) {
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            ILineDataSet set = mData.getDataSetByIndex(s);
            int n = visibleCount(set);
            if (n == 0) continue;
            if (set.isDrawFilledEnabled() && n > 1) drawFilled(c, set, n);
            mRenderPaint.setShader(null);
            mRenderPaint.setStyle(Paint.Style.STROKE);
            mRenderPaint.setStrokeWidth(set.getLineWidth());
            mRenderPaint.setColor(set.getColor());
            mPath.reset();
            for (int i = 0; i < n; i++) {
                Entry e = set.getEntryForIndex(i);
                float x = getPixelX(e.getX());
                float y = getPixelY(e.getY(), set.getAxisDependency());
                if (i == 0) mPath.moveTo(x, y);
                else mPath.lineTo(x, y);
            }
            c.drawPath(mPath, mRenderPaint);
            if (set.isDrawCirclesEnabled()) drawCircles(c, set, n);
        }
    }

    private void drawFilled(Canvas c, ILineDataSet set, int n) {
        // The fill always reaches the content bottom. MPAndroidChart asks the set's fill formatter
        // where the fill ends.
        float bottom = mViewPortHandler.contentBottom();
        Entry first = set.getEntryForIndex(0);
        mPath.reset();
        mPath.moveTo(getPixelX(first.getX()), bottom);
        float lastX = 0f;
        for (int i = 0; i < n; i++) {
            Entry e = set.getEntryForIndex(i);
            lastX = getPixelX(e.getX());
            mPath.lineTo(lastX, getPixelY(e.getY(), set.getAxisDependency()));
        }
        mPath.lineTo(lastX, bottom);
        mPath.close();
        Drawable d = set.getFillDrawable();
        int save = c.save();
        c.clipPath(mPath);
        if (d != null) {
            d.setBounds((int) getPixelX(first.getX()), (int) mViewPortHandler.contentTop(), (int) lastX, (int) bottom);
            d.draw(c);
        } else {
            mRenderPaint.setStyle(Paint.Style.FILL);
            mRenderPaint.setColor(set.getFillColor());
            // The alpha is fixed here. MPAndroidChart uses the set's fill alpha.
            mRenderPaint.setAlpha(85);
            c.drawPath(mPath, mRenderPaint);
            mRenderPaint.setAlpha(255);
        }
        c.restoreToCount(save);
    }

    private void drawCircles(Canvas c, ILineDataSet set, int n) {
        mRenderPaint.setStyle(Paint.Style.FILL);
        float r = set.getCircleRadius();
        for (int i = 0; i < n; i++) {
            Entry e = set.getEntryForIndex(i);
            float x = getPixelX(e.getX());
            float y = getPixelY(e.getY(), set.getAxisDependency());
            mRenderPaint.setColor(set.getCircleColor(i));
            c.drawCircle(x, y, r, mRenderPaint);
            if (set.isDrawCircleHoleEnabled()) {
                // The hole is always white at half the radius, ignoring the set's hole colour and
                // radius settings.
                mRenderPaint.setColor(0xFFFFFFFF);
                c.drawCircle(x, y, r / 2f, mRenderPaint);
            }
        }
    }
}
