/* Stand-in for MPAndroidChart (not served by any registry): only the members this app calls. */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.MPPointD;
import com.github.mikephil.charting.utils.Utils;

import java.text.DecimalFormat;

/**
 * A chart on an x axis and two y axes (left, right): works out the axis ranges from the data,
 * draws grid, axis lines and labels (through the axes' formatters), then the data.
 */
public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>> extends Chart<T> {
    protected XAxis mXAxis = new XAxis();
    protected YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    protected YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    /**
     * The zoom, drag and double-tap flags are only stored here. No gesture in this stub reads
     * them, whereas MPAndroidChart's touch listener zooms and pans the chart according to them.
     */
    protected boolean mPinchZoomEnabled = false;
    protected boolean mDoubleTapToZoomEnabled = true;
    protected boolean mScaleXEnabled = true;
    protected boolean mScaleYEnabled = true;
    protected boolean mDragEnabled = true;
    protected boolean mDrawGridBackground = false;
    protected float mMinOffset = 15f;
    protected final Paint mGridBackgroundPaint = new Paint();
    protected final Paint mAxisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mRenderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mValuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mHighlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final DecimalFormat mValueFormat = new DecimalFormat("###,###,##0.0");

    public BarLineChartBase(Context context) {
        this(context, null);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mGridBackgroundPaint.setStyle(Paint.Style.FILL);
        mGridBackgroundPaint.setColor(Color.rgb(240, 240, 240));
        mAxisPaint.setStyle(Paint.Style.STROKE);
        mAxisPaint.setStrokeWidth(Utils.convertDpToPixel(1f));
        mValuePaint.setTextAlign(Paint.Align.CENTER);
        mValuePaint.setTextSize(Utils.convertDpToPixel(9f));
        mHighlightPaint.setStyle(Paint.Style.STROKE);
        mHighlightPaint.setStrokeWidth(Utils.convertDpToPixel(0.5f));
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public YAxis getAxis(YAxis.AxisDependency axis) {
        return axis == YAxis.AxisDependency.LEFT ? mAxisLeft : mAxisRight;
    }

    public void setPinchZoom(boolean enabled) {
        mPinchZoomEnabled = enabled;
    }

    public boolean isPinchZoomEnabled() {
        return mPinchZoomEnabled;
    }

    public boolean isDoubleTapToZoomEnabled() {
        return mDoubleTapToZoomEnabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        mDoubleTapToZoomEnabled = enabled;
    }

    public boolean isScaleXEnabled() {
        return mScaleXEnabled;
    }

    public void setScaleXEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
    }

    public boolean isScaleYEnabled() {
        return mScaleYEnabled;
    }

    public void setScaleYEnabled(boolean enabled) {
        mScaleYEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
        mScaleYEnabled = enabled;
    }

    public boolean isDragEnabled() {
        return mDragEnabled;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public void setGridBackgroundColor(int color) {
        mGridBackgroundPaint.setColor(color);
    }

    /** Smallest room (dp) kept around the content rectangle. */
    public void setMinOffset(float minOffset) {
        mMinOffset = minOffset;
    }

    public float getMinOffset() {
        return mMinOffset;
    }

    /** Extra x room on both sides of the data (bar charts keep half a bar free). */
    protected float getXRangePadding() {
        return 0f;
    }

    /** Works out the axis ranges from the data. */
    protected void calcMinMax() {
        float pad = getXRangePadding();
        mXAxis.calculate(mData.getXMin() - pad, mData.getXMax() + pad);
        mAxisLeft.calculate(mData.getYMin(YAxis.AxisDependency.LEFT), mData.getYMax(YAxis.AxisDependency.LEFT));
        mAxisRight.calculate(mData.getYMin(YAxis.AxisDependency.RIGHT), mData.getYMax(YAxis.AxisDependency.RIGHT));
        mXAxis.computeLabels();
        mAxisLeft.computeLabels();
        mAxisRight.computeLabels();
    }

    private boolean drawsLabels(com.github.mikephil.charting.components.AxisBase axis) {
        return axis.isEnabled() && axis.isDrawLabelsEnabled();
    }

    private float maxLabelWidth(YAxis axis) {
        mLabelPaint.setTextSize(axis.getTextSize());
        float max = 0f;
        for (int i = 0; i < axis.mEntries.length; i++) {
            max = Math.max(max, mLabelPaint.measureText(axis.getFormattedLabel(i)));
        }
        return max;
    }

    /** Places the content rectangle, leaving room for the axis labels. */
    protected void calculateOffsets() {
        // Room is made only for the axis labels. MPAndroidChart also reserves room for the legend
        // and for extra offsets set on the chart.
        float min = Utils.convertDpToPixel(mMinOffset);
        float spacing = Utils.convertDpToPixel(5f);
        float left = 0f, right = 0f, top = 0f, bottom = 0f;
        if (drawsLabels(mAxisLeft) && mAxisLeft.getLabelPosition() == YAxis.YAxisLabelPosition.OUTSIDE_CHART) {
            left += maxLabelWidth(mAxisLeft) + spacing;
        }
        if (drawsLabels(mAxisRight) && mAxisRight.getLabelPosition() == YAxis.YAxisLabelPosition.OUTSIDE_CHART) {
            right += maxLabelWidth(mAxisRight) + spacing;
        }
        if (drawsLabels(mXAxis)) {
            mLabelPaint.setTextSize(mXAxis.getTextSize());
            float h = mLabelPaint.getFontSpacing() + spacing;
            XAxis.XAxisPosition pos = mXAxis.getPosition();
            if (pos == XAxis.XAxisPosition.BOTTOM || pos == XAxis.XAxisPosition.BOTH_SIDED) bottom += h;
            if (pos == XAxis.XAxisPosition.TOP || pos == XAxis.XAxisPosition.BOTH_SIDED) top += h;
        }
        mViewPortHandler.setChartDimens(getWidth(), getHeight());
        mViewPortHandler.restrainViewPort(left + min, top + min, right + min, bottom + min);
    }

    public float getPixelX(float x) {
        float range = mXAxis.mAxisRange == 0f ? 1f : mXAxis.mAxisRange;
        return mViewPortHandler.contentLeft() + (x - mXAxis.mAxisMinimum) / range * mViewPortHandler.contentWidth();
    }

    public float getPixelY(float y, YAxis.AxisDependency dependency) {
        YAxis axis = getAxis(dependency);
        float range = axis.mAxisRange == 0f ? 1f : axis.mAxisRange;
        return mViewPortHandler.contentBottom() - (y - axis.mAxisMinimum) / range * mViewPortHandler.contentHeight();
    }

    /** The values at a pixel position: the inverse of getPixelX and getPixelY. */
    public MPPointD getValuesByTouchPoint(float x, float y, YAxis.AxisDependency dependency) {
        YAxis axis = getAxis(dependency);
        float xRange = mXAxis.mAxisRange == 0f ? 1f : mXAxis.mAxisRange;
        float yRange = axis.mAxisRange == 0f ? 1f : axis.mAxisRange;
        return new MPPointD(
                mXAxis.mAxisMinimum + (x - mViewPortHandler.contentLeft()) / mViewPortHandler.contentWidth() * xRange,
                axis.mAxisMinimum + (mViewPortHandler.contentBottom() - y) / mViewPortHandler.contentHeight() * yRange);
    }

    /** How many entries of a set are drawn at the current animation phase. */
    protected int visibleCount(IDataSet<?> set) {
        return (int) Math.ceil(set.getEntryCount() * mPhaseX);
    }

    @Override
    protected void drawChart(Canvas c) {
        calcMinMax();
        calculateOffsets();
        if (mDrawGridBackground) c.drawRect(mViewPortHandler.getContentRect(), mGridBackgroundPaint);
        drawGridLines(c);
        int save = c.save();
        c.clipRect(mViewPortHandler.getContentRect().left, 0, mViewPortHandler.getContentRect().right, getHeight());
        drawData(c);
        drawValues(c);
        c.restoreToCount(save);
        drawAxisLines(c);
        drawAxisLabels(c);
    }

    protected abstract void drawData(Canvas c);

    protected void drawGridLines(Canvas c) {
        float l = mViewPortHandler.contentLeft(), r = mViewPortHandler.contentRight();
        float t = mViewPortHandler.contentTop(), b = mViewPortHandler.contentBottom();
        if (mXAxis.isEnabled() && mXAxis.isDrawGridLinesEnabled()) {
            mAxisPaint.setColor(mXAxis.getGridColor());
            float[] positions = gridPositions(mXAxis);
            for (float v : positions) {
                float x = getPixelX(v);
                if (x >= l - 1 && x <= r + 1) c.drawLine(x, t, x, b, mAxisPaint);
            }
        }
        for (YAxis axis : new YAxis[]{mAxisLeft, mAxisRight}) {
            if (!axis.isEnabled() || !axis.isDrawGridLinesEnabled()) continue;
            mAxisPaint.setColor(axis.getGridColor());
            for (float v : axis.mEntries) {
                float y = getPixelY(v, axis.getAxisDependency());
                if (y >= t - 1 && y <= b + 1) c.drawLine(l, y, r, y, mAxisPaint);
            }
        }
    }

    /** Grid lines sit between centred labels, on the labels otherwise. */
    private float[] gridPositions(XAxis axis) {
        if (!axis.isCenterAxisLabelsEnabled() || axis.mEntries.length == 0) return axis.mEntries;
        float half = axis.mEntries.length > 1 ? (axis.mEntries[1] - axis.mEntries[0]) / 2f : axis.mAxisRange / 2f;
        float[] out = new float[axis.mEntries.length + 1];
        for (int i = 0; i < axis.mEntries.length; i++) out[i] = axis.mEntries[i] - half;
        out[axis.mEntries.length] = axis.mEntries[axis.mEntries.length - 1] + half;
        return out;
    }

    protected void drawAxisLines(Canvas c) {
        float l = mViewPortHandler.contentLeft(), r = mViewPortHandler.contentRight();
        float t = mViewPortHandler.contentTop(), b = mViewPortHandler.contentBottom();
        if (mXAxis.isEnabled() && mXAxis.isDrawAxisLineEnabled()) {
            mAxisPaint.setColor(mXAxis.getAxisLineColor());
            XAxis.XAxisPosition pos = mXAxis.getPosition();
            if (pos != XAxis.XAxisPosition.TOP && pos != XAxis.XAxisPosition.TOP_INSIDE) c.drawLine(l, b, r, b, mAxisPaint);
            if (pos == XAxis.XAxisPosition.TOP || pos == XAxis.XAxisPosition.TOP_INSIDE
                    || pos == XAxis.XAxisPosition.BOTH_SIDED) c.drawLine(l, t, r, t, mAxisPaint);
        }
        if (mAxisLeft.isEnabled() && mAxisLeft.isDrawAxisLineEnabled()) {
            mAxisPaint.setColor(mAxisLeft.getAxisLineColor());
            c.drawLine(l, t, l, b, mAxisPaint);
        }
        if (mAxisRight.isEnabled() && mAxisRight.isDrawAxisLineEnabled()) {
            mAxisPaint.setColor(mAxisRight.getAxisLineColor());
            c.drawLine(r, t, r, b, mAxisPaint);
        }
    }

    protected void drawAxisLabels(Canvas c) {
        float spacing = Utils.convertDpToPixel(5f);
        if (drawsLabels(mXAxis)) {
            mLabelPaint.setTextSize(mXAxis.getTextSize());
            mLabelPaint.setColor(mXAxis.getTextColor());
            mLabelPaint.setTextAlign(Paint.Align.CENTER);
            Paint.FontMetrics fm = mLabelPaint.getFontMetrics();
            XAxis.XAxisPosition pos = mXAxis.getPosition();
            float y;
            switch (pos) {
                case TOP:
                    y = mViewPortHandler.contentTop() - spacing - fm.descent;
                    break;
                case TOP_INSIDE:
                    y = mViewPortHandler.contentTop() + spacing - fm.ascent;
                    break;
                case BOTTOM_INSIDE:
                    y = mViewPortHandler.contentBottom() - spacing - fm.descent;
                    break;
                default:
                    y = mViewPortHandler.contentBottom() + spacing - fm.ascent;
                    break;
            }
            for (int i = 0; i < mXAxis.mEntries.length; i++) {
                float x = getPixelX(mXAxis.mEntries[i]);
                if (x < mViewPortHandler.contentLeft() - 1 || x > mViewPortHandler.contentRight() + 1) continue;
                c.drawText(mXAxis.getFormattedLabel(i), x, y, mLabelPaint);
                if (pos == XAxis.XAxisPosition.BOTH_SIDED) {
                    c.drawText(mXAxis.getFormattedLabel(i), x, mViewPortHandler.contentTop() - spacing - fm.descent, mLabelPaint);
                }
            }
        }
        for (YAxis axis : new YAxis[]{mAxisLeft, mAxisRight}) {
            if (!drawsLabels(axis)) continue;
            mLabelPaint.setTextSize(axis.getTextSize());
            mLabelPaint.setColor(axis.getTextColor());
            boolean left = axis.getAxisDependency() == YAxis.AxisDependency.LEFT;
            boolean outside = axis.getLabelPosition() == YAxis.YAxisLabelPosition.OUTSIDE_CHART;
            float x;
            if (left) {
                mLabelPaint.setTextAlign(outside ? Paint.Align.RIGHT : Paint.Align.LEFT);
                x = mViewPortHandler.contentLeft() + (outside ? -spacing : spacing);
            } else {
                mLabelPaint.setTextAlign(outside ? Paint.Align.LEFT : Paint.Align.RIGHT);
                x = mViewPortHandler.contentRight() + (outside ? spacing : -spacing);
            }
            float half = (mLabelPaint.descent() + mLabelPaint.ascent()) / 2f;
            for (int i = 0; i < axis.mEntries.length; i++) {
                float y = getPixelY(axis.mEntries[i], axis.getAxisDependency());
                if (y < mViewPortHandler.contentTop() - 1 || y > mViewPortHandler.contentBottom() + 1) continue;
                c.drawText(axis.getFormattedLabel(i), x, y - half, mLabelPaint);
            }
        }
    }

    /** Draws each entry's y value above it, for data sets that want their values drawn. */
    protected void drawValues(Canvas c) {
        // Values here always use a fixed one-decimal pattern and the set's line colour, and are
        // drawn for any number of entries. MPAndroidChart uses each set's value formatter, value
        // text colour and value text size. It also stops drawing values once the entry count
        // passes the chart's maximum visible count.
        float offset = Utils.convertDpToPixel(4f);
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            IDataSet<? extends Entry> set = mData.getDataSetByIndex(s);
            if (!set.isDrawValuesEnabled()) continue;
            int n = visibleCount(set);
            for (int i = 0; i < n; i++) {
                Entry e = set.getEntryForIndex(i);
                mValuePaint.setColor(set.getColor(i));
                c.drawText(mValueFormat.format(e.getY()), getPixelX(e.getX()),
                        getPixelY(e.getY(), set.getAxisDependency()) - offset, mValuePaint);
            }
        }
    }

    /**
     * The nearest entry is chosen however far from the touch it lies. MPAndroidChart returns no
     * highlight when the touch is beyond its maximum highlight distance.
     */
    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        if (mData == null) return null;
        Highlight best = null;
        float bestDx = Float.MAX_VALUE;
        float bestDy = Float.MAX_VALUE;
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            IDataSet<? extends Entry> set = mData.getDataSetByIndex(s);
            if (!set.isHighlightEnabled()) continue;
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float dx = Math.abs(getPixelX(e.getX()) - x);
                float dy = Math.abs(getPixelY(e.getY(), set.getAxisDependency()) - y);
                if (dx < bestDx || (dx == bestDx && dy < bestDy)) {
                    bestDx = dx;
                    bestDy = dy;
                    best = new Highlight(e.getX(), e.getY(), s);
                }
            }
        }
        return best;
    }

    @Override
    protected void drawHighlight(Canvas c, Entry e, Highlight h) {
        IDataSet<? extends Entry> set = mData.getDataSetByIndex(h.getDataSetIndex());
        float x = getPixelX(e.getX());
        float y = getPixelY(e.getY(), set.getAxisDependency());
        h.setDraw(x, y);
        mHighlightPaint.setColor(set.getHighLightColor());
        // Only a vertical line is drawn here. MPAndroidChart also draws a horizontal line through
        // the entry unless the set turns that off.
        c.drawLine(x, mViewPortHandler.contentTop(), x, mViewPortHandler.contentBottom(), mHighlightPaint);
    }
}
