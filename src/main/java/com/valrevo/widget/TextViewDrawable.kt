package com.valrevo.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * TextView whose compound drawables (e.g. a legend dot or tag icon) are scaled to the height of
 * one text line, keeping their aspect ratio, so they line up with the text at any text size.
 */
class TextViewDrawable @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        fitDrawables()
    }

    override fun setCompoundDrawablesRelative(start: Drawable?, top: Drawable?, end: Drawable?, bottom: Drawable?) {
        listOf(start, top, end, bottom).forEach { fit(it) }
        super.setCompoundDrawablesRelative(start, top, end, bottom)
    }

    override fun setTextSize(unit: Int, size: Float) {
        super.setTextSize(unit, size)
        fitDrawables()
    }

    private fun fitDrawables() {
        val d = compoundDrawablesRelative
        d.forEach { fit(it) }
        super.setCompoundDrawablesRelative(d[0], d[1], d[2], d[3])
    }

    private fun fit(drawable: Drawable?) {
        drawable ?: return
        val lineHeight = paint.fontMetricsInt.let { it.descent - it.ascent }
        val w = drawable.intrinsicWidth
        val h = drawable.intrinsicHeight
        if (w <= 0 || h <= 0) {
            drawable.setBounds(0, 0, lineHeight, lineHeight)
        } else {
            drawable.setBounds(0, 0, w * lineHeight / h, lineHeight)
        }
    }
}
