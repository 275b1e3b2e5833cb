/*
 * Binds alarm entities into list rows that show the time as HH:mm, the repeat days decoded from a
 * bit mask, and an enable switch. onCreateViewHolder inflates a row and hands the listener to a
 * ViewHolder. That holder's click handlers read the entity that onBindViewHolder last stored on
 * it. A row tap reports that entity, and a user toggle of the switch reports the entity's sort
 * value with the new state. Bit 0 of the mask drives the switch and bits 1..7 drive the day text.
 */
package com.valrevo.device.alarm

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.ItemViewDelegate
import com.renrolin.aqfit.R
import com.valrevo.device.AlarmEntity

class AlarmViewDelegate(private val listener: OnAlarmActionListener) :
    ItemViewDelegate<AlarmEntity, AlarmViewDelegate.ViewHolder>() {

    interface OnAlarmActionListener {
        fun onItemClicked(item: AlarmEntity)
        fun onEnableChanged(id: Int, enabled: Boolean)
    }

    /**
     * Indexed by day bit minus one, so bit 1 maps to index 0 (Monday) and bit 7 to index 6
     * (Sunday).
     */
    private val weekdayNames = intArrayOf(
        R.string.device_alarm_monday,
        R.string.device_alarm_tuesday,
        R.string.device_alarm_wednesday,
        R.string.device_alarm_thursday,
        R.string.device_alarm_friday,
        R.string.device_alarm_saturday,
        R.string.device_alarm_sunday
    )

    // Bit 0 of the repeat mask is the on/off flag.
    fun isRepeatEnabled(repeat: Int): Boolean = 1 and repeat == 1

    // Bits 1..7 of the repeat mask stand for Monday..Sunday.
    fun formatRepeat(context: Context, type: Int, repeat: Int): String {
        val builder = StringBuilder()
        // Shifting out bit 0 leaves the seven day bits: 0 means no day is set and 127 means all
        // seven are set, so each gets one label instead of a list.
        return when (repeat shr 1) {
            0 -> builder.append(context.getString(R.string.device_alarm_no_repeat)).toString()
            127 -> builder.append(context.getString(R.string.device_alarm_everyday)).toString()
            else -> {
                // Walks i from 1 to 7 and appends the name of each set day, with a separator
                // before every name but the first; repeat 11 (bits 0, 1, 3) gives Monday、Thursday.
                var i = 1
                do {
                    val j = i + 1
                    if (repeat shr i and 1 > 0) {
                        if (builder.isNotEmpty()) {
                            builder.append("、")
                        }
                        builder.append(context.getString(weekdayNames[i - 1]))
                    }
                    i = j
                } while (j <= 7)
                builder.toString()
            }
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, item: AlarmEntity) {
        with(holder) {
            // Setting isChecked here fires the switch listener, which ignores it because the
            // switch is not pressed.
            enableSwitch.isChecked = isRepeatEnabled(item.repeat)
            timeView.text = "%02d:%02d".format(item.hour, item.minute)
            repeatView.text = formatRepeat(holder.itemView.context, item.type, item.repeat)
            entity = item
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.activity_device_alarm_list_item, parent, false)
        return ViewHolder(view, listener)
    }

    class ViewHolder(itemView: View, listener: OnAlarmActionListener) : RecyclerView.ViewHolder(itemView) {
        var entity: AlarmEntity? = null
        val enableSwitch: SwitchCompat = itemView.findViewById(R.id.sc_enable)
        val timeView: TextView = itemView.findViewById(R.id.tv_time)
        val repeatView: TextView = itemView.findViewById(R.id.tv_label_repeat)

        init {
            // entity is only set by onBindViewHolder, so these handlers read whatever item the
            // recycled holder was last bound to.
            itemView.setOnClickListener { listener.onItemClicked(entity!!) }
            enableSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
                if (buttonView.isPressed) {
                    listener.onEnableChanged(entity?.sort!!, isChecked)
                }
            }
        }
    }
}
