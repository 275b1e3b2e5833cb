/*
 * Shows each suggestion string as one row of the nested list built by SuggestListViewBinder. The
 * holder receives the click listener that was set on this binder when the holder was created.
 */
package com.valrevo.faq.viewdelegate

import android.view.LayoutInflater
import android.view.ViewGroup
import com.valrevo.databinding.ViewdelegateSuggestListItemBinding
import com.valrevo.mvvm.base.multitype.BaseItemViewBinder
import listener.ItemClickListener

class SuggestListItemViewBinder : BaseItemViewBinder<String, SuggestListItemViewBinder.ViewHolder>() {
    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ViewHolder {
        return ViewHolder(ViewdelegateSuggestListItemBinding.inflate(inflater, parent, false),
            mItemClickListener
        )
    }

    /**
     * The class is nested rather than inner, so it reaches the click listener only through its
     * constructor argument.
     */
    class ViewHolder(
        private val binding: ViewdelegateSuggestListItemBinding,
        onItemClickListener: ItemClickListener<String>?): BaseViewHolder<String>(binding.root, onItemClickListener) {
        override fun bindData(model: String) {
            binding.suggestItemTv.text = model
        }
    }
}
