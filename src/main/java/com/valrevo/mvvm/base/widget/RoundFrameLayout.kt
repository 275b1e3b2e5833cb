package com.valrevo.mvvm.base.widget

import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.FrameLayout

/** FrameLayout whose content (e.g. a map view) is clipped to rounded corners of 10dp. */
class RoundFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val radius = 10 * resources.displayMetrics.density

    init {
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                outline.setRoundRect(0, 0, view.width, view.height, radius)
            }
        }
        clipToOutline = true
    }

    private var disallowIntercept = false

    /** When true, a touch that starts here keeps the parents (e.g. a pager) from taking it over. */
    fun setDisallowIntercept(disallow: Boolean) {
        disallowIntercept = disallow
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (disallowIntercept && ev.actionMasked == MotionEvent.ACTION_DOWN) {
            parent?.requestDisallowInterceptTouchEvent(true)
        }
        return super.dispatchTouchEvent(ev)
    }
}
