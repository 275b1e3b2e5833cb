/*
 * Screen that shows and edits a raise-wrist setting made of an on/off switch plus start and end
 * times. Setup observes the view model's config LiveData, so every config it posts refills the
 * switch and both time labels, and then requests the config. User edits go to the view model
 * through setEnabled, updateStartTime and updateEndTime and are committed through save. Save runs
 * on back, on the save button, and right after a switch toggle on devices where shouldUpdateDevice
 * holds, which also see only the switch.
 */
package com.valrevo.device.raisewrist

import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import app.chart.DeviceUtils
import app.device.TimePickerConverter
import app.util.hide
import com.alibaba.android.arouter.facade.annotation.Route
import com.renrolin.aqfit.R
import com.valrevo.databinding.ActivityDeviceRaiseWristBinding
import com.valrevo.device.bean.RaiseWristConfig
import com.valrevo.manager.DeviceManager
import com.valrevo.mvvm.base.widget.dialog.CommonDialog

/**
 * 抬腕显示
 */
@Route(path = "/device/raisewrist/activity")
class RaiseWristActivity : Hilt_RaiseWristActivity<RaiseWristViewModel, ActivityDeviceRaiseWristBinding>() {
    override fun createBinding() = ActivityDeviceRaiseWristBinding.inflate(layoutInflater)

    override fun initData(savedInstanceState: Bundle?) {
        // The observer is registered before the request is made, so bindConfig receives the config
        // that the request produces.
        viewModel?.configLiveData?.observe(this, ::bindConfig)
        viewModel?.requestConfig()
    }

    override fun initView() {

        DeviceManager.getInstance(this).getDeviceVersion()

        viewBinding.toolbar.setBackAction(::onBackClick)
        viewBinding.toolbar.setToolbarTitle(R.string.device_raise_wrist)
        viewBinding.switchRaiseWrist.setOnCheckedChangeListener(::onCheckedChanged)
        viewBinding.llStartTime.setOnClickListener(::onStartTimeClick)
        viewBinding.llStopTime.setOnClickListener(::onEndTimeClick)
        viewBinding.tvSave.setOnClickListener(::onSaveClick)

        //此类设备只保留显示开关   所以隐藏其他
        if (DeviceUtils.shouldUpdateDevice(this)){
            viewBinding.llStartTime.hide()
            viewBinding.llStopTime.hide()
            viewBinding.tvSave.hide()
        }
        // Magic devices use the turn-over-wrist string in both the toolbar and the header,
        // overwriting the toolbar title set above.
        if (DeviceUtils.isMagicDevice(this)) {
            viewBinding
                .toolbar
                .setToolbarTitle(R.string.device_turn_over_wrist)
            viewBinding.tvTitle.setText(R.string.device_turn_over_wrist)
        } else {
            viewBinding.tvTitle.setText(R.string.device_raise_wrist)
        }
    }

    override fun onBackPressed() {
        // Back is deferred until save's callback runs, so leaving the screen always attempts a
        // save first. The success flag is ignored here, unlike in onSaveClick.
        viewModel?.save { super.onBackPressed() }
    }

    /**
     * 绑定数据
     */
    private fun bindConfig(config: RaiseWristConfig) {
        viewBinding.switchRaiseWrist.isChecked = config.isOn
        viewBinding.tvStartTime.text = config.startTime
        viewBinding.tvStopTime.text = config.endTime
    }

    /**
     * 返回功能
     */
    private fun onBackClick(view: View) {
        onBackPressed()
    }

    /**
     * 开关设置
     */
    private fun onCheckedChanged(button: CompoundButton, checked: Boolean) {
        if (button.isPressed) { // 只处理用户点击触发的变化
            viewModel?.setEnabled(checked)

            //此类设备直接同步设置数据
            if (DeviceUtils.shouldUpdateDevice(this)){
                // The result of this immediate save is not acted on.
                viewModel?.save { }
            }
        }
    }

    /**
     * 设置开始时间
     */
    private fun onStartTimeClick(view: View) {
        // Falls back to 07:00 when no config has loaded yet. The string must be hour and minute
        // split by a colon: for example, "07:30" gives hour 7 and minute 30, while text without a
        // colon or with non-numeric parts makes the indexing or toInt throw.
        val startTime = viewModel?.config?.startTime ?: "07:00"
        val times = startTime.split(":")

        CommonDialog
            .newInstance()
            .setConvertListener(
                TimePickerConverter(
                    title = getString(R.string.label_start_time),
                    hour = times[0].toInt(),
                    minute = times[1].toInt(),
                    object : TimePickerConverter.OnTimeSetListener {
                        override fun onTimeSet(hourOfDay: Int, minuteOfDay: Int) {
                            // The picked time is handed only to the view model, and nothing here
                            // writes the label directly.
                            viewModel?.updateStartTime(hourOfDay, minuteOfDay)
                        }
                    }))
            .setLayoutId(R.layout.dialog_time_picker)
            .setMargin(10)
            .setShowBottom(true)
            .show(supportFragmentManager)
    }

    /**
     * 设置结束时间
     */
    private fun onEndTimeClick(view: View) {
        // Parsed the same way as the start time, with a default of 22:00 that gives hour 22 and
        // minute 0.
        val endTime = viewModel?.config?.endTime ?: "22:00"
        val times = endTime.split(":")

        CommonDialog
            .newInstance()
            .setConvertListener(
                TimePickerConverter(
                    title = getString(R.string.label_stop_time),
                    hour = times[0].toInt(),
                    minute = times[1].toInt(),
                    object : TimePickerConverter.OnTimeSetListener {
                        override fun onTimeSet(hourOfDay: Int, minuteOfDay: Int) {
                            viewModel?.updateEndTime(hourOfDay, minuteOfDay)
                        }
                    }))
            .setLayoutId(R.layout.dialog_time_picker)
            .setMargin(10)
            .setShowBottom(true)
            .show(supportFragmentManager)
    }

    /**
     * 保存配置信息
     */
    private fun onSaveClick(view: View) {
        // The activity closes only when save reports success; otherwise the screen stays open.
        viewModel?.save { if (it) finish() }
    }
}
