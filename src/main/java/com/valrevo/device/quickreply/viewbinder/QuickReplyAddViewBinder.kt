/*
 * Supplies the list row for a QuickReplyAdd item. It inflates the add-item layout and hands the
 * binder's mItemClickListener to each new holder.
 */
package com.valrevo.device.quickreply.viewbinder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.valrevo.databinding.ActivityQuickReplyItemAddBinding
import com.valrevo.device.quickreply.bean.QuickReplyAdd
import com.valrevo.mvvm.base.multitype.BaseItemViewBinder
import listener.ItemClickListener

class QuickReplyAddViewBinder : BaseItemViewBinder<QuickReplyAdd, QuickReplyAddViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val binding = ActivityQuickReplyItemAddBinding.inflate(inflater, parent, false)
        return ViewHolder(binding, mItemClickListener)
    }

    class ViewHolder(binding: ActivityQuickReplyItemAddBinding, itemClickListener: ItemClickListener<QuickReplyAdd>?) :
        BaseViewHolder<QuickReplyAdd>(binding.root, itemClickListener) {
        /**
         * Nothing from the model is bound, so the row shows only what its layout defines.
         */
        override fun bindData(model: QuickReplyAdd) {}
    }
}
