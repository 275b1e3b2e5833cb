/*
 * Shows one wheel over a caller-supplied list of integers with a unit label and returns the chosen
 * element through a callback. The NumberPicker runs over list indexes, a formatter turns each
 * index into its list value for display, and OK maps the current index back to the element before
 * dismissing.
 */
package app.ui.picker

import android.graphics.drawable.ColorDrawable
import android.widget.NumberPicker
import app.date.DialogStyler
import com.renrolin.aqfit.R
import com.valrevo.mvvm.base.widget.dialog.BaseDialog
import com.valrevo.mvvm.base.widget.dialog.ViewConvertListener
import com.valrevo.mvvm.base.widget.dialog.ViewHolder

class WeightPickerDialog(
    private val title: String,
    private val selectedValue: Int,
    private val unit: String,
    private val values: ArrayList<Int>,
    private val callback: WeightCallback
) : ViewConvertListener() {

    interface WeightCallback {
        fun onValueSelected(value: Int)
    }

    override fun convertView(holder: ViewHolder, dialog: BaseDialog) {
        holder.setText(R.id.tv_title, title)

        val weightPicker = holder.getView<NumberPicker>(R.id.picker_weight)
        weightPicker.apply {
            descendantFocusability = NumberPicker.FOCUS_BLOCK_DESCENDANTS
            // Indexes 0 to size minus 1; e.g. values [50, 51, 52] gives range 0 to 2.
            maxValue = values.size - 1
            minValue = 0
            wrapSelectorWheel = false

            // Index 2 in that example is shown as 52.
            setFormatter { value -> values[value].toString() }

            // A selectedValue missing from the list gives -1, which NumberPicker clamps to index
            // 0.
            this.value = values.indexOf(selectedValue)
            wrapSelectorWheel = false

            DialogStyler.setTextSize(this, context.resources.getDimension(R.dimen.dp_24))
            DialogStyler.setWheelBackground(this, ColorDrawable(dialog.resources.getColor(android.R.color.transparent, null)))

            DialogStyler.hideDivider(this)
        }

        holder.setText(R.id.tv_unit, unit)

        holder.setOnClickListener(R.id.tv_ok) {
            // Converts the selected index back to the list element.
            val selectedValue = values[weightPicker.value]
            callback.onValueSelected(selectedValue)
            dialog.dismiss()
        }

        holder.setOnClickListener(R.id.tv_cancel) { dialog.dismiss() }
    }
}
