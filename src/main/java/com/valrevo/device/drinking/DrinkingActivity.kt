/*
 * Edits the drinking reminder settings: the screen shows values from DrinkingViewModel LiveData
 * and sends each user change back through its setters. initView wires the switches, pickers and
 * save button, and initData observes the enable, time, interval and noon-break fields to update
 * texts and switch states. The noon-break rows are shown or hidden by device type and by both
 * switches, worked out in updateSwitchVisibility and again in the noonBreakEnable observer. Both
 * the save button and back navigation go through save before the screen closes.
 */
package com.valrevo.device.drinking

import com.valrevo.mvvm.base.BaseActivity

import android.os.Bundle
import android.view.View

import app.chart.DeviceUtils
import app.device.IntervalPickerConverter
import app.device.TimePickerConverter

import com.alibaba.android.arouter.facade.annotation.Route
import com.renrolin.aqfit.R
import com.valrevo.databinding.ActivityDeviceDrinkingBinding
import com.valrevo.mvvm.base.widget.dialog.CommonDialog

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
@Route(path = "/device/drinking/activity")
class DrinkingActivity :
    Hilt_DrinkingActivity<DrinkingViewModel, ActivityDeviceDrinkingBinding>() {

    override fun createBinding(): ActivityDeviceDrinkingBinding {
        return ActivityDeviceDrinkingBinding.inflate(layoutInflater)
    }

    override fun initView() {
        // The toolbar back action calls the overridden onBackPressed, so it also saves before
        // leaving.
        viewBinding.toolbar.apply {
            setBackAction {
                onBackPressed()
            }
            setToolbarTitle(R.string.device_remind_drinking_title)
        }


        // Only touches reach the view model; when an observer sets isChecked from LiveData,
        // isPressed is false, so the update does not echo back as a new setEnable call.
        viewBinding.btnDrinkingEnable.setOnCheckedChangeListener { view, isChecked ->
            if (view.isPressed)
                viewModel?.setEnable(isChecked)
        }

        viewBinding.itemStartTime.setOnClickListener {
            // The stored value is split on a colon, so "08:30" opens the picker at hour 8 and
            // minute 30; a null value makes the !! below throw, and non-numeric parts make
            // parseInt throw.
            val timeArray = viewModel?.startTime?.value?.split(":")
            CommonDialog.newInstance()
                .setConvertListener(
                    TimePickerConverter(
                        getString(R.string.label_start_time),
                        Integer.parseInt(timeArray!![0]),
                        Integer.parseInt(timeArray[1]),
                        object : TimePickerConverter.OnTimeSetListener {
                            override fun onTimeSet(hour: Int, minute: Int) {
                                viewModel?.setStartTime(hour, minute)
                            }

                        }
                    )
                )
                .setLayoutId(R.layout.dialog_time_picker)
                .setMargin(10)
                .setShowBottom(true)
                .show(supportFragmentManager)
        }

        // Same flow as the start time picker, but reads endTime and writes through setEndTime.
        viewBinding.itemStopTime.setOnClickListener {
            val timeArray = viewModel?.endTime?.value?.split(":")
            CommonDialog.newInstance()
                .setConvertListener(
                    TimePickerConverter(
                        getString(R.string.label_stop_time),
                        Integer.parseInt(timeArray!![0]),
                        Integer.parseInt(timeArray[1]),
                        object : TimePickerConverter.OnTimeSetListener {
                            override fun onTimeSet(hour: Int, minute: Int) {
                                viewModel?.setEndTime(hour, minute)
                            }
                        }
                    )
                )
                .setLayoutId(R.layout.dialog_time_picker)
                .setMargin(10)
                .setShowBottom(true)
                .show(supportFragmentManager)
        }

        viewBinding.itemInterval.setOnClickListener {
            // The !! throws if the interval LiveData holds no value when the row is tapped.
            var interval = viewModel?.interval?.value!!
            val newArray: IntArray
            // Hourly devices choose from 60, 120, 180 or 240 minutes; other devices from 15, 30,
            // 60, 90 or 120.
            if (DeviceUtils.isHourlyIntervalDevice(this)) {
                // these devices offer no 90 minute option, fall back to one hour
                if (interval == 90) {
                    // Only the preselected value changes here; the view model keeps 90 until
                    // onValueSelected calls setInterval.
                    interval = 60
                }
                newArray = intArrayOf(1 * 60, 2 * 60, 3 * 60, 4 * 60)
            } else {
                newArray = intArrayOf(15, 30, 60, 90, 120)
            }
            CommonDialog.newInstance()
                .setConvertListener(
                    IntervalPickerConverter(
                        getString(R.string.label_remind_interval),
                        interval,
                        newArray,
                        object : IntervalPickerConverter.OnValueSelectedListener {
                            override fun onValueSelected(value: Int) {
                                viewModel?.setInterval(value)
                            }
                        }
                    )
                )
                .setLayoutId(R.layout.dialog_interval_picker)
                .setMargin(10)
                .setShowBottom(true)
                .show(supportFragmentManager)
        }

        // Guarded by isPressed for the same reason as the enable switch, so the noonBreakEnable
        // observer setting the state does not call setNoonBreakEnable again.
        viewBinding.btnRemindSecondary.setOnCheckedChangeListener { view, isChecked ->
            if (view.isPressed)
                viewModel?.setNoonBreakEnable(isChecked)
        }

        // The noon-break start and stop pickers use the same split and parse steps, reading
        // noonStart and noonEnd and writing through setNoonStart and setNoonEnd.
        viewBinding.itemSecondStartTime.setOnClickListener {
            val timeArray = viewModel?.noonStart?.value?.split(":")
            CommonDialog.newInstance()
                .setConvertListener(
                    TimePickerConverter(
                        getString(R.string.label_start_time),
                        Integer.parseInt(timeArray!![0]),
                        Integer.parseInt(timeArray[1]),
                        object : TimePickerConverter.OnTimeSetListener {
                            override fun onTimeSet(hour: Int, minute: Int) {
                                viewModel?.setNoonStart(hour, minute)
                            }
                        }
                    )
                )
                .setLayoutId(R.layout.dialog_time_picker)
                .setMargin(10)
                .setShowBottom(true)
                .show(supportFragmentManager)
        }

        viewBinding.itemSecondStopTime.setOnClickListener {
            val timeArray = viewModel?.noonEnd?.value?.split(":")
            CommonDialog.newInstance()
                .setConvertListener(
                    TimePickerConverter(
                        getString(R.string.label_stop_time),
                        Integer.parseInt(timeArray!![0]),
                        Integer.parseInt(timeArray[1]),
                        object : TimePickerConverter.OnTimeSetListener {
                            override fun onTimeSet(hour: Int, minute: Int) {
                                viewModel?.setNoonEnd(hour, minute)
                            }
                        }
                    )
                )
                .setLayoutId(R.layout.dialog_time_picker)
                .setMargin(10)
                .setShowBottom(true)
                .show(supportFragmentManager)
        }

        viewBinding.btnSave.setOnClickListener {
            // The activity finishes only when save reports true; on false the screen stays open.
            viewModel?.save {
                if (it) {
                    finish()
                }
            }
        }

        // Sets the first visibility from the current switch states before any LiveData value
        // arrives.
        updateSwitchVisibility()
    }


    /**
     * Hides every noon-break view on hourly-interval or no-noon-break devices; otherwise the
     * section shows only while reminders are enabled, and its time rows only when the noon-break
     * switch is also on.
     */
    fun updateSwitchVisibility() {
        if (DeviceUtils.isHourlyIntervalDevice(this) || DeviceUtils.isNoNoonBreakDevice(this)) {
            viewBinding.noonBreakLayout.visibility = View.GONE
            viewBinding.noonBreakDivider.visibility = View.GONE
            viewBinding.itemSecondStartTime.visibility = View.GONE
            viewBinding.itemSecondStopTime.visibility = View.GONE
        } else {
            if (viewBinding.btnDrinkingEnable.isChecked) {
                viewBinding.noonBreakLayout.visibility = View.VISIBLE
                viewBinding.noonBreakDivider.visibility = View.VISIBLE
                if (viewBinding.btnRemindSecondary.isChecked) {
                    viewBinding.itemSecondStartTime.visibility = View.VISIBLE
                    viewBinding.itemSecondStopTime.visibility = View.VISIBLE
                } else {
                    viewBinding.itemSecondStartTime.visibility = View.GONE
                    viewBinding.itemSecondStopTime.visibility = View.GONE
                }
            } else {
                viewBinding.noonBreakLayout.visibility = View.GONE
                viewBinding.noonBreakDivider.visibility = View.GONE
                viewBinding.itemSecondStartTime.visibility = View.GONE
                viewBinding.itemSecondStopTime.visibility = View.GONE
            }
        }
    }


    override fun onBackPressed() {
        // super.onBackPressed runs inside the save callback whatever value it receives, so leaving
        // waits for save to call back but does not depend on its result.
        viewModel?.save {
            super.onBackPressed()
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        viewModel?.enable?.observe(this) {
            viewBinding.btnDrinkingEnable.isChecked = it

            // Turning reminders on or off changes which noon-break views are visible, so
            // visibility is worked out again after the switch state is set.
            updateSwitchVisibility()
        }

        viewModel?.startTime?.observe(this) {
            viewBinding.tvStartTime.text = it
        }
        viewModel?.endTime?.observe(this) {
            viewBinding.tvStopTime.text = it
        }
        viewModel?.interval?.observe(this) {
            // The interval number is put into a format string resource, so the unit text comes
            // from resources.
            viewBinding.tvInterval.text = getString(R.string.device_drinking_interval_format, it)
        }
        viewModel?.noonBreakEnable?.observe(this) {
            viewBinding.btnRemindSecondary.isChecked = it
            // Repeats the time-row part of updateSwitchVisibility; on hourly or no-noon-break
            // devices nothing changes here, so the rows stay as that method left them.
            if (!DeviceUtils.isHourlyIntervalDevice(this) && !DeviceUtils.isNoNoonBreakDevice(this)) {
                // Reads btnDrinkingEnable.isChecked rather than the enable LiveData, so the result
                // follows whatever state the enable observer last put on the switch.
                if (it && viewBinding.btnDrinkingEnable.isChecked) {
                    viewBinding.itemSecondStartTime.visibility = View.VISIBLE
                    viewBinding.itemSecondStopTime.visibility = View.VISIBLE
                } else {
                    viewBinding.itemSecondStartTime.visibility = View.GONE
                    viewBinding.itemSecondStopTime.visibility = View.GONE
                }
            }
        }
        viewModel?.noonStart?.observe(this) {
            viewBinding.tvSecondStartTime.text = it
        }
        viewModel?.noonEnd?.observe(this) {
            viewBinding.tvSecondStopTime.text = it
        }
    }
}
