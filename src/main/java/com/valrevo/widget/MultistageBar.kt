/*
 * Draws a horizontal bar split into coloured segments whose lengths are proportional to their
 * weights, over a grey rounded background. `setColors` stores matching colour and weight arrays,
 * caches their sum and invalidates the view. `onDraw` then fills the background and lays the
 * segments out from left to right, each one starting where the previous one ended. Both `onDraw`
 * and `dispatchDraw` clip drawing to a rounded rectangle of `radius` pixels.
 */
package com.valrevo.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PaintFlagsDrawFilter
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Region
import android.os.Build
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt

/**
 * 分段进度条
 *
 * 各段的长度由对应的权重值的占比决定
 */
class MultistageBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private var colors: IntArray? = null
    /**
     * Sum of the current weights, recomputed on every setColors call and used as the divisor for
     * each segment width.
     */
    private var totalWeight = 0f
    private var weights: FloatArray? = null
    private val path = Path()
    /**
     * Corner radius in pixels, used directly for both clip paths.
     */
    private var radius = 20.0f

    /**
     * 矩形绘制
     */
    private var backgroundRect = RectF()
    private var backgroundPaint = Paint()
    private val foregroundRect = RectF()
    private var foregroundPaint = Paint()

    init {
        init()
    }

    /**
     * 根据权重计算该条柱状块的长度
     */
    private fun getWidthForWeight(weight: Float, totalWeight: Float): Float {
        // Adding 0.5 before the caller's toInt() rounds to the nearest pixel. Example: width 300
        // with weights 1 and 2 gives 100.5 → 100 and 200.5 → 200. If every weight is 0, 0/0 yields
        // NaN, toInt() turns that into 0, and every segment is skipped.
        return width * (weight / totalWeight) + 0.5f
    }

    /**
     * 初始化画笔等各种必要对象
     */
    private fun init() {
        backgroundPaint.style = Paint.Style.FILL_AND_STROKE
        backgroundPaint.color = Color.parseColor("#d9d9d9")
        foregroundPaint.style = Paint.Style.FILL_AND_STROKE
        foregroundPaint.color = Color.RED
    }

    public override fun dispatchDraw(canvas: Canvas) {
        path.reset()
        val rectF = RectF(0f, 0f, measuredWidth.toFloat(), measuredHeight.toFloat())
        path.addRoundRect(rectF, radius, radius, Path.Direction.CW)
        canvas.drawFilter = PaintFlagsDrawFilter(
            0,
            Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG
        )
        // From Android P onward, clipPath with REPLACE or other expanding Region ops is not
        // supported, so only the intersecting overload is used there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            canvas.clipPath(path)
        } else {
            canvas.clipPath(path, Region.Op.REPLACE)
        }
        super.dispatchDraw(canvas)
    }

    public override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // 画背景
        backgroundRect[0f, 0f, width.toFloat()] = height.toFloat()
        path.reset()
        path.addRoundRect(backgroundRect, radius, radius, Path.Direction.CW)
        // Clipping here keeps the square segment rectangles inside the rounded corners.
        canvas.clipPath(path)
        canvas.drawRect(backgroundRect, backgroundPaint)

        // 画柱
        val weights = weights
        val colors = colors
        if (weights != null && colors != null) {
            var left = 0
            val height = getHeight()
            for (i in weights.indices) {
                // 设置当前块的颜色
                foregroundPaint.color = colors[i]

                // 计算当前块的长度
                val widthForWeight = getWidthForWeight(weights[i], totalWeight).toInt()
                // Zero-width segments are skipped without moving `left`, so the next segment
                // starts at the same x.
                if (widthForWeight == 0) {
                    continue
                }

                // 绘制矩形
                foregroundRect[left.toFloat(), 0f, (left + widthForWeight).toFloat()] = height.toFloat()
                canvas.drawRect(foregroundRect, foregroundPaint)
                // `left` grows by each rounded width, so the segments abut and their total can
                // differ from the view width by a few pixels.
                left += widthForWeight
            }
        }
    }


    /**
     * 设置每种颜色的权重
     *
     * 颜色和权重数组的长度必须一致，即每个颜色值对应一个权重值
     *
     * @param colors  各个柱的颜色值
     * @param weights 各个柱的权重值
     */
    fun setColors(
        @ColorInt colors: IntArray,
        weights: FloatArray
    ) {
        // Equal lengths keep colors[i] paired with weights[i] in the drawing loop.
        require(colors.size == weights.size) { "colors And weights length must be same" }
        this.colors = colors
        this.weights = weights
        totalWeight = 0f
        for (weight in weights) {
            totalWeight += weight
        }
        invalidate()
    }

    /**
     * 圆角度
     */
    fun setRadius(radius: Float) {
        // The new radius does not trigger invalidate(); it takes effect on the next redraw.
        this.radius = radius
    }
}
