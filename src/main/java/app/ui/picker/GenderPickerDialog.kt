/*
 * Binds a two-entry gender wheel into a BaseDialog. convertView fills the title and NumberPicker,
 * styles the picker through DialogStyler, and wires the two buttons. The picker's value is an
 * index into genderLabels (0 = man, 1 = woman). That index is both the starting selectedIndex and
 * the value handed to the listener on confirm, while cancel only closes the dialog.
 */
package app.ui.picker

import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.NumberPicker
import app.date.DialogStyler
import com.renrolin.aqfit.R
import com.valrevo.mvvm.base.widget.dialog.BaseDialog
import com.valrevo.mvvm.base.widget.dialog.ViewConvertListener
import com.valrevo.mvvm.base.widget.dialog.ViewHolder

class GenderPickerDialog(
    private val title: String,
    private val selectedIndex: Int,
    private val listener: GenderSelectListener
) : ViewConvertListener() {

    private val genderLabels = intArrayOf(
        R.string.user_gender_man,
        R.string.user_gender_woman
    )

    interface GenderSelectListener {
        fun onGenderSelected(index: Int)
    }

    override fun convertView(holder: ViewHolder, dialog: BaseDialog) {
        holder.setText(R.id.tv_title, title)
        val genderPicker = holder.getView(R.id.picker_gender) as NumberPicker
        // Keeps the picker's inner text field from taking focus, so no soft keyboard opens and
        // entries can only be scrolled.
        genderPicker.descendantFocusability = NumberPicker.FOCUS_BLOCK_DESCENDANTS
        // The range is 0..1. displayedValues must have exactly max − min + 1 entries, so the range
        // and the labels both come from the same array.
        genderPicker.maxValue = genderLabels.size - 1
        genderPicker.minValue = 0
        genderPicker.wrapSelectorWheel = false
        genderPicker.displayedValues = genderLabels.map { dialog.getString(it) }.toTypedArray()
        // With wrapping off, NumberPicker clamps an out-of-range selectedIndex to 0 or 1 instead
        // of failing.
        genderPicker.value = selectedIndex

        val textSize = genderPicker.context.resources.getDimension(R.dimen.dp_15)
        DialogStyler.setTextSize(genderPicker, textSize)
        DialogStyler.setWheelBackground(genderPicker, ColorDrawable(dialog.resources.getColor(android.R.color.transparent, null)))
        DialogStyler.hideDivider(genderPicker)
        holder.setOnClickListener(R.id.tv_ok) { confirmClick(genderPicker, dialog, it) }
        holder.setOnClickListener(R.id.tv_cancel) { cancelClick(dialog, it) }
    }

    private fun confirmClick(genderPicker: NumberPicker, dialog: BaseDialog, view: View) {
        // The index is read when OK is pressed, so it reflects the wheel's final position.
        listener.onGenderSelected(genderPicker.value)
        dialog.dismiss()
    }

    private fun cancelClick(dialog: BaseDialog, view: View) {
        dialog.dismiss()
    }
}
