package com.valrevo.mvvm.base.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * Verification code input drawn as [BOX_COUNT] separate boxes, one digit per box. Reports each
 * change and, once all boxes are filled, the complete code.
 */
class SplitEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    interface OnTextInputListener {
        fun onTextInputChanged(text: String?, length: Int)

        fun onTextInputCompleted(text: String?)
    }

    private val density = resources.displayMetrics.density
    private val boxPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = density
        color = Color.LTGRAY
    }
    private val activeBoxPaint = Paint(boxPaint).apply { color = Color.DKGRAY }
    private val charPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER }
    private val rect = RectF()
    private var listener: OnTextInputListener? = null

    init {
        background = null
        isCursorVisible = false
        inputType = InputType.TYPE_CLASS_NUMBER
        filters = arrayOf(InputFilter.LengthFilter(BOX_COUNT))
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val code = s?.toString() ?: ""
                listener?.onTextInputChanged(code, code.length)
                if (code.length == BOX_COUNT) listener?.onTextInputCompleted(code)
                invalidate()
            }
        })
    }

    fun setOnTextInputListener(listener: OnTextInputListener?) {
        this.listener = listener
    }

    override fun onSelectionChanged(selStart: Int, selEnd: Int) {
        super.onSelectionChanged(selStart, selEnd)
        // Typing always continues at the end.
        val length = text?.length ?: 0
        if (selStart != length || selEnd != length) setSelection(length)
    }

    override fun onDraw(canvas: Canvas) {
        val gap = 8 * density
        val available = width - paddingLeft - paddingRight - gap * (BOX_COUNT - 1)
        val size = minOf(available / BOX_COUNT, (height - paddingTop - paddingBottom).toFloat())
        val totalWidth = size * BOX_COUNT + gap * (BOX_COUNT - 1)
        var left = (width - totalWidth) / 2
        val top = (height - size) / 2
        val code = text?.toString() ?: ""
        charPaint.color = currentTextColor
        charPaint.textSize = textSize
        val fm = charPaint.fontMetrics
        for (i in 0 until BOX_COUNT) {
            rect.set(left, top, left + size, top + size)
            canvas.drawRoundRect(rect, 4 * density, 4 * density, if (i == code.length && isFocused) activeBoxPaint else boxPaint)
            if (i < code.length) {
                canvas.drawText(code[i].toString(), rect.centerX(), rect.centerY() - (fm.ascent + fm.descent) / 2, charPaint)
            }
            left += size + gap
        }
    }

    private companion object {
        const val BOX_COUNT = 6
    }
}
