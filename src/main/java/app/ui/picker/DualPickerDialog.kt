/*
 * Shows two linked number wheels in a dialog and returns the chosen pair through a callback. The
 * first wheel spans 0 to 7 and the second 0 to 11. adjustRange narrows the second wheel from the
 * first wheel's value, once at setup and again on every change of the first wheel. OK sends both
 * current values to the callback and dismisses; Cancel only dismisses.
 */
package app.ui.picker

import android.graphics.drawable.ColorDrawable
import android.widget.NumberPicker
import app.date.DialogStyler
import com.renrolin.aqfit.R
import com.valrevo.mvvm.base.widget.dialog.BaseDialog
import com.valrevo.mvvm.base.widget.dialog.ViewConvertListener
import com.valrevo.mvvm.base.widget.dialog.ViewHolder

class DualPickerDialog(
    private val title: String,
    private val firstValue: Int,
    private val secondValue: Int,
    private val callback: DualCallback
) : ViewConvertListener() {

    interface DualCallback {
        fun onPairSelected(first: Int, second: Int)
    }

    override fun convertView(holder: ViewHolder, dialog: BaseDialog) {
        holder.setText(R.id.tv_title, title)

        val firstPicker = holder.getView<NumberPicker>(R.id.picker_height)
        firstPicker.apply {
            descendantFocusability = NumberPicker.FOCUS_BLOCK_DESCENDANTS
            maxValue = 7
            minValue = 0
            wrapSelectorWheel = false
            setFormatter { it.toString() }
            // Set after the range, so a firstValue outside 0 to 7 is clamped by NumberPicker.
            value = firstValue
            wrapSelectorWheel = false
            DialogStyler.setTextSize(this, context.resources.getDimension(R.dimen.dp_24))
            DialogStyler.setWheelBackground(this, ColorDrawable(dialog.resources.getColor(android.R.color.transparent, null)))
            DialogStyler.hideDivider(this)
        }

        val secondPicker = holder.getView<NumberPicker>(R.id.picker_height2)
        secondPicker.apply {
            descendantFocusability = NumberPicker.FOCUS_BLOCK_DESCENDANTS
            maxValue = 11
            minValue = 0
            wrapSelectorWheel = false
            setFormatter { it.toString() }
            value = secondValue
            wrapSelectorWheel = false
            DialogStyler.setTextSize(this, firstPicker.context.resources.getDimension(R.dimen.dp_24))
            DialogStyler.setWheelBackground(this, ColorDrawable(dialog.resources.getColor(android.R.color.transparent, null)))
            DialogStyler.hideDivider(this)
        }

        // Both values are read at click time, after any narrowing by adjustRange.
        holder.setOnClickListener(R.id.tv_ok) {
            callback.onPairSelected(firstPicker.value, secondPicker.value)
            dialog.dismiss()
        }

        holder.setOnClickListener(R.id.tv_cancel) { dialog.dismiss() }

        // Runs after the second wheel's value is set, so NumberPicker clamps it into the narrowed
        // range; e.g. firstValue 7 with secondValue 10 leaves the second wheel at 8.
        adjustRange(firstValue, secondPicker)
        firstPicker.setOnValueChangedListener { _, _, newVal -> adjustRange(newVal, secondPicker) }
    }

    // Limits the second picker's range depending on the first picker's value
    private fun adjustRange(newVal: Int, secondPicker: NumberPicker) {
        // First wheel at 0 holds the second at 11, at 7 it spans 0 to 8, and any other value
        // restores 0 to 11.
        when (newVal) {
            // Only the minimum is raised here; the maximum keeps whatever value it last had.
            0 -> secondPicker.minValue = 11
            7 -> {
                secondPicker.minValue = 0
                secondPicker.maxValue = 8
            }
            else -> {
                secondPicker.maxValue = 11
                secondPicker.minValue = 0
            }
        }
    }
}
