/*
 * Renders one colour style in the horizontal list. Each row shows the background bitmap, the text
 * bitmap and a check mark. The click listener is passed unchanged to BaseViewHolder with each new
 * holder.
 */
package com.valrevo.device.dial.custom.tg.style

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import listener.ItemClickListener
import app.util.setVisibleIf
import com.renrolin.aqfit.R
import com.valrevo.device.dial.custom.tg.bean.TGDialCustomStyleItem
import com.valrevo.mvvm.base.multitype.BaseItemViewBinder

class TGDialCustomStyleItemViewBinder(private val listener: ItemClickListener<TGDialCustomStyleItem>) :
    BaseItemViewBinder<TGDialCustomStyleItem, TGDialCustomStyleItemViewBinder.ViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.viewdelegate_custom_dial_text_style, parent, false)
        return ViewHolder(view, listener)
    }

    class ViewHolder(itemView: View, listener: ItemClickListener<TGDialCustomStyleItem>) : BaseViewHolder<TGDialCustomStyleItem>(itemView, listener) {
        val bgImage = itemView.findViewById<ImageView>(R.id.iv_custom_bg)
        val textStyleImage = itemView.findViewById<ImageView>(R.id.iv_text_style)
        val checkedImage = itemView.findViewById<ImageView>(R.id.iv_checked)
        /**
         * Shows the bitmaps as given: the text image was already tinted when the item was built.
         * The check mark follows model.checked, so the activity's full refresh after a tap updates
         * every row.
         */
        override fun bindData(model: TGDialCustomStyleItem) {
            bgImage.setImageBitmap(model.customDialBg)
            textStyleImage.setImageBitmap(model.customDialTextBg)
            checkedImage.setVisibleIf(model.checked)
        }

    }

}
