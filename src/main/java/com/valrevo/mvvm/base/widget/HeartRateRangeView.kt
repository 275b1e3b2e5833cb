package com.valrevo.mvvm.base.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * Heart rate zones as horizontal bars, one row per zone: the zone name at the start, then a bar
 * from the zone's start to its end, scaled to the largest end value of all zones.
 */
class HeartRateRangeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * One zone: [name], bar [color], [minRatio] the smallest share of the width a bar gets so a
     * narrow zone stays visible, and the zone bounds [start]..[end].
     */
    data class ItemData(val name: String, val color: Int, val minRatio: Float, val start: Float, val end: Float)

    private val items = ArrayList<ItemData>()
    private val density = resources.displayMetrics.density
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.DKGRAY
        textSize = 12 * resources.displayMetrics.scaledDensity
    }
    private val barPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rect = RectF()

    fun setItems(list: List<ItemData>) {
        items.clear()
        items.addAll(list)
        requestLayout()
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val wanted = (items.size * ROW_HEIGHT_DP * density).toInt() + paddingTop + paddingBottom
        setMeasuredDimension(width, resolveSize(wanted, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (items.isEmpty()) return
        val maxEnd = items.maxOf { it.end }.takeIf { it > 0f } ?: return
        val labelWidth = items.maxOf { textPaint.measureText(it.name) } + 12 * density
        val left = paddingLeft + labelWidth
        val barWidth = width - paddingRight - left
        val rowHeight = (height - paddingTop - paddingBottom) / items.size.toFloat()
        val barHeight = minOf(rowHeight * 0.6f, 16 * density)
        val radius = barHeight / 2
        items.forEachIndexed { index, item ->
            val centerY = paddingTop + rowHeight * index + rowHeight / 2
            val fm = textPaint.fontMetrics
            canvas.drawText(item.name, paddingLeft.toFloat(), centerY - (fm.ascent + fm.descent) / 2, textPaint)
            val start = left + barWidth * (item.start / maxEnd)
            var end = left + barWidth * (item.end / maxEnd)
            if (end - start < barWidth * item.minRatio) end = minOf(start + barWidth * item.minRatio, left + barWidth)
            barPaint.color = item.color
            rect.set(start, centerY - barHeight / 2, end, centerY + barHeight / 2)
            canvas.drawRoundRect(rect, radius, radius, barPaint)
        }
    }

    private companion object {
        const val ROW_HEIGHT_DP = 36
    }
}
