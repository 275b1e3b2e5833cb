package com.valrevo.widget.barchart

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import com.github.mikephil.charting.charts.BarChart

/**
 * Bar chart whose bars (and bar shadows) have fully rounded ends: the corner radius is half the
 * bar's width.
 */
class RoundCornerBarChart @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : BarChart(context, attrs) {

    override fun drawBarShape(c: Canvas, rect: RectF, paint: Paint) {
        val radius = minOf(rect.width(), rect.height()) / 2f
        c.drawRoundRect(rect, radius, radius, paint)
    }
}
