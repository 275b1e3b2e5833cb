package heartdialog

import android.graphics.drawable.ColorDrawable
import android.widget.NumberPicker
import app.date.DialogStyler
import com.renrolin.aqfit.R
import com.valrevo.mvvm.base.widget.dialog.BaseDialog
import com.valrevo.mvvm.base.widget.dialog.ViewConvertListener
import com.valrevo.mvvm.base.widget.dialog.ViewHolder

/**
 * Picker of the maximum heart rate (bpm) shown in the dialog_max_heart_rate layout; the chosen
 * value goes to [callback] when OK is pressed.
 */
class MaxHeartRatePickerConverter(
    private val title: String,
    private val currentValue: Int,
    private val callback: OnValueSelectedListener
) : ViewConvertListener() {

    override fun convertView(holder: ViewHolder, dialog: BaseDialog) {
        holder.setText(R.id.tv_title, title)

        val picker = holder.getView<NumberPicker>(R.id.picker_heart_rate)
        picker.descendantFocusability = NumberPicker.FOCUS_BLOCK_DESCENDANTS
        picker.minValue = MIN_HEART_RATE
        picker.maxValue = MAX_HEART_RATE
        picker.wrapSelectorWheel = false
        picker.value = currentValue.coerceIn(MIN_HEART_RATE, MAX_HEART_RATE)

        DialogStyler.setWheelBackground(picker, ColorDrawable(dialog.resources.getColor(android.R.color.transparent, null)))
        DialogStyler.hideDivider(picker)

        holder.setOnClickListener(R.id.tv_ok) {
            callback.onValueSelected(picker.value)
            dialog.dismiss()
        }

        holder.setOnClickListener(R.id.tv_cancel) {
            dialog.dismiss()
        }
    }

    interface OnValueSelectedListener {
        fun onValueSelected(value: Int)
    }

    companion object {
        /** Same bounds as the maximum heart rate limit of the heart rate settings (100..220). */
        private const val MIN_HEART_RATE = 100
        private const val MAX_HEART_RATE = 220
    }
}
