/*
 * Draws sleep data as one strip of side-by-side vertical coloured bands, each as wide as its
 * duration's share of the summed durations. setValueList stores the list, recomputes totalValue
 * and asks for a redraw; onDraw reads both. When the list is empty, it draws the no-data text
 * centred instead. The three no-data setters update that text and redraw. Each band's colour comes
 * from SleepColors for the entry's stage.
 */
package com.valrevo.state.sleep;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.github.mikephil.charting.utils.Utils;

import sleepdata.SleepValue;
import sleepdata.SleepColors;

import java.util.ArrayList;
import java.util.List;

public class SleepView extends View {

    public final SleepColors colorProvider;
    public final Paint paint;

    public String noDataText = "";
    public int noDataTextColor = Color.rgb(0xFF, 0xFF, 0xFF);
    public float noDataTextSize = Utils.convertDpToPixel(12f);

    public List<SleepValue> valueList = new ArrayList<>();

    /**
     * Sum of getDuration over valueList. setValueList keeps it in step, and onDraw divides by it.
     */
    public float totalValue;

    public SleepView(Context context) {
        this(context, null);
    }

    public SleepView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SleepView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        colorProvider = new SleepColors(context);
        paint = new Paint();
    }

    /**
     * Width in pixels of the text's tight bounds, used to centre the no-data message horizontally.
     */
    public final int measureTextWidth(String text, Paint paint) {
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        return bounds.width();
    }

    @Override
    public void onDraw(Canvas canvas) {
        float width = getWidth();
        float height = getHeight();
        // Nothing is drawn until layout has given the view a nonzero size.
        if (width == 0 || height == 0) {
            return;
        }
        //无数据
        if (valueList.isEmpty()) {
            paint.setColor(noDataTextColor);
            paint.setTextSize(noDataTextSize);
            String noDataMsg = noDataText;
            float textWidth = measureTextWidth(noDataMsg, paint);
            float startX = (width - textWidth) / 2f;
            // The y value is the text baseline at half height, so the glyphs sit just above the
            // vertical centre.
            canvas.drawText(noDataMsg, startX, height / 2f, paint);
            // Clears the colour and size set for the text so that later draws start from defaults.
            paint.reset();
            return;
        }

        // Each entry gets a vertical band whose width is its share of the total
        float startX = 0;
        for (int i = 0; i < valueList.size(); i++) {
            SleepValue data = valueList.get(i);
            // Example: durations 30, 60 and 90 (total 180) on a 360 px view give bands of 60, 120
            // and 180 px.
            float itemWidth = (data.getDuration() / totalValue) * width;
            paint.setStrokeWidth(itemWidth);
            paint.setColor(colorProvider.getColor(data.getStage()));
            // A stroked line is centred on its x. With the stroke as wide as the band, the band
            // fills startX to startX + itemWidth. In the example above, the second band is centred
            // at 120 and covers 60 to 180.
            float lineX = startX + itemWidth / 2;
            canvas.drawLine(lineX, 0, lineX, height, paint);
            startX += itemWidth;
        }
    }

    public void setNoDataText(String text) {
        noDataText = text;
        invalidate();
    }

    public void setNoDataTextColor(int color) {
        noDataTextColor = color;
        invalidate();
    }

    public void setNoDataTextSize(float size) {
        noDataTextSize = size;
        invalidate();
    }

    public void setValueList(List<SleepValue> valueList) {
        // Keeps the caller's list by reference. Changing that list later without calling this
        // method again leaves totalValue stale.
        this.valueList = valueList;
        totalValue = 0;
        for (SleepValue data : valueList) {
            totalValue += data.getDuration();
        }
        invalidate();
    }
}
