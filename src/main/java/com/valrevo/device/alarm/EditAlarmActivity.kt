/*
 * Lets the user set or edit an alarm's time, repeat days and reminder type, then returns them to
 * the caller as a result Intent. initView reads the id, time, repeat and type extras, where an id
 * of -1 means a new alarm. It then configures the hour, minute and AM/PM wheels, restores the
 * checkboxes from the repeat bit mask and wires the type dialog. Checkbox and dialog callbacks
 * update repeatMask and remindType in place. The save button puts those fields and the wheel
 * values back into extras with the same keys and finishes with RESULT_OK.
 */
package com.valrevo.device.alarm

import com.valrevo.mvvm.base.BaseViewModel

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.NumberPicker
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import app.date.DialogStyler
import com.renrolin.aqfit.R
import com.valrevo.databinding.ActivityDeviceEditAlarmBinding
import com.valrevo.mvvm.base.widget.dialog.CommonDialog
import com.valrevo.mvvm.base.widget.toolbar.TouchelxToolbar
import app.dialog.TypeSelectConverter

@Route(path = "/device/alarm/add/activity")
class EditAlarmActivity : Hilt_EditAlarmActivity<BaseViewModel<*>, ActivityDeviceEditAlarmBinding>() {
    /**
     * Filled in cb0..cb6 order; each box is matched to its bit by view id, not by list position.
     */
    private val checkBoxes = ArrayList<CheckBox>()
    /**
     * Stays -1 for a new alarm and is returned unchanged on save, so the caller gets -1 back too.
     */
    private var alarmId = 0
    private var remindType = 0
    private var timeText: String? = null
    // Bit 0 is the on/off flag; bits 1..7 stand for Monday..Sunday.
    private var repeatMask = 1
    private val amPmLabelIds = intArrayOf(R.string.morning, R.string.afternoon)
    /**
     * Never reassigned here, so the AM/PM wheel stays hidden and the hour wheel runs 0..23; the
     * 12-hour branches apply only when it is false.
     */
    private var use24HourFormat = true
    /**
     * Indexed by remindType, so the type extra must lie in 0..7 or the label lookup throws.
     */
    private val typeLabelIds = intArrayOf(
        R.string.device_alarm_type0,
        R.string.device_alarm_type1,
        R.string.device_alarm_type2,
        R.string.device_alarm_type3,
        R.string.device_alarm_type4,
        R.string.device_alarm_type5,
        R.string.device_alarm_type6,
        R.string.device_alarm_type7
    )

    override fun createBinding(): ActivityDeviceEditAlarmBinding =
        ActivityDeviceEditAlarmBinding.inflate(layoutInflater)

    override fun initView() {
        alarmId = intent.getIntExtra("id", -1)
        if (alarmId >= 0) {
            timeText = intent.getStringExtra("time")
            repeatMask = intent.getIntExtra("repeat", 0)
            remindType = intent.getIntExtra("type", 0)
        }
        val toolbar = findViewById<TouchelxToolbar>(R.id.toolbar)
        toolbar.setToolbarTitle(R.string.device_alarm_add)
        toolbar.setBackAction { finish() }
        val amPm = findViewById<NumberPicker>(R.id.picker_am_pm)
        amPm.minValue = 0
        amPm.maxValue = 1
        // Wheel value 0 shows the morning label and 1 the afternoon label.
        amPm.setFormatter {
            getString(amPmLabelIds[it])
        }
        amPm.descendantFocusability = 0x00060000.toInt()
        DialogStyler.setWheelBackground(amPm, ColorDrawable(resources.getColor(android.R.color.transparent, null)))
        DialogStyler.hideDivider(amPm)
        if (use24HourFormat) amPm.visibility = View.GONE
        val hour = findViewById<NumberPicker>(R.id.picker_hour)
        if (!use24HourFormat) {
            // The 12-hour wheel stores 1..12 and shows them zero-padded through displayedValues.
            hour.minValue = 1
            hour.maxValue = 12
            val hours = mutableListOf<String>()
            for (i in 1..12) hours.add("%02d".format(i))
            hour.displayedValues = hours.toTypedArray()
        } else {
            hour.minValue = 0
            hour.maxValue = 23
            hour.setFormatter { value -> "%02d".format(value) }
        }
        hour.descendantFocusability = 0x00060000.toInt()
        DialogStyler.setWheelBackground(hour, ColorDrawable(resources.getColor(android.R.color.transparent, null)))
        DialogStyler.hideDivider(hour)
        val minute = findViewById<NumberPicker>(R.id.picker_minute)
        minute.minValue = 0
        minute.maxValue = 59
        minute.setFormatter { value -> "%02d".format(value) }
        minute.descendantFocusability = 0x00060000.toInt()
        DialogStyler.setWheelBackground(minute, ColorDrawable(resources.getColor(android.R.color.transparent, null)))
        DialogStyler.hideDivider(minute)
        if (alarmId >= 0 && timeText != null) {
            // Expects HH:mm; in 12-hour mode 18:30 becomes PM, hour 6, minute 30, and 00:15
            // becomes 12 AM. A non-numeric part makes toInt throw.
            val parts = timeText!!.split(":")
            if (use24HourFormat) {
                hour.value = parts[0].toInt()
            } else {
                amPm.value = if (parts[0].toInt() >= 12) 1 else 0
                hour.value = if (parts[0].toInt() == 0) 12 else if (parts[0].toInt() > 12) parts[0].toInt() - 12 else parts[0].toInt()
            }
            minute.value = parts[1].toInt()
        } else {
            // A new alarm starts at 09:00.
            if (use24HourFormat) hour.value = 9 else {
                amPm.value = 0
                hour.value = 9
            }
            minute.value = 0
        }
        checkBoxes.add(findViewById(R.id.cb0))
        checkBoxes.add(findViewById(R.id.cb1))
        checkBoxes.add(findViewById(R.id.cb2))
        checkBoxes.add(findViewById(R.id.cb3))
        checkBoxes.add(findViewById(R.id.cb4))
        checkBoxes.add(findViewById(R.id.cb5))
        checkBoxes.add(findViewById(R.id.cb6))
        for (checkBox in checkBoxes) {
            // The listener is attached before isChecked is restored below; the isPressed check
            // keeps that restore from rewriting repeatMask.
            checkBox.setOnCheckedChangeListener { buttonView, isChecked ->
                if (buttonView.isPressed) {
                    when (buttonView.id) {
                        // cb0 drives bit 7 (0x80, Sunday in the list decoders) and cb1..cb6 drive
                        // bits 1..6, while bit 0 is never touched. From 1, ticking cb1 gives 3,
                        // ticking cb0 then gives 131, and unticking cb1 gives 129.
                        R.id.cb0 -> repeatMask = if (isChecked) repeatMask or 0x80 else repeatMask and 0x80.inv()
                        R.id.cb1 -> repeatMask = if (isChecked) repeatMask or (1 shl 1) else repeatMask and (1 shl 1).inv()
                        R.id.cb2 -> repeatMask = if (isChecked) repeatMask or (1 shl 2) else repeatMask and (1 shl 2).inv()
                        R.id.cb3 -> repeatMask = if (isChecked) repeatMask or (1 shl 3) else repeatMask and (1 shl 3).inv()
                        R.id.cb4 -> repeatMask = if (isChecked) repeatMask or (1 shl 4) else repeatMask and (1 shl 4).inv()
                        R.id.cb5 -> repeatMask = if (isChecked) repeatMask or (1 shl 5) else repeatMask and (1 shl 5).inv()
                        R.id.cb6 -> repeatMask = if (isChecked) repeatMask or (1 shl 6) else repeatMask and (1 shl 6).inv()
                    }
                }
            }
            // Only an existing alarm restores boxes from the mask; for a new one the boxes keep
            // their initial state and repeatMask stays 1.
            if (alarmId >= 0) {
                checkBox.isChecked = when (checkBox.id) {
                    R.id.cb0 -> (repeatMask and 0x80) == 0x80
                    R.id.cb1 -> (repeatMask and (1 shl 1)) == 1 shl 1
                    R.id.cb2 -> (repeatMask and (1 shl 2)) == 1 shl 2
                    R.id.cb3 -> (repeatMask and (1 shl 3)) == 1 shl 3
                    R.id.cb4 -> (repeatMask and (1 shl 4)) == 1 shl 4
                    R.id.cb5 -> (repeatMask and (1 shl 5)) == 1 shl 5
                    R.id.cb6 -> (repeatMask and (1 shl 6)) == 1 shl 6
                    else -> false
                }
            }
        }
        val typeView = findViewById<TextView>(R.id.tv_type)
        val typeNames = ArrayList<String>()
        for (id in typeLabelIds) typeNames.add(getString(id))
        // The dialog receives the current remindType, and its callback updates both the field and
        // the label, so save uses the last pick.
        typeView.setOnClickListener {
            CommonDialog.newInstance().setConvertListener(
                TypeSelectConverter(
                    getString(R.string.device_alarm_remind_event),
                    typeNames,
                    remindType,
                    object : TypeSelectConverter.OnTypeSelectedListener {
                        override fun onTypeSelected(index: Int, name: String) {
                            remindType = index
                            typeView.text = name
                        }
                    })
            ).setLayoutId(R.layout.dialog_remind_type)
                .setMargin(10).setShowBottom(true).show(supportFragmentManager)
        }
        typeView.text = getString(typeLabelIds[remindType])
        findViewById<TextView>(R.id.tv_save).setOnClickListener {
            val intent = Intent()
            var hourValue = hour.value
            // Converts the 12-hour wheels back to 0..23: PM with hours 1..11 adds 12 (3 PM gives
            // 15), 12 AM gives 0, and 12 PM stays 12.
            if (!use24HourFormat) {
                if (amPm.value == 1 && hour.value < 12) hourValue = hour.value + 12 else if (amPm.value == 0 && hour.value == 12) hourValue = 0
            } else hourValue = hour.value
            val minuteValue = minute.value
            intent.putExtra("id", alarmId)
            // Uses the same HH:mm form that initView parses, so hour 7 and minute 5 become 07:05.
            intent.putExtra("time", "%02d:%02d".format(hourValue, minuteValue))
            intent.putExtra("repeat", repeatMask)
            intent.putExtra("type", remindType)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    override fun initData(bundle: Bundle?) {}

    companion object
}
