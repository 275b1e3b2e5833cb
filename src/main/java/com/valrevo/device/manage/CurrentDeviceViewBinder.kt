/*
 * Renders the CurrentDevice row of the device list with its name, status text, icon and an unbind
 * button that appears only while editMode is true. The holder keeps the last bound item so that
 * button taps report it to the listener. editMode is read at bind time, so after it is toggled the
 * adapter must rebind the rows.
 */
package com.valrevo.device.manage

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import listener.ItemClickListener
import app.util.loadUrlImage
import app.util.setOnSingleClickListener
import app.util.setVisibleIf

import com.drakeet.multitype.ItemViewBinder
import com.renrolin.aqfit.R
import com.valrevo.databinding.ActivityDeviceManageItemBinding
import com.valrevo.device.bean.CurrentDevice

class CurrentDeviceViewBinder : ItemViewBinder<CurrentDevice, CurrentDeviceViewBinder.ViewHolder>() {
    /**
     * Read when a holder is created, so it must be set before the first holder is built; later
     * changes don't reach existing holders.
     */
    private var itemClickListener: ItemClickListener<CurrentDevice>? = null
    var editMode: Boolean = false

    fun setOnItemClickListener(listener: ItemClickListener<CurrentDevice>?){
        itemClickListener = listener
    }

    override fun onBindViewHolder(holder: ViewHolder, item: CurrentDevice) {
        holder.device = item
        holder.bindDevice(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(ActivityDeviceManageItemBinding.inflate(inflater, parent, false), itemClickListener)
    }

    inner class ViewHolder(val binding: ActivityDeviceManageItemBinding, clickListenerCard: ItemClickListener<CurrentDevice>?): RecyclerView.ViewHolder(binding.root) {
        /**
         * Updated on every bind, so a recycled holder reports the item it currently shows, not the
         * one it was created for.
         */
        var device: CurrentDevice? = null
        init {
            binding.tvOperation.setOnSingleClickListener {
                device?.let {
                    clickListenerCard?.onItemClick(it)
                }
            }
        }
        fun bindDevice(model: CurrentDevice) {
            binding.name.text = model.name
            binding.address.text = model.showText
            binding.tvOperation.text = binding.root.context.getString(R.string.device_unbind)
            binding.tvOperation.setVisibleIf(editMode)
            val imgUrl = model.imgUrl
            if (imgUrl != null && imgUrl.isNotEmpty()) {
                binding.ivIcon.loadUrlImage(imgUrl)
            }else{
                binding.ivIcon.setImageResource(R.mipmap.icon_device_watch)
            }
        }
    }
}
