/*
 * Fills a dialog with a title and one wheel that picks from a fixed list of integers, then reports
 * the chosen number to a listener. The wheel works on positions 0 to size-1 and shows each integer
 * as that position's label.
 */
package app.device

import android.graphics.drawable.ColorDrawable
import android.widget.NumberPicker
import app.date.DialogStyler
import com.renrolin.aqfit.R
import com.valrevo.mvvm.base.widget.dialog.BaseDialog
import com.valrevo.mvvm.base.widget.dialog.ViewConvertListener
import com.valrevo.mvvm.base.widget.dialog.ViewHolder

class IntervalPickerConverter(
    private val title: String,
    private val currentValue: Int,
    private val values: IntArray,
    private val callback: OnValueSelectedListener
) : ViewConvertListener() {

    override fun convertView(holder: ViewHolder, dialog: BaseDialog) {
        holder.setText(R.id.tv_title, title)

        val pickerInterval = holder.getView<NumberPicker>(R.id.picker_interval)
        // Keeps the wheel's text field from taking focus, so the value changes only by scrolling.
        pickerInterval.descendantFocusability = NumberPicker.FOCUS_BLOCK_DESCENDANTS
        pickerInterval.maxValue = values.size - 1
        pickerInterval.minValue = 0
        pickerInterval.wrapSelectorWheel = false

        val displayValues = values.map { it.toString() }.toTypedArray()
        // Labels line up with positions one to one, and the label array's length equals the range
        // size.
        pickerInterval.displayedValues = displayValues

        pickerInterval.value = indexOf(currentValue)

        DialogStyler.setWheelBackground(pickerInterval, ColorDrawable(dialog.resources.getColor(android.R.color.transparent, null)))
        DialogStyler.hideDivider(pickerInterval)

        holder.setOnClickListener(R.id.tv_ok) {
            // Example: values [15, 30, 60] with the third row chosen give position 2, so 60 is
            // reported before the dialog closes.
            val selected = values[pickerInterval.value]
            callback.onValueSelected(selected)
            dialog.dismiss()
        }

        holder.setOnClickListener(R.id.tv_cancel) {
            dialog.dismiss()
        }
    }

    /**
     * Returns the position of the first equal element, so with duplicates the earliest one wins.
     */
    fun indexOf(value: Int): Int {
        for (i in values.indices) {
            if (values[i] == value) return i
        }
        return 1
    }

    interface OnValueSelectedListener {
        fun onValueSelected(value: Int)
    }
}
