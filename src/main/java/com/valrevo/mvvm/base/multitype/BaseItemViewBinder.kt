package com.valrevo.mvvm.base.multitype

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.ItemViewBinder
import listener.ItemClickListener

/**
 * MultiType binder whose holders bind their item in [BaseViewHolder.bindData]. The click listener
 * set with [setOnItemClickListener] is handed to holders created afterwards.
 */
abstract class BaseItemViewBinder<T, VH : BaseItemViewBinder.BaseViewHolder<T>> : ItemViewBinder<T, VH>() {

    protected var mItemClickListener: ItemClickListener<T>? = null

    fun setOnItemClickListener(listener: ItemClickListener<T>?) {
        mItemClickListener = listener
    }

    override fun onBindViewHolder(holder: VH, item: T) {
        holder.model = item
        holder.bindData(item)
    }

    /**
     * Holder of one item. With a listener, a tap on the whole row reports the item bound last.
     */
    abstract class BaseViewHolder<T>(itemView: View, listener: ItemClickListener<T>? = null) :
        RecyclerView.ViewHolder(itemView) {

        /** The item bound last; null before the first bind. */
        var model: T? = null

        init {
            if (listener != null) {
                itemView.setOnClickListener { model?.let { listener.onItemClick(it) } }
            }
        }

        abstract fun bindData(model: T)
    }
}
