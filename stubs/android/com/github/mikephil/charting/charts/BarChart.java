/* Stand-in for MPAndroidChart (not served by any registry): only the members this app calls. */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.Fill;

/** Vertical bars, one per entry, from 0 (or the axis minimum) up to the entry's y. */
public class BarChart extends BarLineChartBase<BarData> {
    protected boolean mFitBars = false;
    protected boolean mDrawBarShadow = false;
    protected final RectF mBarRect = new RectF();
    protected final Paint mShadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Leaves half a bar of room at both ends, so the outer bars are not cut. */
    public void setFitBars(boolean enabled) {
        mFitBars = enabled;
    }

    public void setDrawBarShadow(boolean enabled) {
        mDrawBarShadow = enabled;
    }

    public boolean isDrawBarShadowEnabled() {
        return mDrawBarShadow;
    }

    @Override
    protected float getXRangePadding() {
        return mFitBars && mData != null ? mData.getBarWidth() / 2f : 0f;
    }

    /** The bar's rectangle in pixels. */
    protected void barBounds(IBarDataSet set, BarEntry e, RectF out) {
        float half = mData.getBarWidth() / 2f;
        float base = Math.max(0f, getAxis(set.getAxisDependency()).mAxisMinimum);
        float top = getPixelY(e.getY(), set.getAxisDependency());
        float bottom = getPixelY(base, set.getAxisDependency());
        out.set(getPixelX(e.getX() - half), Math.min(top, bottom), getPixelX(e.getX() + half), Math.max(top, bottom));
    }

    @Override
    protected void drawData(Canvas c) {
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            IBarDataSet set = mData.getDataSetByIndex(s);
            int n = visibleCount(set);
            for (int i = 0; i < n; i++) {
                BarEntry e = set.getEntryForIndex(i);
                barBounds(set, e, mBarRect);
                if (mDrawBarShadow) {
                    mShadowPaint.setColor(set.getBarShadowColor());
                    RectF shadow = new RectF(mBarRect.left, mViewPortHandler.contentTop(),
                            mBarRect.right, mViewPortHandler.contentBottom());
                    drawBarShape(c, shadow, mShadowPaint);
                }
                Fill fill = set.getFill(i);
                mRenderPaint.setStyle(Paint.Style.FILL);
                mRenderPaint.setShader(null);
                if (e.isStacked() && fill == null) {
                    drawStack(c, set, e);
                    continue;
                }
                if (fill != null) {
                    fill.applyTo(mRenderPaint, mBarRect.left, mBarRect.top, mBarRect.right, mBarRect.bottom);
                } else {
                    mRenderPaint.setColor(set.getColor(i));
                }
                drawBarShape(c, mBarRect, mRenderPaint);
                mRenderPaint.setShader(null);
            }
        }
    }

    /** A stacked bar: one segment per stacked value, upwards from 0, segment k in the set's colour k. */
    protected void drawStack(Canvas c, IBarDataSet set, BarEntry e) {
        float[] vals = e.getYVals();
        float from = 0f;
        // In this stub every value, negative ones too, goes onto one running sum that starts at 0.
        // MPAndroidChart instead stacks positive values upwards from zero and negative values
        // downwards from zero, each group on its own.
        for (int k = 0; k < vals.length; k++) {
            float to = from + vals[k];
            float top = getPixelY(to, set.getAxisDependency());
            float bottom = getPixelY(from, set.getAxisDependency());
            RectF segment = new RectF(mBarRect.left, Math.min(top, bottom), mBarRect.right, Math.max(top, bottom));
            mRenderPaint.setColor(set.getColor(k));
            c.drawRect(segment, mRenderPaint);
            from = to;
        }
    }

    /** Draws one bar (or bar shadow); subclasses change its shape. */
    protected void drawBarShape(Canvas c, RectF rect, Paint paint) {
        c.drawRect(rect, paint);
    }

    @Override
    protected void drawHighlight(Canvas c, Entry e, Highlight h) {
        IBarDataSet set = mData.getDataSetByIndex(h.getDataSetIndex());
        // The whole stacked bar is highlighted here, because a stacked entry's y is its total.
        // MPAndroidChart highlights only the touched segment unless full-bar highlighting is
        // enabled.
        barBounds(set, (BarEntry) e, mBarRect);
        h.setDraw(mBarRect.centerX(), mBarRect.top);
        if (set.getHighLightAlpha() > 0) {
            mRenderPaint.setShader(null);
            mRenderPaint.setColor(set.getHighLightColor());
            mRenderPaint.setAlpha(set.getHighLightAlpha());
            drawBarShape(c, mBarRect, mRenderPaint);
            mRenderPaint.setAlpha(255);
        }
    }
}
