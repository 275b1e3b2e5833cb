/*
 * Reserves a gap after each list item except the last and paints the drawable into it.
 * getItemOffsets sets each gap, and onDraw, which runs before the items draw, fills the same gaps
 * using the same size.
 */
package com.valrevo.frame.divider

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * List divider drawn with a drawable between the items of a linear list: a line of the
 * drawable's intrinsic height under each item (VERTICAL), or of its intrinsic width to the right
 * of each item (HORIZONTAL). No divider follows the last item.
 */
class RecycleViewDivider(context: Context, private val orientation: Int, drawableId: Int) :
    RecyclerView.ItemDecoration() {

    /**
     * A resource that yields no drawable throws IllegalArgumentException here, at construction.
     */
    private val divider: Drawable = requireNotNull(ContextCompat.getDrawable(context, drawableId))
    /**
     * Clamped so a drawable with no intrinsic size, which reports -1, still yields a one-pixel
     * gap: -1 becomes 1, and 3 stays 3.
     */
    private val size: Int =
        if (orientation == LinearLayoutManager.VERTICAL) divider.intrinsicHeight.coerceAtLeast(1)
        else divider.intrinsicWidth.coerceAtLeast(1)

    init {
        require(orientation == LinearLayoutManager.VERTICAL || orientation == LinearLayoutManager.HORIZONTAL) {
            "orientation must be LinearLayoutManager.VERTICAL or HORIZONTAL"
        }
    }

    override fun getItemOffsets(outRect: Rect, view: android.view.View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val last = (parent.adapter?.itemCount ?: 0) - 1
        // With 5 items, last is 4, so positions 0 to 3 get a gap and 4 gets none, as do views with
        // no adapter position.
        if (position == RecyclerView.NO_POSITION || position >= last) {
            outRect.set(0, 0, 0, 0)
        } else if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, size)
        } else {
            outRect.set(0, 0, size, 0)
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val last = (parent.adapter?.itemCount ?: 0) - 1
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (parent.getChildAdapterPosition(child) >= last) continue
            val params = child.layoutParams as RecyclerView.LayoutParams
            if (orientation == LinearLayoutManager.VERTICAL) {
                // Margin and translation are added so the line sits at the start of the gap below
                // an offset or animating item.
                val top = child.bottom + params.bottomMargin + child.translationY.toInt()
                divider.setBounds(parent.paddingLeft, top, parent.width - parent.paddingRight, top + size)
            } else {
                val left = child.right + params.rightMargin + child.translationX.toInt()
                // The gap starts at the item's right edge and spans the list's height inside its
                // padding.
                divider.setBounds(left, parent.paddingTop, left + size, parent.height - parent.paddingBottom)
            }
            divider.draw(c)
        }
    }
}
