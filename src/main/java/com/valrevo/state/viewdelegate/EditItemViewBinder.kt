/*
 * Registers a list row type for StateEditItem: onCreateViewHolder inflates the edit layout and
 * passes the binder's item click listener to the holder. bindData sets nothing from the model, so
 * every edit row looks the same and only reports clicks through that listener.
 */
package com.valrevo.state.viewdelegate

import android.view.LayoutInflater
import android.view.ViewGroup
import com.valrevo.databinding.FragmentStateItemEditBinding
import com.valrevo.mvvm.base.multitype.BaseItemViewBinder
import com.valrevo.state.bean.StateEditItem
import listener.ItemClickListener

class EditItemViewBinder : BaseItemViewBinder<StateEditItem, EditItemViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(FragmentStateItemEditBinding.inflate(inflater, parent, false),mItemClickListener)
    }

    class ViewHolder(viewBinding: FragmentStateItemEditBinding, itemClickListener: ItemClickListener<StateEditItem>?) : BaseViewHolder<StateEditItem>(viewBinding.root,itemClickListener) {
        override fun bindData(model: StateEditItem) {

        }
    }

}
