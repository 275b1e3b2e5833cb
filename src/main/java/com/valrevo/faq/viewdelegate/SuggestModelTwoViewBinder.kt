/*
 * Shows a SuggestTitleItemInfo as a horizontal, scrollable row of SuggestTitleInfo titles inside a
 * nested RecyclerView. Each bind loads the titles into the holder's own MultiTypeAdapter and
 * registers a new SuggestTitleViewItemBinder with a click handler. A tap reports the title to
 * itemSelectListener, sets the select flag on that title alone, redraws the row, then posts a
 * scroll to the tapped position through a Handler, so the scroll runs after the click handling has
 * returned.
 */
package com.valrevo.faq.viewdelegate

import android.os.Handler
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.drakeet.multitype.MultiTypeAdapter
import com.valrevo.databinding.ViewdelegateSuggestModelTwoBinding
import com.valrevo.faq.bean.SuggestTitleInfo
import com.valrevo.faq.bean.SuggestTitleItemInfo
import com.valrevo.mvvm.base.multitype.BaseItemViewBinder
import listener.ItemClickListener
import logging.Logger

class SuggestModelTwoViewBinder : BaseItemViewBinder<SuggestTitleItemInfo, SuggestModelTwoViewBinder.ViewHolder>() {

    /**
     * Receives the tapped title before the select flags are changed.
     */
    private var itemSelectListener: ((SuggestTitleInfo) -> Unit)? = null

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val viewHolder = ViewdelegateSuggestModelTwoBinding.inflate(inflater, parent, false)
        return ViewHolder(viewHolder, mItemClickListener)
    }

    fun setItemSelectListener(itemSelectListener: ((SuggestTitleInfo) -> Unit)) {
        this.itemSelectListener = itemSelectListener
    }

    inner class ViewHolder(val viewBinding: ViewdelegateSuggestModelTwoBinding, itemClickListener: ItemClickListener<SuggestTitleItemInfo>?) : BaseViewHolder<SuggestTitleItemInfo>(viewBinding.root, itemClickListener) {
        /**
         * One adapter per holder, kept across binds; only its items are replaced on each bind.
         */
        private var adapter = MultiTypeAdapter()
        private var scrollPosition = 0
        // Scrolls the title list to the last selected position; posted through the handler
        private val scrollRunnable = Runnable { viewBinding.recyclerView.scrollToPosition(scrollPosition) }
        /**
         * The no-argument Handler is tied to the looper of the thread that builds the holder, so
         * posted scrolls run on that thread.
         */
        private val handler = Handler()

        override fun bindData(model: SuggestTitleItemInfo) {
            adapter.items = model.suggestTitleInfos
            val binder = SuggestTitleViewItemBinder()
            val layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
            viewBinding.recyclerView.layoutManager = layoutManager
            binder.setOnItemClickListener(object : ItemClickListener<SuggestTitleInfo> {
                override fun onItemClick(model: SuggestTitleInfo) {
                    Logger.log("model = ${model.suggestName}")
                    itemSelectListener?.invoke(model)
                    // The cast relies on every item being a SuggestTitleInfo, as set from
                    // suggestTitleInfos. With titles A, B and C where A was selected, tapping C
                    // leaves A and B false and C true.
                    for (info in adapter.items as List<SuggestTitleInfo>) {
                        if (info != model) {
                            info.isSelect = false
                        } else {
                            model.isSelect = true
                        }
                    }
                    adapter.notifyDataSetChanged()
                    // indexOf finds the tapped title's position, for example 2 when the third
                    // title is tapped.
                    scrollPosition = adapter.items.indexOf(model)
                    Logger.log("smoothScroller = $scrollPosition")
                    // Posting rather than scrolling at once lets the scroll run after
                    // notifyDataSetChanged has been handled.
                    handler.post(scrollRunnable)
                }
            })
            adapter.register(SuggestTitleInfo::class.java, binder)
            itemSelectListener
            // The adapter is attached only after the binder is registered, so the row can build
            // views of the title type.
            viewBinding.recyclerView.adapter = adapter
        }
    }
}
