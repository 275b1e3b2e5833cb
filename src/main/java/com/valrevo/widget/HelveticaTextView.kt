/*
 * Sizes the view from its own measurement of the text plus padding and a 2dp slack whenever the
 * parent does not fix a dimension. The two-argument setTypeface swaps whatever typeface it is
 * given for R.font.helvetica and keeps only the requested style. Height is taken from one line's
 * font metrics, so it does not grow with the number of lines.
 */
package com.valrevo.widget

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.res.ResourcesCompat
import com.renrolin.aqfit.R

/**
 * Text view that always uses the helvetica font
 */
class HelveticaTextView : AppCompatTextView {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * convert dp to px
     */
    private fun dp2px(value: Float): Float {
        val scale = context.resources.displayMetrics.density
        return value * scale
    }

    /**
     * get text height
     */
    private fun measureTextHeight(): Float {
        // The elvis gives a height of 0 if the paint is ever null.
        val paint = paint ?: return 0f
        val fontMetrics = paint.fontMetrics
        // Ascent is negative, so the difference is the full line height. For example, ascent -12
        // and descent 4 give 16.
        return fontMetrics.descent - fontMetrics.ascent
    }

    /**
     * get text width
     */
    private fun measureTextWidth(text: CharSequence): Float {
        val paint = paint
        // Measures the whole text as one run with the current paint, so line breaks are not
        // considered.
        return paint.measureText(text, 0, text.length)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthModel = MeasureSpec.getMode(widthMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val width = when (widthModel) {
            // Wrap width is text width plus padding plus 2dp slack, capped at the parent's limit;
            // at density 2.0 the slack is 4px.
            MeasureSpec.AT_MOST -> (paddingLeft + paddingRight + measureTextWidth(text) + dp2px(2F)).toInt().coerceAtMost(widthSize)
            // The exact size already includes the padding.
            MeasureSpec.EXACTLY -> widthSize
            else -> (paddingLeft + paddingRight + measureTextWidth(text) + dp2px(2F)).toInt()
        }
        val heightModel = MeasureSpec.getMode(heightMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)
        val height = when (heightModel) {
            // Unlike the width branch, this result is not limited by heightSize. With a 16px line,
            // 8px total padding and density 2, it is 16 + 8 + 4 = 28 whatever the parent allows.
            MeasureSpec.AT_MOST -> (paddingTop + paddingBottom + measureTextHeight() + dp2px(2F)).toInt()
            MeasureSpec.EXACTLY -> heightSize
            else -> (paddingTop + paddingBottom + measureTextHeight() + dp2px(2F)).toInt()
        }
        setMeasuredDimension(width, height)
    }

    override fun setTypeface(tf: Typeface?, style: Int) {
        // The tf argument is ignored and the font is resolved again on each call.
        val font = ResourcesCompat.getFont(context, R.font.helvetica)
        super.setTypeface(font, style)
    }

}
