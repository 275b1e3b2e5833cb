/*
 * A RecyclerView that caps its height. When maxHeight is positive, onMeasure replaces the parent's
 * height spec with AT_MOST maxHeight; otherwise it measures normally. The cap comes from the first
 * MaxHeightRecyclerView styleable attribute or from setMaxHeight.
 */
package com.valrevo.widget

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import com.valrevo.R

class MaxHeightRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {
    private var maxHeight = 0

    init {
        init(context, attrs)
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightRecyclerView)
        // An unset attribute keeps 0. match_parent and wrap_content read as negative values. All
        // of these leave the cap off.
        maxHeight = typedArray.getLayoutDimension(0, maxHeight)
        typedArray.recycle()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The parent's spec is discarded when capped, so a 600 cap under an EXACTLY 300 parent
        // still lets the list measure up to 600.
        super.onMeasure(
            widthMeasureSpec, if (maxHeight > 0)
                MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST)
            else heightMeasureSpec
        )
    }

    /**
     * Does not request a layout, so the new cap applies at the next measure pass.
     */
    fun setMaxHeight(maxHeight: Int) {
        this.maxHeight = maxHeight
    }
}
