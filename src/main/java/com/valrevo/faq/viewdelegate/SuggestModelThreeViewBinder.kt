/*
 * Shows a SuggestModelThreeInfo item by writing only its suggestTitle into titleText; the holder
 * draws no other part of the model.
 */
package com.valrevo.faq.viewdelegate

import android.view.LayoutInflater
import android.view.ViewGroup
import com.valrevo.databinding.ViewdelegateSuggestModelThreeBinding
import com.valrevo.faq.bean.SuggestModelThreeInfo
import com.valrevo.mvvm.base.multitype.BaseItemViewBinder
import listener.ItemClickListener

class SuggestModelThreeViewBinder : BaseItemViewBinder<SuggestModelThreeInfo, SuggestModelThreeViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val viewHolder = ViewdelegateSuggestModelThreeBinding.inflate(inflater, parent, false)
        // The binder's item click listener is handed to each holder when it is created, and the
        // base holder wires clicks on the root view.
        return ViewHolder(viewHolder, mItemClickListener)
    }

    inner class ViewHolder(val viewBinding: ViewdelegateSuggestModelThreeBinding, itemClickListener: ItemClickListener<SuggestModelThreeInfo>?) : BaseViewHolder<SuggestModelThreeInfo>(viewBinding.root, itemClickListener) {

        override fun bindData(model: SuggestModelThreeInfo) {
            // Title text is rewritten on every bind, so a recycled holder never keeps an earlier
            // item's title.
            viewBinding.titleText.text = model.suggestTitle

        }
    }
}
