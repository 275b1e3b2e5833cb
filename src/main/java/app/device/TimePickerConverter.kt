/*
 * Fills a dialog with a title and two wheels, hours 0–23 and minutes 0–59, starting at the given
 * time. OK reads both wheels, passes hour and minute to the listener and closes the dialog; cancel
 * only closes it.
 */
package app.device

import android.graphics.drawable.ColorDrawable
import android.widget.NumberPicker
import app.date.DialogStyler
import com.renrolin.aqfit.R
import com.valrevo.mvvm.base.widget.dialog.BaseDialog
import com.valrevo.mvvm.base.widget.dialog.ViewConvertListener
import com.valrevo.mvvm.base.widget.dialog.ViewHolder

class TimePickerConverter(
    private val title: String,
    private val hour: Int,
    private val minute: Int,
    private val callback: OnTimeSetListener
) : ViewConvertListener() {

    override fun convertView(holder: ViewHolder, dialog: BaseDialog) {
        holder.setText(R.id.tv_title, title)

        val pickHour = holder.getView<NumberPicker>(R.id.picker_hour)
        // Blocks focus on the wheel's text field, so the hour changes only by scrolling.
        pickHour.descendantFocusability = NumberPicker.FOCUS_BLOCK_DESCENDANTS
        // Pads to two digits, so 7 shows as "07" while the value stays 7.
        pickHour.setFormatter { value -> String.format("%02d", value) }
        pickHour.maxValue = 23
        pickHour.minValue = 0
        // Set after the range, and the given hour is expected to fall within 0–23.
        pickHour.value = hour
        DialogStyler.setWheelBackground(pickHour, ColorDrawable(dialog.resources.getColor(android.R.color.transparent, null)))
        DialogStyler.hideDivider(pickHour)

        val pickMinute = holder.getView<NumberPicker>(R.id.picker_minute)
        pickMinute.descendantFocusability = NumberPicker.FOCUS_BLOCK_DESCENDANTS
        pickMinute.setFormatter { value -> String.format("%02d", value) }
        pickMinute.maxValue = 59
        pickMinute.minValue = 0
        pickMinute.value = minute
        DialogStyler.setWheelBackground(pickMinute, ColorDrawable(dialog.resources.getColor(android.R.color.transparent, null)))
        DialogStyler.hideDivider(pickMinute)

        // Both values are read at click time, so they reflect the last scroll, not the initial
        // time.
        holder.setOnClickListener(R.id.tv_ok) {
            val selectedHour = pickHour.value
            val selectedMinute = pickMinute.value
            callback.onTimeSet(selectedHour, selectedMinute)
            dialog.dismiss()
        }

        holder.setOnClickListener(R.id.tv_cancel) {
            dialog.dismiss()
        }
    }

    interface OnTimeSetListener {
        fun onTimeSet(hour: Int, minute: Int)
    }
}
