/*
 * View helpers for debounced clicks with a pressed-alpha effect, visibility shortcuts and a
 * looping shake animation. setOnSingleClickListener installs both a click listener and a touch
 * listener. The touch listener always returns false, so the click still arrives and passes through
 * the timestamp check.
 */
package app.util

import android.animation.Keyframe
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import kotlin.jvm.internal.Ref

/**
 *  防止重复点击
 * @param listener 点击回调
 */
@SuppressLint("ClickableViewAccessibility")
fun View.setOnSingleClickListener(listener: (View) -> Unit) {
    // Each call gets its own timestamp holder. It starts at 0, so the first click always passes.
    var lastTime = Ref.LongRef()
    setOnClickListener {
        //点击间隔500毫秒
        onDebouncedClick(lastTime, 500L, listener, it)
    }
    // This replaces any touch listener already set on the view.
    setOnTouchListener { view, event ->
        onPressAlphaTouch(view, event)
    }
}

private fun onDebouncedClick(
    lastTime: Ref.LongRef,
    interval: Long,
    listener: (View) -> Unit,
    view: View?
) {
    val currentTime = System.currentTimeMillis()
    // The window counts from the last accepted click; ignored clicks do not reset it. With the
    // last click at 1000 ms, a click at 1300 is dropped and one at 1600 fires. abs() also lets a
    // click through if the clock moves back more than the interval.
    if (Math.abs(currentTime - lastTime.element) > interval) {
        lastTime.element = currentTime
        listener(view!!)
    } else {
        logging.Logger.debug("点击过快，取消触发")
    }
}

/**
 * Dims the view to 0.7 while pressed and restores it on up or cancel. Returning false leaves the
 * event to the view's normal handling.
 */
private fun onPressAlphaTouch(view: View, event: MotionEvent): Boolean {
    when (event.action) {
        MotionEvent.ACTION_DOWN -> view.alpha = 0.7f
        MotionEvent.ACTION_UP -> view.alpha = 1f
        MotionEvent.ACTION_CANCEL -> view.alpha = 1f
    }
    return false
}

fun View.setVisibleIf(visible: Boolean) {
    // GONE also frees the layout space, unlike INVISIBLE in setInvisibleIf.
    visibility = if (visible) View.VISIBLE else View.GONE
}

fun View.setInvisibleIf(invisible: Boolean) {
    visibility = if (invisible) View.INVISIBLE else View.VISIBLE
}

fun View.makeInvisible() {
    visibility = View.INVISIBLE
}

fun View.hide() {
    visibility = View.GONE
}

fun View.show() {
    visibility = View.VISIBLE
}

/**
 * 创建View的抖动显示动画效果
 * 看着像是小幅度的颤抖震动效果
 */
fun View.playShakeAnimation(
        xscale: Float,
        yscale: Float,
        rotation: Float,
        duration: Long,
        isIterated: Boolean
) {
    // Both scale holders use the same keyframes, so the view scales uniformly: to xscale at a
    // quarter of the run, to yscale at the half and three-quarter marks, then back to 1.
    val scaleXValuesHolder = PropertyValuesHolder.ofKeyframe(
            View.SCALE_X,
            Keyframe.ofFloat(0f, 1f),
            Keyframe.ofFloat(0.25f, xscale),
            Keyframe.ofFloat(0.5f, yscale),
            Keyframe.ofFloat(0.75f, yscale),
            Keyframe.ofFloat(1f, 1f)
    )
    val scaleYValuesHolder = PropertyValuesHolder.ofKeyframe(
            View.SCALE_Y,
            Keyframe.ofFloat(0f, 1f),
            Keyframe.ofFloat(0.25f, xscale),
            Keyframe.ofFloat(0.5f, yscale),
            Keyframe.ofFloat(0.75f, yscale),
            Keyframe.ofFloat(1f, 1f)
    )
    // Rotation swings between -rotation and +rotation every tenth of the run, then settles at 0 at
    // the end.
    val rotateValuesHolder = PropertyValuesHolder.ofKeyframe(
            View.ROTATION,
            Keyframe.ofFloat(0f, 0f),
            Keyframe.ofFloat(.1f, -rotation),
            Keyframe.ofFloat(.2f, rotation),
            Keyframe.ofFloat(.3f, -rotation),
            Keyframe.ofFloat(.4f, rotation),
            Keyframe.ofFloat(.5f, -rotation),
            Keyframe.ofFloat(.6f, rotation),
            Keyframe.ofFloat(.7f, -rotation),
            Keyframe.ofFloat(.8f, rotation),
            Keyframe.ofFloat(.9f, -rotation),
            Keyframe.ofFloat(1f, 0f)
    )
    val scaleAnimator = ObjectAnimator.ofPropertyValuesHolder(
            this,
            scaleXValuesHolder,
            scaleYValuesHolder,
            rotateValuesHolder
    )
    scaleAnimator.duration = duration
    if (isIterated) {
        // Without this the animation plays once. The animator is not returned, so a caller has no
        // handle from here to stop an infinite run.
        scaleAnimator.repeatCount = ObjectAnimator.INFINITE
    }
    scaleAnimator.start()
}
