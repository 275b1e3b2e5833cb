/*
 * Inflates one icon view for each ThirdPartyItem and forwards taps on that icon to the binder's
 * click listener. onCreateViewHolder passes mItemClickListener into each new holder as it is
 * created, so a holder keeps the listener the binder held at that moment.
 */
package com.valrevo.loginregist.viewbinder

import android.view.LayoutInflater
import android.view.ViewGroup

import listener.ItemClickListener
import app.util.setOnSingleClickListener

import com.valrevo.databinding.ViewdelegateThirdpartyItemBinding
import com.valrevo.loginregist.bean.ThirdPartyItem
import com.valrevo.mvvm.base.multitype.BaseItemViewBinder

class ThirdPartyItemViewBinder : BaseItemViewBinder<ThirdPartyItem, ThirdPartyItemViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val binding = ViewdelegateThirdpartyItemBinding.inflate(inflater, parent, false)
        return ViewHolder(binding, mItemClickListener)
    }

    class ViewHolder(viewBinding: ViewdelegateThirdpartyItemBinding, itemClickListener: ItemClickListener<ThirdPartyItem>?) :
        BaseItemViewBinder.BaseViewHolder<ThirdPartyItem>(viewBinding.root) {
        private val binding: ViewdelegateThirdpartyItemBinding = viewBinding

        init {
            // The click handler is set once per holder and reads model at tap time, so it reports
            // whichever item the holder carries then; a null model or listener makes the tap do
            // nothing.
            binding.ivIco.setOnSingleClickListener {
                model?.let { item -> itemClickListener?.onItemClick(item) }
            }
        }

        override fun bindData(model: ThirdPartyItem) {
            // Only the icon is shown; the name is not bound to any view here.
            binding.ivIco.setImageResource(model.ico)
        }
    }
}
