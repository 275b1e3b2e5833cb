/* Stand-in for MPAndroidChart (not served by any registry): only the members this app calls. */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;
import com.github.mikephil.charting.utils.Utils;

/** Slices sized by their share of the total, clockwise from the top, with an optional hole and centre text. */
public class PieChart extends Chart<PieData> {
    private float mHoleRadiusPercent = 50f;
    private boolean mDrawHole = true;
    private CharSequence mCenterText = "";
    private final Paint mSlicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mHolePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mCenterTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mCircleBox = new RectF();

    public PieChart(Context context) {
        this(context, null);
    }

    public PieChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mHolePaint.setColor(Color.WHITE);
        mCenterTextPaint.setColor(Color.BLACK);
        mCenterTextPaint.setTextAlign(Paint.Align.CENTER);
        mCenterTextPaint.setTextSize(Utils.convertDpToPixel(12f));
    }

    public float getHoleRadius() {
        return mHoleRadiusPercent;
    }

    /** Hole radius in percent of the pie's radius. */
    public void setHoleRadius(float percent) {
        mHoleRadiusPercent = percent;
    }

    public void setHoleColor(int color) {
        mHolePaint.setColor(color);
    }

    public void setDrawCircleHole(boolean enabled) {
        mDrawHole = enabled;
    }

    public CharSequence getCenterText() {
        return mCenterText;
    }

    public void setCenterText(CharSequence text) {
        mCenterText = text == null ? "" : text;
    }

    public void setCenterTextColor(int color) {
        mCenterTextPaint.setColor(color);
    }

    /** Centre text size in dp. */
    public void setCenterTextSize(float size) {
        mCenterTextPaint.setTextSize(Utils.convertDpToPixel(size));
    }

    private float radius() {
        return Math.min(getWidth(), getHeight()) / 2f;
    }

    @Override
    protected void drawChart(Canvas c) {
        IPieDataSet set = mData.getDataSet();
        float total = mData.getYValueSum();
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = radius();
        mCircleBox.set(cx - r, cy - r, cx + r, cy + r);
        float holeR = mDrawHole ? r * mHoleRadiusPercent / 100f : 0f;
        if (mDrawHole) {
            c.drawCircle(cx, cy, holeR, mHolePaint);
            // With a hole the slices are drawn as a ring between the hole and the outer edge.
            float ring = r - holeR;
            mSlicePaint.setStyle(Paint.Style.STROKE);
            mSlicePaint.setStrokeWidth(ring);
            mCircleBox.inset(ring / 2f, ring / 2f);
        } else {
            mSlicePaint.setStyle(Paint.Style.FILL);
        }
        // Each slice gets only its fill colour. MPAndroidChart also draws entry labels and values
        // on the slices by default, and a translucent circle around the hole; this stub draws none
        // of these.
        if (set != null && total > 0f) {
            float angle = -90f;
            for (int i = 0; i < set.getEntryCount(); i++) {
                float sweep = set.getEntryForIndex(i).getY() / total * 360f * mPhaseX;
                mSlicePaint.setColor(set.getColor(i));
                c.drawArc(mCircleBox, angle, sweep, !mDrawHole, mSlicePaint);
                angle += sweep;
            }
        }
        if (!TextUtils.isEmpty(mCenterText)) {
            float half = (mCenterTextPaint.descent() + mCenterTextPaint.ascent()) / 2f;
            c.drawText(mCenterText.toString(), cx, cy - half, mCenterTextPaint);
        }
    }

    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        IPieDataSet set = mData == null ? null : mData.getDataSet();
        float total = mData == null ? 0f : mData.getYValueSum();
        if (set == null || total <= 0f) return null;
        float dx = x - getWidth() / 2f, dy = y - getHeight() / 2f;
        double dist = Math.sqrt(dx * dx + dy * dy);
        if (dist > radius() || (mDrawHole && dist < radius() * mHoleRadiusPercent / 100f)) return null;
        // The angle is measured clockwise from the top with no rotation offset. In MPAndroidChart
        // the pie can be rotated by touch, and the hit test follows that rotation angle.
        double angle = (Math.toDegrees(Math.atan2(dy, dx)) + 90 + 360) % 360;
        float start = 0f;
        for (int i = 0; i < set.getEntryCount(); i++) {
            Entry e = set.getEntryForIndex(i);
            float sweep = e.getY() / total * 360f;
            if (angle >= start && angle < start + sweep) return new Highlight(i, e.getY(), 0);
            start += sweep;
        }
        return null;
    }

    @Override
    protected Entry getEntryForHighlight(Highlight h) {
        IPieDataSet set = mData == null ? null : mData.getDataSet();
        int i = (int) h.getX();
        return set == null || i < 0 || i >= set.getEntryCount() ? null : set.getEntryForIndex(i);
    }

    @Override
    protected void drawHighlight(Canvas c, Entry e, Highlight h) {
        // This only places the marker at the centre of the view. MPAndroidChart instead shifts the
        // selected slice outward and puts the marker at the middle of that slice.
        h.setDraw(getWidth() / 2f, getHeight() / 2f);
    }
}
