/*
 * Binds each hex color string in a list to a row showing a filled circle of that color. It also
 * shows a mask overlay when the color is opaque white, and a check mark on the row whose adapter
 * position equals checkedPosition. onCreateViewHolder inflates the row and gives the holder the
 * binder's click listener, which may be null; bindData then parses the string and sets all three
 * views.
 */
package com.valrevo.device.dial.custom.my.style

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.util.setVisibleIf
import com.renrolin.aqfit.R
import com.valrevo.mvvm.base.multitype.BaseItemViewBinder
import com.valrevo.mvvm.base.widget.CircleImageView
import listener.ItemClickListener

/**
 * @Description: 壁纸表盘文字颜色
 */
class WallpaperDialTextColorItemViewBinder :
    BaseItemViewBinder<String, WallpaperDialTextColorItemViewBinder.ViewHolder>() {

    /**
     * 选中文本颜色位置
     */
    var checkedPosition = 0

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(
            inflater.inflate(
                R.layout.viewdelegate_wallpaper_dial_text_color,
                parent,
                false
            ), mItemClickListener
        )
    }

    /**
     * 表盘文字颜色View持有者
     *
     * @param itemView 子item view
     * @param listener item单击事件
     */
    inner class ViewHolder(
        itemView: View,
        listener: ItemClickListener<String>?
    ) : BaseViewHolder<String>(itemView, listener) {
        /**
         * 文字颜色视图
         */
        private val mColorView = itemView.findViewById<CircleImageView>(R.id.iv_text_color)

        /**
         * 文字颜色掩盖视图
         */
        private val mColorMaskView = itemView.findViewById<ImageView>(R.id.iv_text_color_mask)

        /**
         * 文字颜色选中视图
         */
        private val mCheckedView = itemView.findViewById<ImageView>(R.id.iv_checked)

        /**
         * 绑定数据
         *
         * @param colorHex 十六进制文字颜色
         */
        override fun bindData(colorHex: String) {
            // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
            // IllegalArgumentException for a string it cannot parse, so a malformed entry makes
            // the bind fail.
            val colorInt = Color.parseColor(colorHex)
            mColorView.setImageDrawable(ColorDrawable(colorInt))
            // 白色显示文本颜色掩盖
            mColorMaskView.setVisibleIf(colorInt == (-1))
            // checkedPosition is read only here, so after changing it the old and new rows must be
            // rebound before the check mark moves.
            mCheckedView.setVisibleIf(checkedPosition == adapterPosition)
        }
    }

}
