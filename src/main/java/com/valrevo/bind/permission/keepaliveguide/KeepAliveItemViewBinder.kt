/*
 * Binds each KeepAliveGuide to a list row that shows its icon and description, and forwards taps
 * on the icon to the binder's item click listener.
 */
package com.valrevo.bind.permission.keepaliveguide

import android.view.LayoutInflater
import android.view.ViewGroup
import app.util.setOnSingleClickListener
import com.valrevo.bind.permission.bean.KeepAliveGuide
import com.valrevo.databinding.ActivityBindKeepAliveGuideItemBinding
import com.valrevo.mvvm.base.multitype.BaseItemViewBinder
import listener.ItemClickListener

class KeepAliveItemViewBinder : BaseItemViewBinder<KeepAliveGuide, KeepAliveItemViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        // The listener is read when each holder is created, so a listener set later reaches only
        // holders created afterwards.
        return ViewHolder(ActivityBindKeepAliveGuideItemBinding.inflate(inflater, parent, false), mItemClickListener)
    }

    /**
     * ViewHolder
     * @property binding ActivityBindKeepAliveGuideItemBinding
     * @param itemClickListener ItemClickListener<KeepAliveGuide>?
     * @constructor
     */
    class ViewHolder(viewBinding: ActivityBindKeepAliveGuideItemBinding,
                     itemClickListener: ItemClickListener<KeepAliveGuide>?) :
        BaseItemViewBinder.BaseViewHolder<KeepAliveGuide>(viewBinding.root) {

        private val binding = viewBinding

        init {
            binding.ivIco.setOnSingleClickListener {
                // A tap does nothing while model is null or when no listener was given.
                model?.let { itemClickListener?.onItemClicked(it) }
            }
        }

        /**
         * Runs on every bind, so a recycled holder is fully overwritten with the new item's icon
         * and text.
         */
        override fun bindData(model: KeepAliveGuide) {
            binding.ivIco.setImageResource(model.iconRes)
            binding.tvDesc.setText(model.descRes)
        }

    }

}
