package com.valrevo.mvvm.base.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * Radar-like ripple shown while searching for or binding a device: circles grow from the centre
 * and fade out, a new one every [SPAWN_STEP] of growth, between [start] and [stop].
 */
class WhewView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }

    /** Radii of the circles currently drawn, as a fraction (0..1) of the largest radius. */
    private val ripples = ArrayList<Float>()
    private var running = false

    fun start() {
        if (running) return
        running = true
        if (ripples.isEmpty()) ripples.add(0f)
        invalidate()
    }

    fun stop() {
        running = false
        ripples.clear()
        invalidate()
    }

    fun isStarting(): Boolean = running

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (!running) return
        val maxRadius = minOf(width, height) / 2f
        val cx = width / 2f
        val cy = height / 2f
        for (fraction in ripples) {
            paint.alpha = ((1f - fraction) * 255).toInt()
            canvas.drawCircle(cx, cy, fraction * maxRadius, paint)
        }
        for (i in ripples.indices) ripples[i] = ripples[i] + GROWTH
        ripples.removeAll { it >= 1f }
        if (ripples.isEmpty() || ripples.last() >= SPAWN_STEP) ripples.add(0f)
        postInvalidateOnAnimation()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        running = false
    }

    private companion object {
        const val GROWTH = 0.005f
        const val SPAWN_STEP = 0.35f
    }
}
