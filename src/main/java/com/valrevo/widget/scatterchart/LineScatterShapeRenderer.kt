/*
 * Draws each scatter point as a horizontal line segment centred on the point, as wide as the data
 * set's shape size and lineHeight thick. Points whose looked-up entry has a y of zero are skipped.
 */
package com.valrevo.widget.scatterchart

import android.graphics.Canvas
import android.graphics.Paint

import com.github.mikephil.charting.interfaces.datasets.IScatterDataSet
import com.github.mikephil.charting.renderer.scatter.IShapeRenderer
import com.github.mikephil.charting.utils.ViewPortHandler

class LineScatterShapeRenderer(
    //线条高度
    var lineHeight: Float,
) : IShapeRenderer {

    override fun renderShape(
        c: Canvas,
        dataSet: IScatterDataSet,
        viewPortHandler: ViewPortHandler,
        posX: Float,
        posY: Float,
        renderPaint: Paint
    ) {
        if (dataSet.getEntryForXValue(posX, posY).y == 0f) return  // 没有数据，不绘制
        val shapeHalf = dataSet.scatterShapeSize / 2
        renderPaint.apply {
            style = Paint.Style.FILL
            // drawLine takes its thickness from the stroke width whatever the paint style.
            strokeWidth = lineHeight
            // With posX 50 and a shape size of 20, the segment runs from 40 to 60.
            c.drawLine(posX - shapeHalf, posY, posX + shapeHalf, posY, this)
        }
    }
}
