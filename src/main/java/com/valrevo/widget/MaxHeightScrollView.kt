/*
 * A ScrollView whose height is limited to maxHeight pixels, read from the first
 * MaxHeightScrollView styleable attribute or set with setMaxHeight. A cap of zero or less leaves
 * measuring unchanged.
 */
package com.valrevo.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ScrollView
import com.valrevo.R

class MaxHeightScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ScrollView(context, attrs, defStyleAttr) {

    private var maxHeight: Int = 0

    init {
        init(context, attrs)
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightScrollView)
        // A missing attribute keeps 0. match_parent and wrap_content give negative values, which
        // also disable the cap.
        maxHeight = typedArray.getLayoutDimension(0, maxHeight)
        typedArray.recycle()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // With a cap of 400, content of 900 measures at 400 and scrolls. Content of 200 stays 200
        // because the spec is AT_MOST.
        super.onMeasure(
            widthMeasureSpec,
            if (maxHeight > 0) MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST) else heightMeasureSpec
        )
    }

    /**
     * Takes effect on the next measure pass, since no layout is requested here.
     */
    fun setMaxHeight(maxHeight: Int) {
        this.maxHeight = maxHeight
    }
}
