/*
 * Binds MessageItem rows in a MultiType RecyclerView list, each with an app name and an on/off
 * switch. A delegate-wide flag decides whether a switch shows item.enable or is forced off. The
 * flag is only read during binding, so the adapter must rebind after setSwitchEnabled. Only
 * toggles made by the user reach the listener.
 */
package com.valrevo.device.message

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.ItemViewDelegate
import com.renrolin.aqfit.R

class MessageViewDelegate(private val listener: OnEnableChangeListener) :
    ItemViewDelegate<MessageItem, MessageViewDelegate.ViewHolder>() {

    private var switchEnabled: Boolean = false

    override fun onBindViewHolder(holder: ViewHolder, item: MessageItem) = holder.run {
        nameView.text = item.name
        enableSwitch.isChecked = if (switchEnabled) item.enable else false
        this.item = item
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup) =
        ViewHolder(
            LayoutInflater.from(context).inflate(R.layout.activity_device_message_item, parent, false),
            listener
        )

    /**
     * 为false时onBindViewHolder中所有开关均显示为关闭,为true时由item.enable决定
     */
    fun setSwitchEnabled(enabled: Boolean) {
        switchEnabled = enabled
    }

    class ViewHolder(itemView: View, listener: OnEnableChangeListener) : RecyclerView.ViewHolder(itemView) {

        /**
         * Set on every bind and read by the switch listener to find which package a toggle belongs
         * to.
         */
        var item: MessageItem? = null

        val nameView: TextView = itemView.findViewById(R.id.tv_name)
        val enableSwitch: SwitchCompat = itemView.findViewById(R.id.sc_enable)

        init {
            // The isPressed check drops the change events that setting isChecked fires during
            // binding. Because of it, rebinding a recycled row never calls onEnableChanged.
            enableSwitch.setOnCheckedChangeListener { buttonView, b ->
                if (buttonView.isPressed) {
                    listener.onEnableChanged(item?.packageName!!, isChecked = b)
                }
            }
        }
    }

    interface OnEnableChangeListener {
        fun onEnableChanged(packageName: String, isChecked: Boolean)
    }
}
