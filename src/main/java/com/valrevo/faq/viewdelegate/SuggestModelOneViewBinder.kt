/*
 * Shows a plain String item by putting it into contentText; the binder inflates the layout and
 * gives each holder its item click listener.
 */
package com.valrevo.faq.viewdelegate

import android.view.LayoutInflater
import android.view.ViewGroup
import com.valrevo.databinding.ViewdelegateSuggestModelOneBinding
import com.valrevo.mvvm.base.multitype.BaseItemViewBinder
import listener.ItemClickListener

class SuggestModelOneViewBinder : BaseItemViewBinder<String, SuggestModelOneViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val viewHolder = ViewdelegateSuggestModelOneBinding.inflate(inflater, parent, false)
        // The holder gets mItemClickListener as it is at creation time.
        return ViewHolder(viewHolder, mItemClickListener)
    }

    /**
     * Nested rather than inner because it needs no binder state.
     */
    class ViewHolder(val viewBinding: ViewdelegateSuggestModelOneBinding, itemClickListener: ItemClickListener<String>?) : BaseViewHolder<String>(viewBinding.root, itemClickListener) {

        override fun bindData(model: String) {
            viewBinding.contentText.text = model
        }
    }
}
