/*
 * Bottom dialog with three NumberPicker wheels for entering a birthday. Callers chain setDate,
 * setDialogTitle and setOnConfirm before showing it. convertView then builds the wheels, limits
 * years to between 100 and 16 years before the current year, and sizes the day wheel from the
 * preset month and year. Changing the month or the year recomputes the day maximum, so February
 * follows leap years. Confirm passes the three wheel values to the callback and dismisses; cancel
 * runs its callback and dismisses.
 */
package com.valrevo.frame.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.widget.NumberPicker
import app.date.DialogStyler
import com.renrolin.aqfit.R
import com.valrevo.mvvm.base.widget.dialog.BaseDialog
import com.valrevo.mvvm.base.widget.dialog.ViewHolder
import java.util.Calendar

/**
 * （生日输入）
 */
class BirthdayDialog : BaseDialog() {

    companion object {
        fun newInstance(): BirthdayDialog {
            return BirthdayDialog()
        }
    }

    /**
     * Assigned in convertView; reading them earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var yearPicker: NumberPicker
    private lateinit var monthPicker: NumberPicker
    private lateinit var dayPicker: NumberPicker

    private var year: Int = 0
    private var month: Int = 0
    private var day: Int = 0

    private var title: String? = null
    private var onConfirmCallback: ((year: Int, month: Int, day: Int) -> Unit)? = null
    private var onCancelCallback: (() -> Unit)? = null
    private var onDismissListener: ((dialog: DialogInterface) -> Unit)? = null
    private var onCancelListener: ((dialog: DialogInterface) -> Unit)? = null

    // 31天的月份
    private val longMonths = intArrayOf(1, 3, 5, 7, 8, 10, 12)
    // 30天的月份
    private val shortMonths = intArrayOf(4, 6, 9, 11)

    /**
     * 设置生日的默认年月日
     */
    fun setDate(year: Int, month: Int, day: Int) = this.apply {
        // These fields are only read in convertView, so setDate must be called before the dialog's
        // view is built; month is 1-based to match the month wheel.
        this.year = year
        this.month = month
        this.day = day
    }

    fun setDialogTitle(title: String?) = this.apply { this.title = title }

    /**
     * 设置确定按钮回调
     *
     * @param callback (year, month, day)
     */
    fun setOnConfirm(callback: ((Int, Int, Int) -> Unit)?) = this.apply { onConfirmCallback = callback }

    override fun setUpLayoutId(): Int {
        return R.layout.dialog_user_fill_birthday
    }

    override fun convertView(holder: ViewHolder, dialog: BaseDialog) {
        // 标题
        holder.setText(R.id.tv_title, title)


        // 年份生日滑动
        yearPicker = holder.getView(R.id.picker_year)
        // 设置禁止滑动时收起键盘
        yearPicker.descendantFocusability = NumberPicker.FOCUS_BLOCK_DESCENDANTS

        yearPicker.setFormatter { formatYear(it) }

        val maxYear: Int
        val minYear: Int

        val calendar = Calendar.getInstance()
        // Example: in current year Y, the wheel runs from Y-100 to Y-16, so no birth year less
        // than 16 years back can be chosen.
        maxYear = calendar[Calendar.YEAR] - 16
        minYear = calendar[Calendar.YEAR] - 100

        yearPicker.maxValue = maxYear
        yearPicker.minValue = minYear
        yearPicker.wrapSelectorWheel = false  //不循环滑动
        yearPicker.setOnValueChangedListener { picker, oldVal, newVal -> onYearChanged(picker, oldVal, newVal) }

        val textSize = yearPicker.context.resources.getDimension(R.dimen.dp_24)
        // 设置数字字体大小
        DialogStyler.setTextSize(yearPicker, textSize)
        // 设置滚轮背景为透明
        DialogStyler.setWheelBackground(yearPicker, ColorDrawable(dialog.resources.getColor(android.R.color.transparent, null)))
        // 设置分割线不显示
        DialogStyler.hideDivider(yearPicker)


        // 月份生日滑动
        monthPicker = holder.getView(R.id.picker_month)
        // 设置禁止滑动时收起键盘
        monthPicker.descendantFocusability = NumberPicker.FOCUS_BLOCK_DESCENDANTS

        monthPicker.setFormatter { formatMonth(it) }
        monthPicker.setOnValueChangedListener { picker, oldVal, newVal -> onMonthChanged(picker, oldVal, newVal) }
        monthPicker.maxValue = 12
        monthPicker.minValue = 1
        monthPicker.wrapSelectorWheel = false
        // 设置数字字体大小
        DialogStyler.setTextSize(monthPicker, textSize)
        // 设置滚轮背景为透明
        DialogStyler.setWheelBackground(monthPicker, ColorDrawable(dialog.resources.getColor(android.R.color.transparent, null)))
        // 设置分割线不显示
        DialogStyler.hideDivider(monthPicker)


        // 日期生日滑动
        dayPicker = holder.getView(R.id.picker_day)
        // 设置禁止滑动时收起键盘
        dayPicker.descendantFocusability = NumberPicker.FOCUS_BLOCK_DESCENDANTS

        dayPicker.setFormatter { formatDay(it) }
        // The first day range comes from the setDate fields. With the defaults (year 0, month 0),
        // month 0 is in neither array and isLeapYear(0) is true, so the day wheel gets 29.
        dayPicker.maxValue = if (longMonths.contains(month)) {
            31
        } else if (shortMonths.contains(month)) {
            30
        } else {
            if (isLeapYear(year))
                29
            else
                28
        }
        dayPicker.minValue = 1
        dayPicker.wrapSelectorWheel = false
        // 设置数字字体大小
        DialogStyler.setTextSize(dayPicker, textSize)
        // 设置滚轮背景为透明
        DialogStyler.setWheelBackground(dayPicker, ColorDrawable(dialog.resources.getColor(android.R.color.transparent, null)))
        // 设置分割线不显示
        DialogStyler.hideDivider(dayPicker)

        // 设置默认选中的年月日
        yearPicker.value = year
        // NumberPicker clamps an out-of-range value, so an unset year shows the minimum year and
        // month 0 shows 1. Setting value in code does not fire the change listeners, so the day
        // maximum stays as computed from the raw fields.
        monthPicker.value = month
        dayPicker.value = day


        holder.setOnClickListener(R.id.tv_ok) { view -> this.onConfirmClick(view) }
        holder.setOnClickListener(R.id.tv_cancel) { view -> this.onCancelClick(view) }
    }

    private fun formatYear(value: Int): String {
        return "$value"
    }

    private fun onYearChanged(picker: NumberPicker, oldVal: Int, newVal: Int) {
        /** 闰年 */
        if (monthPicker.value == 2) {
            // Only February depends on the year. Moving from a leap year to a non-leap year while
            // February is shown drops the maximum from 29 to 28, and NumberPicker lowers a
            // selected 29 to 28.
            dayPicker.maxValue = if (isLeapYear(newVal)) 29 else 28
        }
    }

    private fun formatMonth(value: Int): String {
        return "$value"
    }

    private fun onMonthChanged(picker: NumberPicker, oldVal: Int, newVal: Int) {
        // Uses the wheel's current year, so switching to February shows 29 only when the year
        // already selected is a leap year.
        if (longMonths.contains(newVal)) {
            // 月大
            dayPicker.maxValue = 31
        } else if (shortMonths.contains(newVal)) {
            // 月小
            dayPicker.maxValue = 30
        } else {
            // 二月
            if (isLeapYear(yearPicker.value)) {
                dayPicker.maxValue = 29
            } else {
                dayPicker.maxValue = 28
            }
        }
    }

    private fun formatDay(value: Int): String {
        return "$value"
    }

    private fun onConfirmClick(view: View) {
        val year = yearPicker.value
        val month = monthPicker.value
        val day = dayPicker.value
        // Reads the wheels rather than the setDate fields, so the callback gets what the user
        // scrolled to, already within each wheel's range.
        onConfirmCallback?.invoke(year, month, day)
        dismiss()
    }

    private fun onCancelClick(view: View) {
        onCancelCallback?.invoke()
        dismiss()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissListener?.invoke(dialog)
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        onCancelListener?.invoke(dialog)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Margin and bottom placement are set before the base class builds the dialog.
        setMargin(10).setShowBottom(true)
        return super.onCreateDialog(savedInstanceState)
    }

    fun isLeapYear(year: Int): Boolean {
        // Gregorian rule: divisible by 4 but not by 100, or divisible by 400; for example, 2000 is
        // a leap year and 1900 is not.
        return year % 4 == 0 && year % 100 != 0 || year % 400 == 0
    }
}
