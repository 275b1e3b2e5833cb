/*
 * Draws one title in the horizontal row: its image, its name and a text color that marks whether
 * it is selected. The select flag is set by SuggestModelTwoViewBinder's click handler; this binder
 * only reads it when binding.
 */
package com.valrevo.faq.viewdelegate

import android.view.LayoutInflater
import android.view.ViewGroup
import app.util.loadUrlImage
import com.renrolin.aqfit.R
import com.valrevo.databinding.ViewdelegateSuggestTitleItemBinding
import com.valrevo.faq.bean.SuggestTitleInfo
import com.valrevo.mvvm.base.multitype.BaseItemViewBinder
import listener.ItemClickListener

class SuggestTitleViewItemBinder : BaseItemViewBinder<SuggestTitleInfo, SuggestTitleViewItemBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val viewHolder = ViewdelegateSuggestTitleItemBinding.inflate(inflater, parent, false)
        return ViewHolder(viewHolder, mItemClickListener)
    }

    class ViewHolder(val viewBinding: ViewdelegateSuggestTitleItemBinding, itemClickListener: ItemClickListener<SuggestTitleInfo>?) : BaseViewHolder<SuggestTitleInfo>(viewBinding.root, itemClickListener) {

        /**
         * Every field is set on each bind, image included, so a recycled holder never shows the
         * previous title's look.
         */
        override fun bindData(model: SuggestTitleInfo) {
            // An empty URL clears titleImg rather than loading anything.
            if (model.suggestImgUrl.isNotEmpty()) viewBinding.titleImg.loadUrlImage(model.suggestImgUrl)
            else viewBinding.titleImg.setImageDrawable(null)
            viewBinding.titleName.text = model.suggestName
            // Selected titles get orange text and all others gray; setting both branches clears
            // the color left by an earlier bind.
            if (model.isSelect) {
                viewBinding.titleName.setTextColor(itemView.resources.getColor(R.color.orange_F39F71))
            } else {
                viewBinding.titleName.setTextColor(itemView.resources.getColor(R.color.gray_666666))
            }
        }
    }
}
