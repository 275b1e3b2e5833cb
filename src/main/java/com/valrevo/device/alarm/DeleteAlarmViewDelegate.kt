/*
 * Binds alarm entities into delete-mode list rows that show the time as HH:mm and the decoded
 * repeat days, with an icon that reports the row's entity to the listener. onCreateViewHolder
 * inflates the delete-row layout and passes the listener to a ViewHolder. onBindViewHolder fills
 * the texts and stores the entity that the icon's handler reads at click time. formatRepeat
 * decodes the repeat mask the same way as the enable-switch rows, reading only bits 1..7.
 */
package com.valrevo.device.alarm

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.util.setOnSingleClickListener
import com.drakeet.multitype.ItemViewDelegate
import com.renrolin.aqfit.R
import com.valrevo.device.AlarmEntity

class DeleteAlarmViewDelegate(private val listener: OnDeleteListener) :
    ItemViewDelegate<AlarmEntity, DeleteAlarmViewDelegate.ViewHolder>() {

    interface OnDeleteListener {
        fun onDelete(item: AlarmEntity)
    }

    /**
     * Position i - 1 holds the name for day bit i, so Monday is bit 1 and Sunday bit 7.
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

    // Bits 1..7 of the repeat mask stand for Monday..Sunday.
    fun formatRepeat(context: Context, type: Int, repeat: Int): String {
        val builder = StringBuilder()
        // Bit 0 is dropped before the check, so the enable flag never changes the text; 0 gives
        // the no-repeat label and 127 the every-day label.
        return when (repeat shr 1) {
            0 -> builder.append(context.getString(R.string.device_alarm_no_repeat)).toString()
            127 -> builder.append(context.getString(R.string.device_alarm_everyday)).toString()
            else -> {
                // Runs i = 1..7; repeat 0b1000010 (bits 1 and 6) yields Monday、Saturday.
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
            // Hour 7 and minute 5 show as 07:05.
            timeView.text = "%02d:%02d".format(item.hour, item.minute)
            repeatView.text = formatRepeat(holder.itemView.context, item.type, item.repeat)
            entity = item
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.activity_device_alarm_list_delete_item, parent, false)
        return ViewHolder(view, listener)
    }

    class ViewHolder(itemView: View, listener: OnDeleteListener) : RecyclerView.ViewHolder(itemView) {
        var entity: AlarmEntity? = null
        val timeView: TextView = itemView.findViewById(R.id.tv_time)
        val repeatView: TextView = itemView.findViewById(R.id.tv_label_repeat)
        val deleteIcon: ImageView = itemView.findViewById(R.id.iv_delete)

        init {
            // Reads entity when clicked, so the icon deletes the item most recently bound to this
            // holder.
            deleteIcon.setOnSingleClickListener { listener.onDelete(entity!!) }
        }
    }
}
