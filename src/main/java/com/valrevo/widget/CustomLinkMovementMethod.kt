package com.valrevo.widget

import android.text.Selection
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.widget.TextView

/**
 * Link movement that only takes touches landing on a link: a tap on a ClickableSpan runs it,
 * touches elsewhere are left to the TextView's parent (no selection is kept afterwards).
 */
class CustomLinkMovementMethod private constructor() : LinkMovementMethod() {

    override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
        val action = event.actionMasked
        if (action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_DOWN) {
            return false
        }
        val x = event.x.toInt() - widget.totalPaddingLeft + widget.scrollX
        val y = event.y.toInt() - widget.totalPaddingTop + widget.scrollY
        val layout = widget.layout ?: return false
        val line = layout.getLineForVertical(y)
        val offset = layout.getOffsetForHorizontal(line, x.toFloat())
        // A touch right of the line's last character is not on a link.
        if (x > layout.getLineRight(line)) {
            Selection.removeSelection(buffer)
            return false
        }
        val links = buffer.getSpans(offset, offset, ClickableSpan::class.java)
        if (links.isEmpty()) {
            Selection.removeSelection(buffer)
            return false
        }
        if (action == MotionEvent.ACTION_UP) {
            links[0].onClick(widget)
            Selection.removeSelection(buffer)
        }
        return true
    }

    companion object {
        private val sharedInstance by lazy { CustomLinkMovementMethod() }

        @JvmStatic
        fun getInstance(): CustomLinkMovementMethod = sharedInstance
    }
}
