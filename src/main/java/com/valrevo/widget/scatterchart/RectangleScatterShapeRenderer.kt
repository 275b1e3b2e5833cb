/*
 * Draws each scatter point as a filled rectangle as wide as the data set's shape size. The chart
 * turns the pixel position back into values to find the entry, and entries with a y of zero are
 * skipped. When the entry carries an SpoRecord whose max is above its min, the rectangle's height
 * covers that range, scaled by content height over yMax. Otherwise a fixed rectangle half as tall
 * as it is wide is drawn.
 */
package com.valrevo.widget.scatterchart

import android.graphics.Canvas
import android.graphics.Paint

import com.github.mikephil.charting.charts.BarLineChartBase
import com.github.mikephil.charting.interfaces.datasets.IScatterDataSet
import com.github.mikephil.charting.renderer.scatter.IShapeRenderer
import com.github.mikephil.charting.utils.ViewPortHandler
import com.valrevo.spo.bean.SpoRecord

class RectangleScatterShapeRenderer(
    var yMax: Float = 100f,
    private val chart: BarLineChartBase<*>
) : IShapeRenderer {

    override fun renderShape(
        c: Canvas,
        dataSet: IScatterDataSet,
        viewPortHandler: ViewPortHandler,
        posX: Float,
        posY: Float,
        renderPaint: Paint
    ) {
        // posX and posY are pixels; the chart turns them back into the values of the entry drawn.
        val values = chart.getValuesByTouchPoint(posX, posY, dataSet.axisDependency)
        val currentEntry = dataSet.getEntryForXValue(values.x.toFloat(), values.y.toFloat())
        if (currentEntry.y == 0f) return  // 没有数据，不绘制
        val shapeHalf = dataSet.scatterShapeSize / 2
        renderPaint.apply {
            style = Paint.Style.FILL
            val spoRecord = (currentEntry.data as? SpoRecord)
            // With a shape size of 20, the fallback rectangle is 20 wide and 10 tall.
            if (spoRecord == null || spoRecord.max - spoRecord.min <= 0) c.drawRect(
                posX - shapeHalf,
                posY - (shapeHalf / 2),
                posX + shapeHalf,
                posY + (shapeHalf / 2),
                this
            )
            else {
                val contentHeight = viewPortHandler.contentHeight()
                // A zero, negative or infinite yMax is replaced with 110, and the new value
                // persists for later calls.
                if (yMax <= 0 || yMax > Float.MAX_VALUE) yMax = 110f
                // This is pixels per unit times the inclusive range. For example, a content height
                // of 400, yMax 100, max 98 and min 95 give 4 × 4 = 16 px.
                var shapeButtomHeight = contentHeight / yMax * (spoRecord.max - spoRecord.min + 1)
                // Heights under one pixel are doubled, so 0.6 becomes 1.2.
                if (shapeButtomHeight < 1) shapeButtomHeight *= 2
                // Half the height goes above posY and half below, which centres the bar on the
                // point.
                val shapeButtom = shapeButtomHeight / 2
                c.drawRect(
                    posX - shapeHalf,
                    posY - shapeButtom,
                    posX + shapeHalf,
                    posY + shapeButtom,
                    this
                )
            }
        }
    }
}
