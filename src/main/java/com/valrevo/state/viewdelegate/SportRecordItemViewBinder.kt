/*
 * Shows a card that lists sport records in a nested RecyclerView, with a history link and an
 * empty-state text. Clicks go through two listeners stored on the outer binder. The history link
 * calls moreClickListener, and each bind wires a fresh detail binder whose item clicks are
 * forwarded to recordClickListener. Because the holder is an inner class, it reads these fields
 * when a click happens, so listeners set after holders exist still take effect.
 */
package com.valrevo.state.viewdelegate

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.util.setOnSingleClickListener
import app.util.setVisibleIf
import com.drakeet.multitype.MultiTypeAdapter
import com.valrevo.database.entities.DBSportRecordBean
import com.valrevo.databinding.FragmentStateItemSportrecordBinding
import com.valrevo.mvvm.base.multitype.BaseItemViewBinder
import com.valrevo.state.bean.SportRecordItem
import listener.ItemClickListener

class SportRecordItemViewBinder : BaseItemViewBinder<SportRecordItem, SportRecordItemViewBinder.ViewHolder>() {
    /**
     * One adapter belongs to the binder, so every holder it creates shares it. Each bind registers
     * a new detail binder on it and replaces its items.
     */
    private var recordAdapter = MultiTypeAdapter()
    private var recordClickListener: ((DBSportRecordBean) -> Unit)? = null
    private var moreClickListener: (() -> Unit)? = null

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val viewBinding = FragmentStateItemSportrecordBinding.inflate(inflater, parent, false)
        return ViewHolder(viewBinding, mItemClickListener)
    }

    fun setMoreClickListener(listener: () -> Unit) {
        moreClickListener = listener
    }

    fun setRecordClickListener(listener: (DBSportRecordBean) -> Unit) {
        recordClickListener = listener
    }

    inner class ViewHolder(val binding: FragmentStateItemSportrecordBinding, mItemClickListener: ItemClickListener<SportRecordItem>?) : BaseViewHolder<SportRecordItem>(binding.root, mItemClickListener) {
        init {
            // This is set once per holder in init rather than on each bind, so rebinding does not
            // add extra listeners. With no listener set, the click does nothing.
            binding.tvHistorySportRecord.setOnSingleClickListener {
                moreClickListener?.invoke()
            }
        }

        override fun bindData(item: SportRecordItem) {
            val recordList = item.recordList
            if (recordList != null && recordList.isNotEmpty()) {
                updateEmptyState(false)
                val recorditemDetailViewBinder = SportRecorditemDetailViewBinder()
                recorditemDetailViewBinder.setOnItemClickListener(object : ItemClickListener<DBSportRecordBean> {
                    override fun onItemClick(model: DBSportRecordBean) {
                        recordClickListener?.invoke(model)
                    }
                })
                recordAdapter.register(DBSportRecordBean::class.java, recorditemDetailViewBinder)
                // A new layout manager is created on every bind.
                binding.recyclerView.layoutManager = LinearLayoutManager(itemView.context)
                recordAdapter.items = recordList
                binding.recyclerView.adapter = recordAdapter
            } else {
                updateEmptyState(true)
            }
        }

        fun updateEmptyState(isEmpty: Boolean) {
            binding.recyclerView.setVisibleIf(!isEmpty)
            binding.tvNodata.setVisibleIf(isEmpty)
        }
    }
}
