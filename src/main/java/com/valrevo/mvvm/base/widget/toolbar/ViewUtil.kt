package com.valrevo.mvvm.base.widget.toolbar

import android.graphics.drawable.Drawable
import android.widget.TextView

object ViewUtil {
    /**
     * 设置图片的大小
     *
     * @param tv       TextView
     * @param resId    图片 资源
     * @param position 0  1  2  3  代表 左上右下
     * @param width    图片的 宽度
     * @param height   图片的 高度
     */
    fun setDrawablePadding(tv: TextView, resId: Int, position: Int, width: Int, height: Int) {
        // Position indexes left, top, right, bottom in setCompoundDrawables order.
        require(position in 0..3) { "wow ,not so good" }
        // The other three slots stay null, so any drawables already on the other sides are
        // cleared.
        val drawables = arrayOfNulls<Drawable>(4)
        var drawable: Drawable? = null
        // A resId of -1 means no image: the chosen side is cleared too.
        if (resId != -1) {
            drawable = tv.context.resources.getDrawable(resId)
        }
        // setCompoundDrawables draws nothing without bounds, so the size is set here, for example
        // 0,0,48,48 for a 48-pixel square.
        drawable?.setBounds(0, 0, width, height)
        drawables[position] = drawable
        tv.setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3])
    }

    /**
     * 设置图片的大小  针对正方形的图片
     *
     * @param tv       TextView
     * @param resId    图片 资源
     * @param position 0  1  2  3  代表 左上右下
     * @param widthAndHeight    图片的 宽和高(设置的都一样)
     */
    fun setDrawablePadding(tv: TextView, resId: Int, position: Int, widthAndHeight: Int) {
        require(position in 0..3) { "wow ,not so good" }
        val drawables = arrayOfNulls<Drawable>(4)
        var drawable: Drawable? = null
        if (resId != -1) {
            drawable = tv.context.resources.getDrawable(resId)
        }
        drawable?.setBounds(0, 0, widthAndHeight, widthAndHeight)
        drawables[position] = drawable
        tv.setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3])
    }

    /**
     * 按图片的 最小宽高 设置图片大小
     *
     * @param tv       TextView
     * @param resId    图片 资源
     * @param position 0  1  2  3  代表 左上右下
     */
    fun setDrawablePadding(tv: TextView, resId: Int, position: Int) {
        require(position in 0..3) { "wow ,not so good" }
        val drawables = arrayOfNulls<Drawable>(4)
        var drawable: Drawable? = null
        if (resId != -1) {
            drawable = tv.context.resources.getDrawable(resId)
        }
        if (drawable != null) {
            // Sizes the drawable to its own minimum width and height instead of a given size.
            drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        }
        drawables[position] = drawable
        tv.setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3])
    }
}
