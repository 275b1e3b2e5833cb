/*
 * Renders QuickReply rows that open and close a delete button by horizontal swipe. Each row's
 * touch listener turns a sideways drag of at least 120 px into a translationX animation of that
 * row's delete button. A small-motion release becomes either a delete-button click or an item
 * click. All rows of one binder share its touch-down point, its current animator and its list of
 * shown delete buttons. QuickReplyAnimatorListener updates that list and clears the animator when
 * an animation ends. Clicking delete closes the shown buttons and reports the item's index through
 * positionListener.
 */
package com.valrevo.device.quickreply.viewbinder

import android.animation.Animator
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.view.MotionEventCompat
import app.util.hide
import app.util.show
import com.valrevo.databinding.ActivityQuickReplyItemBinding
import com.valrevo.device.quickreply.bean.QuickReply
import com.valrevo.mvvm.base.multitype.BaseItemViewBinder
import listener.ItemClickListener
import logging.Logger

class QuickReplyViewBinder : BaseItemViewBinder<QuickReply, QuickReplyViewBinder.ViewHolder>() {

    /**
     * Receives QuickReply.index, not the adapter position, when a row's delete button is clicked.
     */
    private var positionListener: ((Int) -> Unit)? = null

    /**
     * Written on ACTION_DOWN by whichever row was touched and read by that row's later MOVE and UP
     * events.
     */
    private var downX = 0f
    private var downY = 0f
    /**
     * Non-null while an animation started by animateTranslation has not ended, and MOVE handling
     * bails out in that state.
     */
    private var animator: ObjectAnimator? = null
    /**
     * Delete buttons whose last animation ended at translationX 0, meaning they are shown.
     */
    private var swipedViews: MutableList<View> = ArrayList()
    /**
     * Minimum horizontal drag in pixels before a move counts as a swipe, so dx = -130 swipes but
     * dx = -100 does not.
     */
    private val swipeThreshold = 120

    /**
     * Slides each shown button right by its own width, and onAnimationEnd then hides it and drops
     * it from swipedViews.
     */
    fun closeOpenedItems() {
        for (view in swipedViews) {
            animateTranslation(view, 0f, view.width.toFloat())
        }
    }

    /**
     * Animates translationX over 200 ms; for example (btn, 0, 180) moves the button 180 px right.
     * Only the most recent animator is kept in animator.
     */
    @SuppressLint("ObjectAnimatorBinding")
    fun animateTranslation(targetView: View, startX: Float, endX: Float) {
        animator = ObjectAnimator.ofFloat(targetView, "translationX", startX, endX)
        animator?.duration = 200
        animator?.addListener(QuickReplyAnimatorListener(targetView, this@QuickReplyViewBinder))
        animator?.start()
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val binding = ActivityQuickReplyItemBinding.inflate(inflater, parent, false)
        return ViewHolder(binding, mItemClickListener)
    }

    /**
     * Inner so the holder and its listeners can reach swipedViews, positionListener and
     * closeOpenedItems of the binder.
     */
    inner class ViewHolder(val binding: ActivityQuickReplyItemBinding, val itemClickListener: ItemClickListener<QuickReply>?) :
        BaseViewHolder<QuickReply>(binding.root, null) {
        init {
            initTouchListener()
            binding.tvDel.setOnClickListener {
                closeOpenedItems()
                // model is set once bindData has run, so it is read at click time rather than
                // captured here.
                positionListener?.invoke(model!!.index)
            }
        }

        /**
         * Holders are recycled, so the delete button is reset to hidden at offset 0 and removed
         * from swipedViews, keeping a reused row from starting open.
         */
        override fun bindData(model: QuickReply) {
            binding.contentText.text = model.msgContent
            binding.tvDel.translationX = 0f
            binding.tvDel.hide()
            swipedViews.remove(binding.tvDel)
        }

        @SuppressLint("ClickableViewAccessibility")
        fun initTouchListener() {
            binding.root.setOnTouchListener(SwipeTouchListener(this@QuickReplyViewBinder, this))
        }

        inner class SwipeTouchListener(
            private val binder: QuickReplyViewBinder,
            private val holder: ViewHolder
        ) :
            View.OnTouchListener {
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                // Masking drops pointer-index bits, so multi-pointer events still match the
                // constants below.
                val action = MotionEventCompat.getActionMasked(event)
                val x = event.x
                val y = event.y

                when (action) {
                    MotionEvent.ACTION_DOWN -> {
                        binder.downX = event.x
                        binder.downY = event.y
                    }

                    // CANCEL is handled like UP, so a cancelled gesture with small motion still
                    // counts as a tap.
                    MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                        val deltaX = x - binder.downX
                        val deltaY = y - binder.downY

                        // Under 10 px of motion on both axes is a tap: down at (100, 50) and up at
                        // (105, 52) gives 5 and 2.
                        if (Math.abs(deltaX) < 10 && Math.abs(deltaY) < 10) {
                            if (holder.binding.tvDel.visibility == View.VISIBLE) {
                                // The button's left/top/right/bottom are relative to the row root,
                                // which is the same frame as the event's x and y on that root.
                                val rect = Rect(
                                    holder.binding.tvDel.left,
                                    holder.binding.tvDel.top,
                                    holder.binding.tvDel.right,
                                    holder.binding.tvDel.bottom
                                )
                                if (rect.contains(x.toInt(), y.toInt())) {
                                    // 执行删除操作
                                    holder.binding.tvDel.performClick()
                                }
                            } else {
                                // Only fires while the delete button is hidden, so a tap on an
                                // open row outside the button does nothing.
                                holder.itemClickListener?.onItemClick(holder.model!!)
                            }
                        }
                    }

                    MotionEvent.ACTION_MOVE -> {
                        // Claims the gesture first and gives it back below if it is vertical or
                        // too short, letting the parent list still scroll.
                        v.parent.requestDisallowInterceptTouchEvent(true)
                        val deltaXY = x - binder.downX
                        // Vertical motion winning, as with dx = 40 and dy = 90, or a short drag,
                        // leaves the event unhandled.
                        if (Math.abs(y - binder.downY) > Math.abs(deltaXY) || Math.abs(deltaXY) < binder.swipeThreshold) {
                            v.parent.requestDisallowInterceptTouchEvent(false)
                            return false
                        }
                        // The button's width is the offset at which it sits fully off to the
                        // right, which counts as hidden.
                        val deleteButtonWidth = holder.binding.tvDel.width.toFloat()
                        // 动画未结束时不处理滑动
                        if (binder.animator != null) {
                            return false
                        }
                        // Negative dx is a leftward drag, for example downX 300 and x 150 gives dx
                        // = -150.
                        if (deltaXY < 0) {
                            // 手指向左滑动
                            if (holder.binding.tvDel.visibility == View.VISIBLE) {
                                // The button is already open, so repeated MOVE events do not
                                // restart the animation.
                                return false
                            }

                            // Closes other shown buttons before opening this one, so at most one
                            // opening is driven per swipe.
                            for (view in binder.swipedViews) {
                                binder.animateTranslation(view, 0f, deleteButtonWidth)
                            }

                            // Places the button off to the right before showing it, so it slides
                            // in from there to 0.
                            holder.binding.tvDel.translationX = deleteButtonWidth
                            holder.binding.tvDel.show()
                            binder.animateTranslation(holder.binding.tvDel, deleteButtonWidth, 0f)

                        } else {
                            // A rightward swipe on a row whose button is hidden has nothing to
                            // close.
                            if (holder.binding.tvDel.visibility != View.VISIBLE) {
                                return false
                            }

                            // 手指向右滑动
                            holder.binding.tvDel.translationX = 0f
                            binder.animateTranslation(holder.binding.tvDel, 0f, deleteButtonWidth)
                        }
                        // Consuming the move keeps the row from also treating it as a scroll or
                        // click.
                        return true
                    }
                }
                // DOWN and UP also reach here, so this listener never consumes them itself.
                return false
            }
        }
    }

    /**
     * Pass null to stop delete clicks from being reported.
     */
    fun setPositionListener(positionListener: ((Int) -> Unit)?) {
        this.positionListener = positionListener
    }

    /**
     * Records where each animation ends so swipedViews reflects which buttons are shown.
     */
    class QuickReplyAnimatorListener(
        private val targetView: View,
        private val binder: QuickReplyViewBinder
    ) : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator?) {
        }

        override fun onAnimationEnd(animation: Animator?) {
            Logger.log("translationX:" + targetView.translationX)
            // A positive offset means the button finished off to the right, so it is hidden and
            // forgotten.
            if (targetView.translationX > 0) {
                targetView.hide()
                if (binder.swipedViews.contains(targetView)) {
                    binder.swipedViews.remove(targetView)
                }
            } else {
                // Ending at 0 means the button is fully shown, so later swipes or closeOpenedItems
                // will close it.
                binder.swipedViews.add(targetView)
            }
            // Clearing the animator lets the next MOVE start a new swipe animation.
            binder.animator = null
        }

        override fun onAnimationCancel(animation: Animator?) {
        }

        override fun onAnimationRepeat(animation: Animator?) {
        }

    }
}
