/*
 * Draws each scatter point as an unfilled circle whose diameter is the data set's shape size.
 * Points whose entry, looked up with posX and posY, has a y of zero are skipped. The supplied
 * paint is switched to stroke style before drawing.
 */
package com.valrevo.widget.scatterchart

import android.graphics.Canvas
import android.graphics.Paint

import com.github.mikephil.charting.interfaces.datasets.IScatterDataSet
import com.github.mikephil.charting.renderer.scatter.IShapeRenderer
import com.github.mikephil.charting.utils.ViewPortHandler

class HollowCircleScatterShapeRenderer(
    var strokeWidth: Float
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
        // This is the radius, so a shape size of 10 gives a radius of 5.
        val shapeHalf = dataSet.scatterShapeSize / 2
        renderPaint.apply {
            style = Paint.Style.STROKE
            // The label is needed because, inside apply, a bare strokeWidth means the Paint's own
            // property.
            strokeWidth = this@HollowCircleScatterShapeRenderer.strokeWidth
            c.drawCircle(posX, posY, shapeHalf, this)
        }
    }

}
