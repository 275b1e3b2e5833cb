package com.valrevo.device.drinking

import android.os.Bundle
import android.view.View

import app.chart.DeviceUtils
import app.device.IntervalPickerConverter
import app.device.TimePickerConverter

import com.alibaba.android.arouter.facade.annotation.Route
import com.renrolin.aqfit.R
import com.valrevo.databinding.ActivityDeviceDrinkingBinding
import com.valrevo.mvvm.base.BaseMvvmActivity
import com.valrevo.mvvm.base.widget.dialog.CommonDialog

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
@Route(path = "/device/drinking/activity")
class DrinkingActivity :
    BaseMvvmActivity<DrinkingViewModel, ActivityDeviceDrinkingBinding>() {

    override fun createBinding(): ActivityDeviceDrinkingBinding {
        return ActivityDeviceDrinkingBinding.inflate(layoutInflater)
    }

    override fun initView() {
        binding.toolbar.apply {
            setBackAction {
                onBackPressed()
            }
            setToolbarTitle(R.string.device_remind_drinking_title)
        }


        // isPressed filters out changes made when the enable observer sets isChecked, so only a
        // user tap reaches setEnable and the value is not echoed back.
        binding.btnDrinkingEnable.setOnCheckedChangeListener { view, isChecked ->
            if (view.isPressed)
                viewModel?.setEnable(isChecked)
        }

        binding.itemStartTime.setOnClickListener {
            // The value is stored as "HH:mm", so index 0 is the hour and index 1 the minute;
            // "08:30" gives 8 and 30. This throws if the value is not yet set or is not in that
            // form.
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

        binding.itemStopTime.setOnClickListener {
            // Parsed the same "HH:mm" way as the start time.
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

        binding.itemInterval.setOnClickListener {
            // The interval is in minutes. This throws if it has not been loaded yet.
            var interval = viewModel?.interval?.value!!
            val newArray: IntArray
            if (DeviceUtils.isHourlyIntervalDevice(this)) {
                // these devices offer no 90 minute option, fall back to one hour
                if (interval == 90) {
                    interval = 60
                }
                // Hourly devices offer only 60 to 240 minutes. Other devices offer 15 to 120
                // minutes, including 90.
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

        // Uses the same isPressed guard as the enable switch, against changes from the
        // noonBreakEnable observer.
        binding.btnRemindSecondary.setOnCheckedChangeListener { view, isChecked ->
            if (view.isPressed)
                viewModel?.setNoonBreakEnable(isChecked)
        }

        binding.itemSecondStartTime.setOnClickListener {
            // Parsed the same "HH:mm" way as the start time.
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

        binding.itemSecondStopTime.setOnClickListener {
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

        // The screen closes only when save reports success. On failure it stays open with the
        // edits.
        binding.btnSave.setOnClickListener {
            viewModel?.save {
                if (it) {
                    finish()
                }
            }
        }

        // Sets the initial visibility from the switches' current state. The enable and noon-break
        // observers refresh it once their values arrive.
        updateSwitchVisibility()
    }


    /**
     * Noon-break rows appear only if the device supports them (neither hourly-interval nor
     * no-noon-break) and the reminder is enabled. The start and stop rows also need the noon-break
     * switch on.
     */
    fun updateSwitchVisibility() {
        if (DeviceUtils.isHourlyIntervalDevice(this) || DeviceUtils.isNoNoonBreakDevice(this)) {
            binding.noonBreakLayout.visibility = View.GONE
            binding.noonBreakDivider.visibility = View.GONE
            binding.itemSecondStartTime.visibility = View.GONE
            binding.itemSecondStopTime.visibility = View.GONE
        } else {
            if (binding.btnDrinkingEnable.isChecked) {
                binding.noonBreakLayout.visibility = View.VISIBLE
                binding.noonBreakDivider.visibility = View.VISIBLE
                if (binding.btnRemindSecondary.isChecked) {
                    binding.itemSecondStartTime.visibility = View.VISIBLE
                    binding.itemSecondStopTime.visibility = View.VISIBLE
                } else {
                    binding.itemSecondStartTime.visibility = View.GONE
                    binding.itemSecondStopTime.visibility = View.GONE
                }
            } else {
                binding.noonBreakLayout.visibility = View.GONE
                binding.noonBreakDivider.visibility = View.GONE
                binding.itemSecondStartTime.visibility = View.GONE
                binding.itemSecondStopTime.visibility = View.GONE
            }
        }
    }


    /**
     * Back, including the toolbar back action, saves first. It leaves from the save callback
     * without checking its result, unlike the save button.
     */
    override fun onBackPressed() {
        viewModel?.save {
            super.onBackPressed()
        }
    }

    override fun observeViewModel(savedInstanceState: Bundle?) {
        viewModel?.enable?.observe(this) {
            // Set before updateSwitchVisibility, which reads isChecked.
            binding.btnDrinkingEnable.isChecked = it

            updateSwitchVisibility()
        }

        viewModel?.startTime?.observe(this) {
            binding.tvStartTime.text = it
        }
        viewModel?.endTime?.observe(this) {
            binding.tvStopTime.text = it
        }
        viewModel?.interval?.observe(this) {
            // The interval in minutes is filled into the format string.
            binding.tvInterval.text = getString(R.string.device_drinking_interval_format, it)
        }
        viewModel?.noonBreakEnable?.observe(this) {
            binding.btnRemindSecondary.isChecked = it
            // Repeats the device check from updateSwitchVisibility, so unsupported devices keep
            // these rows hidden.
            if (!DeviceUtils.isHourlyIntervalDevice(this) && !DeviceUtils.isNoNoonBreakDevice(this)) {
                if (it) {
                    binding.itemSecondStartTime.visibility = View.VISIBLE
                    binding.itemSecondStopTime.visibility = View.VISIBLE
                } else {
                    binding.itemSecondStartTime.visibility = View.GONE
                    binding.itemSecondStopTime.visibility = View.GONE
                }
            }
        }
        viewModel?.noonStart?.observe(this) {
            binding.tvSecondStartTime.text = it
        }
        viewModel?.noonEnd?.observe(this) {
            binding.tvSecondStopTime.text = it
        }
    }
}
