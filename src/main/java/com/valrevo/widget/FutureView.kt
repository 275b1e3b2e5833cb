package com.valrevo.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlin.random.Random

/**
 * Bars for the coming days: one column per day (starting today) with its value above and the
 * day's date below. The demo screen fills it with [mockData].
 */
class FutureView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val density = context.resources.displayMetrics.density
    private val barPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#3CFDD1")
    }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.GRAY
        textSize = 10 * density
        textAlign = Paint.Align.CENTER
    }
    private val labels = mutableListOf<String>()
    private val values = mutableListOf<Int>()

    /** Shows one column per value, for today and the days after it. */
    fun setData(values: List<Int>) {
        val format = SimpleDateFormat("MM/dd", Locale.getDefault())
        val day = Calendar.getInstance()
        labels.clear()
        this.values.clear()
        for (value in values) {
            labels.add(format.format(day.time))
            this.values.add(value)
            day.add(Calendar.DAY_OF_MONTH, 1)
        }
        requestLayout()
        invalidate()
    }

    /** Fills the view with random values (0..100) for the coming week. */
    fun mockData() {
        setData(List(7) { Random.nextInt(0, 101) })
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val height = resolveSize((120 * density).toInt(), heightMeasureSpec)
        setMeasuredDimension(getDefaultSize(suggestedMinimumWidth, widthMeasureSpec), height)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (values.isEmpty()) return
        val max = values.maxOrNull()?.takeIf { it > 0 } ?: 1
        val column = width.toFloat() / values.size
        val textHeight = textPaint.textSize
        val chartTop = textHeight * 1.5f
        val chartBottom = height - textHeight * 1.5f
        val barWidth = column / 2
        values.forEachIndexed { i, value ->
            val centerX = column * i + column / 2
            val top = chartBottom - (chartBottom - chartTop) * value / max
            canvas.drawRect(centerX - barWidth / 2, top, centerX + barWidth / 2, chartBottom, barPaint)
            canvas.drawText(value.toString(), centerX, top - textHeight / 3, textPaint)
            canvas.drawText(labels[i], centerX, height - textHeight / 3, textPaint)
        }
    }
}
