/* Stand-in for MPAndroidChart (not served by any registry): only the members this app calls. */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.ScatterData;
import com.github.mikephil.charting.interfaces.datasets.IScatterDataSet;
import com.github.mikephil.charting.renderer.scatter.IShapeRenderer;

/** One shape per entry, drawn by the set's shape renderer (a square when it has none). */
public class ScatterChart extends BarLineChartBase<ScatterData> {
    public ScatterChart(Context context) {
        super(context);
    }

    public ScatterChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScatterChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void drawData(Canvas c) {
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            IScatterDataSet set = mData.getDataSetByIndex(s);
            IShapeRenderer renderer = set.getShapeRenderer();
            int n = visibleCount(set);
            // Only the shapes are drawn. MPAndroidChart also draws each entry's value when values
            // are enabled for the set.
            for (int i = 0; i < n; i++) {
                Entry e = set.getEntryForIndex(i);
                float x = getPixelX(e.getX());
                float y = getPixelY(e.getY(), set.getAxisDependency());
                mRenderPaint.setShader(null);
                mRenderPaint.setStyle(Paint.Style.FILL);
                mRenderPaint.setColor(set.getColor(i));
                if (renderer != null) {
                    renderer.renderShape(c, set, mViewPortHandler, x, y, mRenderPaint);
                } else {
                    float half = set.getScatterShapeSize() / 2f;
                    c.drawRect(x - half, y - half, x + half, y + half, mRenderPaint);
                }
            }
        }
    }
}
