/*
 * Shows plain strings as rows of a multitype list. The binder inflates one row layout per holder
 * and passes its item click listener into it, and the holder sets the string as the row's only
 * text.
 */
package com.valrevo.faq.viewdelegate

import android.view.LayoutInflater
import android.view.ViewGroup
import com.valrevo.databinding.ViewdelegateFeedbackNewListItemBinding
import com.valrevo.mvvm.base.multitype.BaseItemViewBinder
import listener.ItemClickListener

class FeedbackListViewBinder : BaseItemViewBinder<String, FeedbackListViewBinder.ViewHolder>() {
    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ViewHolder {
        return ViewHolder(ViewdelegateFeedbackNewListItemBinding.inflate(inflater, parent, false),
            mItemClickListener
        )
    }

    inner class ViewHolder(
        private val binding: ViewdelegateFeedbackNewListItemBinding,
        onItemClickListener: ItemClickListener<String>?): BaseViewHolder<String>(binding.root, onItemClickListener) {
        /**
         * Each call replaces the text, so a recycled row never keeps an earlier string.
         */
        override fun bindData(model: String) {
            binding.feedbackTv.text = model
        }
    }
}
