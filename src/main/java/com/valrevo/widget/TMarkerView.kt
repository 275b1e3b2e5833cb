package com.valrevo.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import androidx.core.content.ContextCompat
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight

/**
 * Chart marker for the detail charts: a vertical line through the selected entry, a dot on it and
 * a rounded popup above the plot with two lines of text supplied by the subclass.
 */
abstract class TMarkerView(context: Context) : MarkerView(context) {

    private val density = context.resources.displayMetrics.density
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = density
        color = Color.GRAY
    }
    private val dotPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.GRAY }
    private val popupPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.BLACK
        textSize = 11 * density
        textAlign = Paint.Align.CENTER
    }
    private val popupRect = RectF()
    private var topPadding = 0f
    private var entry: Entry? = null

    /** First popup line, e.g. the date or time of the entry. */
    abstract fun getFirstMarkerText(e: Entry?): String

    /** Second popup line, e.g. the value of the entry. */
    abstract fun getSecoudMarkerText(e: Entry?): String

    fun setMarkerLineColor(colorRes: Int) {
        linePaint.color = ContextCompat.getColor(context, colorRes)
    }

    fun setMarkerColor(colorRes: Int) {
        dotPaint.color = ContextCompat.getColor(context, colorRes)
    }

    fun setMarkerPopupColor(colorRes: Int) {
        popupPaint.color = ContextCompat.getColor(context, colorRes)
    }

    fun setMarkerTextColor(colorRes: Int) {
        textPaint.color = ContextCompat.getColor(context, colorRes)
    }

    /** Room between the top of the chart and the popup. */
    fun setTopPadding(dimenRes: Int) {
        topPadding = context.resources.getDimension(dimenRes)
    }

    override fun refreshContent(e: Entry?, highlight: Highlight?) {
        entry = e
    }

    override fun draw(canvas: Canvas, posX: Float, posY: Float) {
        val chart = chartView ?: return
        val port = chart.viewPortHandler
        val top = topPadding
        val first = getFirstMarkerText(entry)
        val second = getSecoudMarkerText(entry)

        // Popup: two centred lines in a rounded box, kept inside the chart's width.
        val pad = 6 * density
        val lineHeight = textPaint.fontSpacing
        val boxWidth = maxOf(textPaint.measureText(first), textPaint.measureText(second)) + pad * 2
        val boxHeight = lineHeight * 2 + pad * 2
        var left = posX - boxWidth / 2
        left = left.coerceIn(0f, maxOf(0f, chart.width - boxWidth))
        popupRect.set(left, top, left + boxWidth, top + boxHeight)

        // The line runs from under the popup to the bottom of the plot.
        canvas.drawLine(posX, popupRect.bottom, posX, port.contentBottom(), linePaint)
        canvas.drawCircle(posX, posY, 4 * density, dotPaint)
        canvas.drawRoundRect(popupRect, 4 * density, 4 * density, popupPaint)
        val centerX = popupRect.centerX()
        val baseline = popupRect.top + pad - textPaint.ascent()
        canvas.drawText(first, centerX, baseline, textPaint)
        canvas.drawText(second, centerX, baseline + lineHeight, textPaint)
    }
}
