/*
 * Lets an EditText react to taps on its right compound drawable. A touch listener checks the
 * release position against the drawable's area.
 */
package app.util

import android.view.MotionEvent
import android.view.View
import android.widget.EditText

/**
 *  设置点击右侧 DrawableRight 事件
 */
fun EditText.setOnDrawableRightClick(onClick: () -> Unit) {
    setOnTouchListener { view, motionEvent ->
        this.handleDrawableTouch(onClick, view, motionEvent)
    }
}

fun EditText.handleDrawableTouch(
        onClick: () -> Unit,
        view: View,
        motionEvent: MotionEvent
): Boolean {

    // compoundDrawables is ordered left, top, right, bottom, so index 2 is the right one.
    val drawableRight = this.compoundDrawables[2] // 未设置为null
    if (drawableRight == null) {
        return false
    }

    // Only the finger-up event triggers the callback, so one tap fires once.
    if (motionEvent.action != MotionEvent.ACTION_UP) {
        return false
    }

    // The drawable occupies the rightmost intrinsicWidth pixels inside the right padding. With
    // width 300, paddingRight 20 and a 40-pixel drawable, touches at x > 240 fire.
    if (motionEvent.x > this.width - this.paddingRight - drawableRight.intrinsicWidth) {
        onClick.invoke()
    }
    // Returning false in every case lets the EditText still handle the touch for focus and cursor
    // placement.
    return false
}
