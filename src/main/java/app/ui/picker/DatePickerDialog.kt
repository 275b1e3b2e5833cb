/*
 * Builds a three-wheel date picker inside a dialog view and reports the chosen date through a
 * callback. convertView sets up year, month and day NumberPickers. The year and month change
 * listeners reset the day wheel's maximum to the month's length, using isLeapYear for February.
 * The pickers are lateinit fields because each listener reads the other wheels, so convertView
 * must finish before any listener fires. OK passes the current wheel values to the callback and
 * dismisses; Cancel only dismisses.
 */
package app.ui.picker

import android.graphics.drawable.ColorDrawable
import android.widget.NumberPicker
import app.date.DialogStyler
import com.renrolin.aqfit.R
import com.valrevo.mvvm.base.widget.dialog.BaseDialog
import com.valrevo.mvvm.base.widget.dialog.ViewConvertListener
import com.valrevo.mvvm.base.widget.dialog.ViewHolder
import java.util.Calendar

class DatePickerDialog(
    private val title: String,
    private val year: Int,
    private val month: Int,
    private val day: Int,
    private val callback: DateCallback
) : ViewConvertListener() {

    /**
     * Months with 31 days; any month in neither array is handled as February.
     */
    private val longMonths = intArrayOf(1, 3, 5, 7, 8, 10, 12)
    private val shortMonths = intArrayOf(4, 6, 9, 11)

    private lateinit var yearPicker: NumberPicker
    private lateinit var monthPicker: NumberPicker
    private lateinit var dayPicker: NumberPicker

    interface DateCallback {
        fun onDateSelected(year: Int, month: Int, day: Int)
    }

    override fun convertView(holder: ViewHolder, dialog: BaseDialog) {
        holder.setText(R.id.tv_title, title)

        // Year picker
        yearPicker = holder.getView(R.id.picker_year)
        yearPicker.apply {
            descendantFocusability = NumberPicker.FOCUS_BLOCK_DESCENDANTS
            setFormatter { it.toString() }
            val calendar = Calendar.getInstance()
            // The wheel spans 85 years, from 100 years before the current year up to 16 years
            // before it.
            val startYear = calendar.get(Calendar.YEAR) - 100
            val endYear = calendar.get(Calendar.YEAR) - 16
            maxValue = endYear
            minValue = startYear
            wrapSelectorWheel = false

            // Only February depends on the year, so a year change touches the day range only when
            // the month is 2; lowering maxValue makes NumberPicker clamp the selected day, so 29
            // becomes 28.
            setOnValueChangedListener { _, _, newVal ->
                if (monthPicker.value == 2) {
                    dayPicker.maxValue = if (isLeapYear(newVal)) 29 else 28
                }
            }

            DialogStyler.setTextSize(this, context.resources.getDimension(R.dimen.dp_24))
            DialogStyler.setWheelBackground(this, ColorDrawable(dialog.resources.getColor(android.R.color.transparent, null)))
            DialogStyler.hideDivider(this)
        }

        // Month picker
        monthPicker = holder.getView(R.id.picker_month)
        monthPicker.apply {
            descendantFocusability = NumberPicker.FOCUS_BLOCK_DESCENDANTS
            setFormatter { it.toString() }
            // Moving from a 31-day month to a 30-day month clamps a selected 31 down to 30.
            setOnValueChangedListener { _, _, newVal ->
                dayPicker.maxValue = when {
                    longMonths.contains(newVal) -> 31
                    shortMonths.contains(newVal) -> 30
                    else -> if (isLeapYear(yearPicker.value)) 29 else 28
                }
            }
            maxValue = 12
            minValue = 1
            wrapSelectorWheel = false

            DialogStyler.setTextSize(this, yearPicker.context.resources.getDimension(R.dimen.dp_24))
            DialogStyler.setWheelBackground(this, ColorDrawable(dialog.resources.getColor(android.R.color.transparent, null)))
            DialogStyler.hideDivider(this)
        }

        // Day picker
        dayPicker = holder.getView(R.id.picker_day)
        dayPicker.apply {
            descendantFocusability = NumberPicker.FOCUS_BLOCK_DESCENDANTS
            setFormatter { it.toString() }
            // Setting value in code does not fire the change listeners, so the first day range
            // must be computed here from the constructor's month and year.
            maxValue = when {
                longMonths.contains(month) -> 31
                shortMonths.contains(month) -> 30
                else -> if (isLeapYear(year)) 29 else 28
            }
            minValue = 1
            wrapSelectorWheel = false

            DialogStyler.setTextSize(this, yearPicker.context.resources.getDimension(R.dimen.dp_24))
            DialogStyler.setWheelBackground(this, ColorDrawable(dialog.resources.getColor(android.R.color.transparent, null)))
            DialogStyler.hideDivider(this)
        }

        // Values are applied only after every range exists, so NumberPicker clamps each into its
        // range; e.g. day 31 with month 4 shows 30.
        yearPicker.value = year
        monthPicker.value = month
        dayPicker.value = day

        // The wheels are read when OK is clicked, so the callback gets what is on screen, not the
        // constructor values.
        holder.setOnClickListener(R.id.tv_ok) {
            val y = yearPicker.value
            val m = monthPicker.value
            val d = dayPicker.value
            callback.onDateSelected(y, m, d)
            dialog.dismiss()
        }

        holder.setOnClickListener(R.id.tv_cancel) { dialog.dismiss() }
    }

    /**
     * Gregorian rule: divisible by 4 and not by 100, or divisible by 400; e.g. 1900 is not leap,
     * 2000 is.
     */
    private fun isLeapYear(year: Int): Boolean {
        return (year % 4 == 0 && year % 100 != 0) || (year % 400 == 0)
    }
}
