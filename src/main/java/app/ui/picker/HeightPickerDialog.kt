/*
 * Shows one wheel over a caller-supplied list of integers with a unit label and returns the chosen
 * list element through a callback. The NumberPicker itself runs over list indexes 0 to size minus
 * 1, and the list turns an index back into its value both for display and on OK.
 */
package app.ui.picker

import android.graphics.drawable.ColorDrawable
import android.widget.NumberPicker
import app.date.DialogStyler
import com.renrolin.aqfit.R
import com.valrevo.mvvm.base.widget.dialog.BaseDialog
import com.valrevo.mvvm.base.widget.dialog.ViewConvertListener
import com.valrevo.mvvm.base.widget.dialog.ViewHolder

class HeightPickerDialog(
    private val title: String,
    private val selectedValue: Int,
    private val unit: String,
    private val values: ArrayList<Int>,
    private val callback: HeightCallback
) : ViewConvertListener() {

    interface HeightCallback {
        fun onValueSelected(value: Int)
    }

    override fun convertView(holder: ViewHolder, dialog: BaseDialog) {
        holder.setText(R.id.tv_title, title)

        val heightPicker = holder.getView<NumberPicker>(R.id.picker_height)
        heightPicker.apply {
            descendantFocusability = NumberPicker.FOCUS_BLOCK_DESCENDANTS
            // The wheel holds indexes; e.g. values [150, 151, 152] gives range 0 to 2, and index 1
            // shows 151.
            maxValue = values.size - 1
            minValue = 0
            wrapSelectorWheel = false
            setFormatter { value -> values[value].toString() }
            // indexOf returns -1 when selectedValue is not in the list; with wrapping off
            // NumberPicker clamps that to 0, the first element.
            this.value = values.indexOf(selectedValue)
            wrapSelectorWheel = false
            // Shows the same strings the formatter would produce; the array length equals the
            // index range size.
            displayedValues = values.map { it.toString() }.toTypedArray()
            DialogStyler.setTextSize(this, context.resources.getDimension(R.dimen.dp_24))
            DialogStyler.setWheelBackground(this, ColorDrawable(dialog.resources.getColor(android.R.color.transparent, null)))
            DialogStyler.hideDivider(this)
        }

        holder.setText(R.id.tv_unit, unit)

        holder.setOnClickListener(R.id.tv_ok) {
            // Maps the selected index back to the list element.
            val selectedValue = values[heightPicker.value]
            callback.onValueSelected(selectedValue)
            dialog.dismiss()
        }

        holder.setOnClickListener(R.id.tv_cancel) { dialog.dismiss() }
    }
}
