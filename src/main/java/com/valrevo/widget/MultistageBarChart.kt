package com.valrevo.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * Sleep stage chart for one night: the stages follow each other from left to right, each as wide
 * as its share of the total duration and drawn on its own row (awake on top, deep sleep at the
 * bottom). The start and end labels are drawn under the bar; a tap shows the tapped stage's name
 * and time range above it.
 */
class MultistageBarChart @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * One stage: [type] is the row (0 awake, 1 REM, 2 light, 3 deep), [duration] its length and
     * [total] the night's total length in the same unit; [name] and [timeRange] are shown on tap.
     */
    data class EntityData(
        val type: Int,
        val duration: Int,
        val total: Float,
        val name: String,
        val timeRange: String
    )

    private val density = context.resources.displayMetrics.density
    private val stageColors = intArrayOf(
        Color.parseColor("#FFB547"),
        Color.parseColor("#3CFDD1"),
        Color.parseColor("#8C7CFF"),
        Color.parseColor("#5B3FE0")
    )
    private val barPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#999999")
        textSize = 11 * density
    }
    private val selectPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = density
        color = Color.parseColor("#999999")
    }
    private val rect = RectF()
    private var items: List<EntityData> = emptyList()
    private var startLabel = ""
    private var endLabel = ""
    private var selected = -1

    fun setData(list: List<EntityData>) {
        items = list
        selected = -1
        invalidate()
    }

    fun setStartLabel(label: String) {
        startLabel = label
        invalidate()
    }

    fun setEndLabel(label: String) {
        endLabel = label
        invalidate()
    }

    private fun labelHeight() = textPaint.fontSpacing

    /** Pixel bounds of item [index] in [out]. */
    private fun bounds(index: Int, out: RectF) {
        val top = labelHeight() * 1.5f
        val rowHeight = (height - top - labelHeight() * 1.5f) / stageColors.size
        var left = 0f
        for (i in 0 until index) left += widthOf(items[i])
        val item = items[index]
        val row = item.type.coerceIn(0, stageColors.size - 1)
        out.set(left, top + row * rowHeight, left + widthOf(item), top + (row + 1) * rowHeight)
    }

    private fun widthOf(item: EntityData): Float {
        if (item.total <= 0f) return 0f
        return width * (item.duration / item.total)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        for (i in items.indices) {
            bounds(i, rect)
            barPaint.color = stageColors[items[i].type.coerceIn(0, stageColors.size - 1)]
            canvas.drawRect(rect, barPaint)
        }
        val baseline = height - textPaint.descent()
        textPaint.textAlign = Paint.Align.LEFT
        canvas.drawText(startLabel, 0f, baseline, textPaint)
        textPaint.textAlign = Paint.Align.RIGHT
        canvas.drawText(endLabel, width.toFloat(), baseline, textPaint)

        if (selected in items.indices) {
            bounds(selected, rect)
            canvas.drawLine(rect.centerX(), labelHeight() * 1.2f, rect.centerX(), rect.top, selectPaint)
            canvas.drawRect(rect, selectPaint)
            val item = items[selected]
            val text = "${item.name} ${item.timeRange}"
            val half = textPaint.measureText(text) / 2
            textPaint.textAlign = Paint.Align.CENTER
            val x = rect.centerX().coerceIn(half, maxOf(half, width - half))
            canvas.drawText(text, x, -textPaint.ascent(), textPaint)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (items.isEmpty()) return false
        if (event.actionMasked == MotionEvent.ACTION_DOWN || event.actionMasked == MotionEvent.ACTION_MOVE) {
            var left = 0f
            var hit = -1
            for (i in items.indices) {
                val w = widthOf(items[i])
                if (event.x >= left && event.x < left + w) {
                    hit = i
                    break
                }
                left += w
            }
            if (hit != selected) {
                selected = hit
                invalidate()
            }
            parent?.requestDisallowInterceptTouchEvent(true)
        }
        return true
    }
}
