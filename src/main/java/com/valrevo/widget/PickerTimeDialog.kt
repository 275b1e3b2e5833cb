/*
 * Bottom-shown dialog with hour and minute wheels for choosing a time as a string. The init block
 * fills both ranges with two-digit labels. convertView binds the buttons, splits selectedTime on
 * the colon and hands each part to initHourView and initMinuteView, which build the wheels and
 * preselect the matching labels. The finish button joins the two current labels as "HH:mm" and
 * passes that string to the listener.
 */
package com.valrevo.widget

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import com.contrarywind.view.WheelView
import com.renrolin.aqfit.R
import com.valrevo.mvvm.base.widget.dialog.BaseDialog
import com.valrevo.mvvm.base.widget.dialog.ViewHolder
import logging.Logger
import com.bigkoo.pickerview.adapter.ArrayWheelAdapter

/**
 * 字符串时间选择器
 */
class PickerTimeDialog : BaseDialog() {

    private lateinit var wvHour: WheelView
    private lateinit var wvMinute: WheelView

    /**
     * Hour labels run from "00" to "23" and minute labels from "00" to "59", filled once at
     * construction.
     */
    private val hourRange = ArrayList<String>()
    private val minuteRange = ArrayList<String>()
    private var selectedTime: String? = null

    private var onSelectedListener: ((time: String) -> Unit)? = null

    init {
        // 初始化0-23
        for (j in 0..23) {
            hourRange.add(zerofill(j))
        }
        // 初始化0-59
        for (j in 0..59) {
            minuteRange.add(zerofill(j))
        }
    }

    override fun setUpLayoutId(): Int = R.layout.dialog_custom_pickertime

    override fun convertView(holder: ViewHolder, dialog: BaseDialog) {
        holder.setText(R.id.tvTitle, getString(R.string.remind_time))
        holder.setOnClickListener(R.id.iv_cancel) { this.dismiss() }
        holder.setOnClickListener(R.id.tv_finish) {
            // 结束按钮
            val hour = wvHour.adapter.getItem(wvHour.currentItem)
            val minute = wvMinute.adapter.getItem(wvMinute.currentItem)
            // The result is built from the displayed labels, so picking hour 9 and minute 5 yields
            // "09:05".
            onSelectedListener?.invoke("$hour:$minute")
            dismiss()
        }
        // 初始化时间
        wvHour = holder.getView(R.id.wvHour)
        wvMinute = holder.getView(R.id.wvMinute)
        // Both parts stay empty when selectedTime is null or has no colon. Parts after a second
        // colon are ignored, so "08:30:00" gives hour "08" and minute "30".
        var hour = ""
        var minute = ""
        selectedTime?.let {
            if (it.contains(":")) {
                with(it.split(":")) {
                    hour = this[0]
                    minute = this[1]
                }
            }
        }
        initHourView(hour)
        initMinuteView(minute)
    }

    /**
     * 初始化小时滚轴
     * */
    private fun initHourView(hour: String) {
        wvHour.adapter = ArrayWheelAdapter(hourRange)
        wvHour.setDividerColor(Color.TRANSPARENT);// 分割线颜色
        wvHour.isCyclic = false// 是否循环滚动
        wvHour.setItemsVisibleCount(3);//显示的wv的条目
        wvHour.lineSpacingMultiplier = 3f;//item间的高度
        wvHour.setOnItemSelectedListener { i ->
            Logger.log("${wvHour.adapter.getItem(i)}小时")
        }
        // Matching is on the zero-filled label, so an hour of "8" from "8:30" is not found and the
        // wheel starts at "00".
        val indexHour = wvHour.adapter.indexOf(hour)
        if (indexHour > -1) {
            wvHour.currentItem = indexHour
        } else {
            wvHour.currentItem = 0
        }
    }

    /**
     * 初始化分钟滚轴
     * */
    private fun initMinuteView(minute: String) {
        wvMinute.adapter = ArrayWheelAdapter(minuteRange)
        wvMinute.setDividerColor(Color.TRANSPARENT)// 分割线颜色
        wvMinute.isCyclic = false// 是否循环滚动
        wvMinute.setItemsVisibleCount(3)//显示的wv的条目
        wvMinute.lineSpacingMultiplier = 3f//item间的高度
        wvMinute.setOnItemSelectedListener { i ->
            Logger.log("${wvMinute.adapter.getItem(i)}分钟")
        }
        // A minute part that is empty or not a two-digit label from 00 to 59 leaves the wheel on
        // "00".
        val indexMinute = wvMinute.adapter.indexOf(minute)
        if (indexMinute > -1) {
            wvMinute.currentItem = indexMinute
        } else {
            wvMinute.currentItem = 0
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        setSize(350, 330).setMargin(10).setShowBottom(true)
        return super.onCreateDialog(savedInstanceState)
    }

    /**
     * 当整数小于2为补上0
     * */
    fun zerofill(j: Int): String {
        // Pads by string length, so 7 becomes "07" while 12 stays "12".
        return if (j.toString().length < 2) "0$j" else "$j"
    }

    fun setSelected(selectedTime: String?): PickerTimeDialog {
        this.selectedTime = selectedTime
        return this
    }

    fun setOnSelectedListener(onSelectedListener: (time: String) -> Unit): PickerTimeDialog {
        this.onSelectedListener = onSelectedListener
        return this
    }

    companion object {
        fun newInstance() = PickerTimeDialog()
    }
}
