/*
 * Shows a plain string as a group header row in a multitype list: the binder inflates the header
 * layout, passes the base binder's click listener to each holder, and bindData puts the string
 * into the title view.
 */
package com.valrevo.sport.list.viewbinder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.valrevo.databinding.ViewdelegateSportRecordGroupBinding
import com.valrevo.mvvm.base.multitype.BaseItemViewBinder
import listener.ItemClickListener

class SportRecordListGroupViewBinder : BaseItemViewBinder<String, SportRecordListGroupViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val binding = ViewdelegateSportRecordGroupBinding.inflate(inflater, parent, false)
        // The listener is read when each holder is created, so it must be set on the binder before
        // any rows are inflated.
        return ViewHolder(binding, mItemClickListener)
    }

    class ViewHolder(
        val viewBinding: ViewdelegateSportRecordGroupBinding,
        itemClickListener: ItemClickListener<String>?,
    ) : BaseViewHolder<String>(viewBinding.root, itemClickListener) {


        override fun bindData(model: String) {
            viewBinding.tvGroupTitle.text = model
        }


    }

}
