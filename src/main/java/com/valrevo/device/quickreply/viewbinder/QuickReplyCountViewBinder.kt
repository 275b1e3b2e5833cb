/*
 * Supplies the list row for a QuickReplyCount item. It inflates the count layout and hands the
 * binder's mItemClickListener to each holder it creates.
 */
package com.valrevo.device.quickreply.viewbinder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.renrolin.aqfit.R
import com.valrevo.databinding.ActivityQuickReplyItemCountBinding
import com.valrevo.device.quickreply.bean.QuickReplyCount
import com.valrevo.mvvm.base.multitype.BaseItemViewBinder
import listener.ItemClickListener

class QuickReplyCountViewBinder : BaseItemViewBinder<QuickReplyCount, QuickReplyCountViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val binding = ActivityQuickReplyItemCountBinding.inflate(inflater, parent, false)
        return ViewHolder(binding, mItemClickListener)
    }

    class ViewHolder(private val binding: ActivityQuickReplyItemCountBinding, itemClickListener: ItemClickListener<QuickReplyCount>?) :
        BaseViewHolder<QuickReplyCount>(binding.root, itemClickListener) {
        override fun bindData(model: QuickReplyCount) {
            // Fills the reply_count string resource with model.count through String.format. The
            // resource is read through the item view's context, so it follows that context's
            // configuration.
            binding.countText.text = String.format(itemView.context.getString(R.string.reply_count), model.count)
        }
    }
}
