/*
 * Shows device database rows in a MultiType RecyclerView list. onCreateViewHolder inflates a row
 * and hands the holder the click listener current at that moment. onBindViewHolder stores the row
 * on the holder and fills in the name, MAC address, action label and icon. The action label
 * follows unbindMode at bind time, so set the listener before rows are created.
 */
package com.valrevo.device.manage

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.ItemViewBinder
import com.renrolin.aqfit.R
import com.valrevo.database.entities.DBDeviceBean
import com.valrevo.databinding.ActivityDeviceManageItemBinding
import app.util.loadUrlImage
import app.util.setOnSingleClickListener
import listener.ItemClickListener

class ManageViewBinder : ItemViewBinder<DBDeviceBean, ManageViewBinder.ViewHolder>() {

    /**
     * Each ViewHolder captures this when it is created, so replacing it later does not reach
     * holders already built.
     */
    private var itemClickListener: ItemClickListener<DBDeviceBean>? = null
    /**
     * Read on every bind, so rows already on screen change their label only when they are rebound.
     */
    var unbindMode: Boolean = false


    override fun onBindViewHolder(holder: ViewHolder, item: DBDeviceBean) {
        // Stored before bind because holders are reused, and the click handler set up in init must
        // report the row shown now.
        holder.bean = item
        holder.bind(item)
    }


    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val binding = ActivityDeviceManageItemBinding.inflate(inflater, parent, false)
        return ViewHolder(binding, itemClickListener)
    }


    fun setOnItemClickListener(listener: ItemClickListener<DBDeviceBean>?) {
        itemClickListener = listener
    }

    /**
     * Declared inner so bind can read the binder's unbindMode.
     */
    inner class ViewHolder(
        val binding: ActivityDeviceManageItemBinding,
        clickListenerCard: ItemClickListener<DBDeviceBean>?
    ) : RecyclerView.ViewHolder(binding.root) {
        var bean: DBDeviceBean? = null

        init {
            binding.tvOperation.setOnSingleClickListener {
                // Taps before the first bind do nothing, because bean starts out null.
                bean?.let {
                    clickListenerCard?.onItemClick(it)
                }
            }
        }

        fun bind(model: DBDeviceBean) {
            binding.name.text = model.name
            binding.address.text = model.mac
            val operation = when {
                unbindMode -> R.string.device_unbind
                else -> R.string.bind_search_connect
            }
            binding.tvOperation.text = binding.root.context.getString(operation)

            val imgUrl = model.imgUrl
            // Both null and empty URLs fall back to the bundled watch icon.
            if (!imgUrl.isNullOrEmpty()) {
                binding.ivIcon.loadUrlImage(imgUrl)
            } else {
                binding.ivIcon.setImageResource(R.mipmap.icon_device_watch)
            }
        }
    }

}
