/*
 * Shows each style item in a list cell: the dial background and tinted text bitmaps go into two
 * image views, and a check mark is visible only for the checked item. The click listener is passed
 * on to BaseViewHolder.
 */
package com.valrevo.device.dial.custom.zh.style

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.util.setVisibleIf
import com.renrolin.aqfit.R
import com.valrevo.device.dial.custom.zh.bean.DialCustomStyleItem
import com.valrevo.mvvm.base.multitype.BaseItemViewBinder
import listener.ItemClickListener

class DialCustomStyleItemViewBinder(private val listener: ItemClickListener<DialCustomStyleItem>) :
    BaseItemViewBinder<DialCustomStyleItem, DialCustomStyleItemViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(
            inflater.inflate(
                R.layout.viewdelegate_custom_dial_text_style, parent, false
            ), listener
        )
    }

    class ViewHolder constructor(itemView: View, listener: ItemClickListener<DialCustomStyleItem>) :
        BaseViewHolder<DialCustomStyleItem>(itemView, listener) {
        private val bgImage: ImageView = itemView.findViewById(R.id.iv_custom_bg)    //背景图
        private val textStyleImage: ImageView = itemView.findViewById(R.id.iv_text_style)
        private val checkedImage: ImageView = itemView.findViewById(R.id.iv_checked)

        /**
         * Sets all three views on every bind because holders are recycled. setVisibleIf hides the
         * check mark again for unchecked items.
         */
        override fun bindData(model: DialCustomStyleItem) {
            bgImage.setImageBitmap(model.customDialBg)
            textStyleImage.setImageBitmap(model.customDialTextBg)
            checkedImage.setVisibleIf(model.checked)
        }
    }
}
