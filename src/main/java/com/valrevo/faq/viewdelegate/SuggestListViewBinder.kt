/*
 * Shows a whole list of suggestion strings as one row that holds its own nested RecyclerView. Each
 * bind fills the holder's MultiTypeAdapter with the strings and registers
 * SuggestListItemViewBinder for String items. It then sends item clicks through ItemClickForwarder
 * to the lambda given to setOnSuggestClickListener. The forwarder reads that lambda at click time,
 * so it may be set after binding, and clicks are dropped while it is null.
 */
package com.valrevo.faq.viewdelegate

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.drakeet.multitype.MultiTypeAdapter
import com.valrevo.databinding.ViewdelegateSuggestListBinding
import com.valrevo.mvvm.base.multitype.BaseItemViewBinder
import listener.ItemClickListener

class SuggestListViewBinder : BaseItemViewBinder<List<String>, SuggestListViewBinder.ViewHolder>() {
    /**
     * Receives the clicked suggestion text and stays null until setOnSuggestClickListener is
     * called.
     */
    private var listener : ((clickStr: String) -> Unit) ?= null

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ViewHolder {
        return ViewHolder(ViewdelegateSuggestListBinding.inflate(inflater, parent, false),
            mItemClickListener
        )
    }

    fun setOnSuggestClickListener(listener: (clickStr: String) -> Unit) {
        this.listener = listener
    }

    inner class ViewHolder(
        private val binding: ViewdelegateSuggestListBinding,
        onItemClickListener: ItemClickListener<List<String>>?): BaseViewHolder<List<String>>(binding.root, onItemClickListener) {
        /**
         * Each holder owns one adapter, which a recycled row reuses with the new list.
         */
        private val adapter = MultiTypeAdapter()

        override fun bindData(model: List<String>) {
            adapter.items = model
            val layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.VERTICAL, false)
            binding.suggestRv.setLayoutManager(layoutManager)
            // On every bind a new layout manager and item binder are created, and the binder is
            // registered again for String on the same adapter.
            val viewBinder = SuggestListItemViewBinder()
            // The forwarder keeps the outer binder rather than the lambda, so a listener set later
            // still receives clicks.
            viewBinder.setOnItemClickListener(ItemClickForwarder(this@SuggestListViewBinder))
            adapter.register(String::class.java, viewBinder)
            binding.suggestRv.adapter = adapter
        }
    }

    // Passes clicks on a suggestion item on to the binder's listener
    class ItemClickForwarder(private val adapter: SuggestListViewBinder) : ItemClickListener<String> {
        /**
         * Passes the clicked string to the binder's listener if one is set. With no listener the
         * click does nothing.
         */
        override fun onItemClick(item: String) {
            adapter.listener?.invoke(item)
        }
    }
}
