/*
 * Heart-rate settings screen that binds switches, seek bars and picker dialogs to the view model's
 * live values. User input goes to the view model's setters. The observers in initData write values
 * back into the widgets. Those write-backs do not resend anything, because the switch listeners
 * act only on presses and the seek bar labels update only when fromUser is true. Changes are
 * persisted through viewModel.save: from the save button, on back, or straight away on a monitor
 * toggle for devices where isOyDevice is false.
 */
package com.valrevo.device.heartrate

import com.valrevo.mvvm.base.BaseActivity

import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import android.widget.SeekBar
import com.alibaba.android.arouter.facade.annotation.Route
import com.renrolin.aqfit.R
import com.valrevo.databinding.ActivityDeviceHeartRateBinding
import com.valrevo.mvvm.base.widget.HeartRateRangeView
import com.valrevo.mvvm.base.widget.dialog.CommonDialog
import dagger.hilt.android.AndroidEntryPoint
import app.chart.DeviceUtils
import heartdialog.MaxHeartRatePickerConverter
import app.device.IntervalPickerConverter
import app.util.setOnSingleClickListener
import app.util.setVisibleIf

/**
 * 心率设置页面
 */
@AndroidEntryPoint
@Route(path = "/device/heartrate/activity")
class HeartRateActivity : Hilt_HeartRateActivity<HeartRateViewModel, ActivityDeviceHeartRateBinding>() {

    override fun initView() {
        viewBinding.titleToolbar.setBackAction { onBackPressed() }
        viewBinding.titleToolbar.setToolbarTitle(R.string.device_heartrate_monitor_title)

        // The isPressed check ignores isChecked changes made by bindMonitorSwitch, so only a real
        // tap reaches the view model.
        viewBinding.heartRateMonitorSwitch.setOnCheckedChangeListener { _, isChecked ->
            if (viewBinding.heartRateMonitorSwitch.isPressed) {
                viewModel?.setHeartOnEnable(isChecked)
                // Devices where isOyDevice is false save each toggle at once with an empty
                // callback; other devices wait for the save button or back.
                if (!DeviceUtils.isOyDevice(this)) {
                    viewModel?.save {}
                }
            }
        }

        viewBinding.heartRateMonitorIntervalText.setOnClickListener {
            // Falls back to 5 when the view model holds no interval yet, which matches the first
            // picker option.
            val interval = viewModel?.interval?.value ?: 5
            CommonDialog.newInstance()
                .setConvertListener(IntervalPickerConverter(
                    getString(R.string.heart_rate_interval),
                    interval,
                    intArrayOf(5, 10, 20, 30),
                    object : IntervalPickerConverter.OnValueSelectedListener {
                        override fun onValueSelected(selectedValue: Int) {
                            viewModel?.setInterval(selectedValue)
                        }
                    }
                ))
                .setLayoutId(R.layout.dialog_interval_picker)
                .setMargin(10)
                .setShowBottom(true)
                .show(supportFragmentManager)
        }

        // Same isPressed guard as the monitor switch, but the alarm toggle is never saved on its
        // own.
        viewBinding.heartRateAlarmSwitch.setOnCheckedChangeListener { _, isChecked ->
            if (viewBinding.heartRateAlarmSwitch.isPressed) {
                viewModel?.setAlertEnable(isChecked)
            }
        }

        // Progress 0..120 maps to an upper limit of 100..220, because 100 is added on every read
        // and subtracted in updateMaxHeartRateLimit.
        viewBinding.heartRateMaxLimitSeekBar.max = 120
        viewBinding.heartRateMaxLimitSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Only the label follows the drag; the view model gets the value once, in
                // onStopTrackingTouch.
                if (fromUser) {
                    viewBinding.heartRateMaxLimitLabel.text = formatLimitText(
                        getString(R.string.device_max_heart_rate_limit),
                        String.format(getString(R.string.device_format_heart_rate), 100 + progress)
                    )
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                viewModel?.setMaxHeartRateLimit(100 + seekBar.progress)
            }
        })

        // Progress 0..30 maps to a lower limit of 30..60, using an offset of 30 on both read and
        // write.
        viewBinding.heartRateMinLimitSeekBar.max = 30
        viewBinding.heartRateMinLimitSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                    viewBinding.heartRateMinLimitLabel.text = formatLimitText(
                        getString(R.string.device_min_heart_rate_limit),
                        String.format(getString(R.string.device_format_heart_rate), 30 + progress)
                    )
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                viewModel?.setMinHeartRateLimit(30 + seekBar.progress)
            }
        })

        // Zones are built once from fixed bounds 18 and 200, not from the user's maximum heart
        // rate.
        viewBinding.heartRateRangeView.setItems(buildHeartRateZones(18, 200))

        viewBinding.maxHeartRateLayout.setOnClickListener {
            CommonDialog.newInstance()
                .setConvertListener(
                    MaxHeartRatePickerConverter(
                        getString(R.string.device_max_heart_rate),
                        180,
                        object : MaxHeartRatePickerConverter.OnValueSelectedListener {
                            override fun onValueSelected(selectedValue: Int) {
                                viewModel?.setMaxHeartRate(selectedValue)
                            }
                        }
                    )
                )
                .setLayoutId(R.layout.dialog_max_heart_rate)
                .setMargin(10)
                .setShowBottom(true)
                .show(supportFragmentManager)
        }

        viewBinding.tvSave.setOnSingleClickListener {
            // Closes the screen only when save reports true through its Boolean callback.
            viewModel?.save { if (it) finish() }
        }

        // Sets a first visibility before any observer fires, using the device check alone;
        // bindMonitorSwitch later narrows it by the switch state.
        setMonitorViewsVisible(DeviceUtils.isOyDevice(this))
    }


    /**
     * Each observer holds the activity as its lifecycle owner, so updates stop when the screen is
     * destroyed.
     */
    override fun initData(savedInstanceState: Bundle?) {
        viewModel?.run {
            enable?.observe(this@HeartRateActivity) { bindMonitorSwitch(it) }
            interval?.observe(this@HeartRateActivity) { updateIntervalText(it) }
            enableRemind?.observe(this@HeartRateActivity) { bindAlarmSwitch(it) }
            maxHeartRate?.observe(this@HeartRateActivity) { updateMaxHeartRateText(it) }
            maxHeartRateLimit?.observe(this@HeartRateActivity) { updateMaxHeartRateLimit(it) }
            minHeartRateLimit?.observe(this@HeartRateActivity) { updateMinHeartRateLimit(it) }
        }
    }

    private fun updateMinHeartRateLimit(minLimit: Int?) {
        viewBinding.heartRateMinLimitSeekBar.progress = minLimit!! - 30
        viewBinding.heartRateMinLimitLabel.text = formatLimitText(
            getString(R.string.device_min_heart_rate_limit),
            String.format(getString(R.string.device_format_heart_rate), minLimit)
        )
    }


    private fun updateMaxHeartRateLimit(maxLimit: Int) {
        viewBinding.heartRateMaxLimitSeekBar.progress = maxLimit - 100
        viewBinding.heartRateMaxLimitLabel.text = formatLimitText(
            getString(R.string.device_max_heart_rate_limit),
            String.format(getString(R.string.device_format_heart_rate), maxLimit)
        )
    }

    private fun updateMaxHeartRateText(maxHeartRate: Int) {
        viewBinding.maxHeartRateValue.text = String.format(getString(R.string.device_format_max_heart_rate), maxHeartRate)
    }

    private fun bindAlarmSwitch(enable: Boolean) {
        viewBinding.heartRateAlarmSwitch.isChecked = enable
        // Alarm views need the alarm enabled and the device check to pass; they are hidden
        // otherwise.
        setAlarmViewsVisible(enable && DeviceUtils.isOyDevice(this))
    }

    private fun updateIntervalText(value: Int) {
        viewBinding.heartRateMonitorIntervalText.text = String.format(getString(R.string.device_format_heart_rate_monitor_interval), value)
    }

    private fun bindMonitorSwitch(enable: Boolean) {
        viewBinding.heartRateMonitorSwitch.isChecked = enable
        setMonitorViewsVisible(enable && DeviceUtils.isOyDevice(this))
    }

    private fun setAlarmViewsVisible(visible: Boolean) {
        listOf(
            viewBinding.alarmTitle,
            viewBinding.alarmHint,
            viewBinding.alarmLayout
        ).forEach { it.setVisibleIf(visible) }

    }

    private fun setMonitorViewsVisible(visible: Boolean) {
        listOf(
            viewBinding.heartRateMonitorIntervalText,
            viewBinding.heartRateIntervalHint,
            viewBinding.heartRangeHint,
            viewBinding.heartRangeLayout
        ).forEach { it.setVisibleIf(visible) }

        // Alarm views follow the monitor views, so hiding the monitor block also hides the alarm
        // block even when the alarm is enabled.
        val alarmVisible = visible && viewModel?.enableRemind?.value == true
        setAlarmViewsVisible(alarmVisible)
    }

    override fun onBackPressed() {
        // Back navigation waits for save's callback and then runs the default back handling,
        // ignoring the Boolean result.
        viewModel?.save { super.onBackPressed() }
    }

    override fun createBinding(): ActivityDeviceHeartRateBinding = ActivityDeviceHeartRateBinding.inflate(layoutInflater)

    /**
     * Builds two lines of text, a title then a value, with only the value line scaled down.
     */
    private fun formatLimitText(title: String, value: String): SpannableString {
        val fullText = "$title\n$value"
        return SpannableString(fullText).apply {
            // The span starts at title.length + 1 to skip the newline. With the title "Max" it
            // covers index 4 to the end, so only the value shrinks to 0.8.
            setSpan(RelativeSizeSpan(0.8f), title.length + 1, fullText.length, 0)
        }
    }

    /**
     * Splits the span between maxHeart and minHeart into five consecutive zones at
     * 50/60/70/80/90/100 percent. Each zone ends where the next one starts. The bounds are offsets
     * from 0 and are not added to minHeart.
     */
    private fun buildHeartRateZones(minHeart: Int, maxHeart: Int): ArrayList<HeartRateRangeView.ItemData> {
        val MIN = 0.10f
        val list = arrayListOf<HeartRateRangeView.ItemData>()
        // With 18 and 200 this is 182, which gives the bounds 91, 109.2, 127.4, 145.6, 163.8 and
        // 182.
        val mMaxMinDifference = maxHeart - minHeart
        val p60 = (mMaxMinDifference * 60 / 100f)
        list.add(HeartRateRangeView.ItemData("热身", Color.parseColor("#73AAFF"), MIN, mMaxMinDifference * 50 / 100f, p60))
        val p70 = (mMaxMinDifference * 70 / 100f)
        list.add(HeartRateRangeView.ItemData("燃脂", Color.parseColor("#10FF88"), MIN, p60, p70))
        val p80 = (mMaxMinDifference * 80 / 100f)
        list.add(HeartRateRangeView.ItemData("有氧", Color.parseColor("#FFF155"), MIN, p70, p80))
        val p90 = mMaxMinDifference * 90 / 100f
        list.add(HeartRateRangeView.ItemData("无氧", Color.parseColor("#FE9D64"), MIN, p80, p90))
        list.add(HeartRateRangeView.ItemData("极限", Color.parseColor("#FF5151"), MIN, p90, mMaxMinDifference * 100 / 100f))
        return list
    }

    companion object

}
