/*
 * Binds each DeviceEntity to a list row showing its cover image, name and address, and hands every
 * view holder the click listener set on this binder.
 */
package com.valrevo.bind.devicelist

import android.view.LayoutInflater
import android.view.ViewGroup
import com.renrolin.aqfit.R
import com.valrevo.databinding.ActivityBindDeviceListItemBinding
import com.valrevo.device.bean.DeviceEntity
import com.valrevo.mvvm.base.multitype.BaseItemViewBinder
import app.util.loadCircleUrlImage
import app.util.setInvisibleIf
import listener.ItemClickListener

class DeviceViewDelegate : BaseItemViewBinder<DeviceEntity, DeviceViewDelegate.ViewHolder>() {

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ViewHolder {
        // The listener is read when the holder is created, so it has to be set before the list
        // builds rows, as DeviceListActivity does before registering this binder.
        return ViewHolder(
            ActivityBindDeviceListItemBinding.inflate(inflater, parent, false),
            mItemClickListener
        )
    }

    inner class ViewHolder(
        viewBinding: ActivityBindDeviceListItemBinding,
        itemClickListener: ItemClickListener<DeviceEntity>?
    ) : BaseViewHolder<DeviceEntity>(viewBinding.root, itemClickListener) {
        val binding: ActivityBindDeviceListItemBinding = viewBinding
        override fun bindData(model: DeviceEntity) {
            // A null or empty coverUrl falls back to the bundled watch icon.
            model.coverUrl.takeIf { !it.isNullOrEmpty() }?.let {
                binding.ivIcon.loadCircleUrlImage(it)
            } ?: binding.ivIcon.setImageResource( R.mipmap.icon_device_watch)
            binding.nameTextView.text=model.name
            binding.addressTextView.text=model.address

            // Hides the separator only on the row at the list's last index.
            binding.divider.setInvisibleIf(adapterPosition == adapterItems.lastIndex)

        }
    }

}
