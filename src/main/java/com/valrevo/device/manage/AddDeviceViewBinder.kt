/*
 * Renders the AddDevice marker row with a fixed layout. The base binder's mItemClickListener is
 * passed to each ViewHolder, so taps on the row reach the listener set on this binder.
 */
package com.valrevo.device.manage

import android.view.LayoutInflater
import android.view.ViewGroup

import listener.ItemClickListener

import com.valrevo.databinding.ActivityDeviceManageAddDeviceBinding
import com.valrevo.device.bean.AddDevice
import com.valrevo.mvvm.base.multitype.BaseItemViewBinder

class AddDeviceViewBinder :
    BaseItemViewBinder<AddDevice, AddDeviceViewBinder.ViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(
            ActivityDeviceManageAddDeviceBinding.inflate(inflater, parent, false),
            mItemClickListener
        )
    }

    class ViewHolder(binding: ActivityDeviceManageAddDeviceBinding, mItemClickListener: ItemClickListener<AddDevice>?) :
        BaseItemViewBinder.BaseViewHolder<AddDevice>(
            binding.root,
            mItemClickListener
        ) {
        /**
         * The row's content never depends on the model, so there is nothing to bind.
         */
        override fun bindData(model: AddDevice) {
            // nothing
        }
    }
}
