/*
 * Fills the type-picker dialog: it shows the title, loads the names into a wheel, and preselects
 * an index. OK reports the wheel's index together with that name, then closes. Cancel only closes.
 */
package app.dialog

import android.graphics.drawable.ColorDrawable
import android.widget.NumberPicker
import app.date.DialogStyler
import com.renrolin.aqfit.R
import com.valrevo.mvvm.base.widget.dialog.BaseDialog
import com.valrevo.mvvm.base.widget.dialog.ViewConvertListener
import com.valrevo.mvvm.base.widget.dialog.ViewHolder

/**
 * Fills dialog_remind_type: a title and a picker over the given names, starting at selected.
 */
class TypeSelectConverter(
    private val title: String,
    private val names: List<String>,
    private val selected: Int,
    private val callback: OnTypeSelectedListener
) : ViewConvertListener() {

    override fun convertView(holder: ViewHolder, dialog: BaseDialog) {
        holder.setText(R.id.tv_title, title)

        val pickType = holder.getView<NumberPicker>(R.id.picker_type)
        // Blocking descendant focus keeps the wheel's inner text field from being edited or
        // opening the keyboard.
        pickType.descendantFocusability = NumberPicker.FOCUS_BLOCK_DESCENDANTS
        // Position i shows names[i]; for example, three names give the range 0 to 2.
        pickType.displayedValues = names.toTypedArray()
        pickType.minValue = 0
        pickType.maxValue = names.size - 1
        pickType.value = selected
        DialogStyler.setWheelBackground(pickType, ColorDrawable(dialog.resources.getColor(android.R.color.transparent, null)))
        DialogStyler.hideDivider(pickType)

        holder.setOnClickListener(R.id.tv_ok) {
            // The value is read at click time, so it reflects where the user left the wheel.
            val index = pickType.value
            callback.onTypeSelected(index, names[index])
            // The dialog closes only after the callback has run.
            dialog.dismiss()
        }

        holder.setOnClickListener(R.id.tv_cancel) {
            dialog.dismiss()
        }
    }

    interface OnTypeSelectedListener {
        fun onTypeSelected(index: Int, name: String)
    }
}
