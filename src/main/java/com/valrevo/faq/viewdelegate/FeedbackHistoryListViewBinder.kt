/*
 * Turns each feedback history record into a row of a multitype RecyclerView list.
 * onCreateViewHolder inflates the row layout and hands the binder's item click listener to the
 * holder. bindData then copies the record's four strings into the question and reply text and time
 * views.
 */
package com.valrevo.faq.viewdelegate

import android.view.LayoutInflater
import android.view.ViewGroup
import com.valrevo.databinding.ViewdelegateFeedbackHistoryListItemBinding
import com.valrevo.faq.bean.FeedbackHistoryInfo.HistoryInfo
import com.valrevo.mvvm.base.multitype.BaseItemViewBinder
import listener.ItemClickListener

class FeedbackHistoryListViewBinder : BaseItemViewBinder<HistoryInfo, FeedbackHistoryListViewBinder.ViewHolder>() {
    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ViewHolder {
        // The row is inflated with attachToRoot false because the RecyclerView attaches item views
        // itself.
        return ViewHolder(ViewdelegateFeedbackHistoryListItemBinding.inflate(inflater, parent, false),
            mItemClickListener
        )
    }

    inner class ViewHolder(
        private val binding: ViewdelegateFeedbackHistoryListItemBinding,
        onItemClickListener: ItemClickListener<HistoryInfo>?): BaseViewHolder<HistoryInfo>(binding.root, onItemClickListener) {
        /**
         * Each call overwrites all four views, so a recycled row keeps nothing from its previous
         * record.
         */
        override fun bindData(model: HistoryInfo) {
            binding.questionTxtTv.text = model.questionTxt
            binding.questionTimeTv.text = model.questionTime
            binding.replyTxtTv.text = model.replyTxt
            binding.replyTimeTv.text = model.replayTime
        }
    }
}
