/*
 * Screen for the device do-not-disturb setting. It binds the view model's enabled, startTime and
 * endTime LiveData to a switch and two time rows, and sends user edits back to the view model. The
 * enabled state shows or hides the time rows, and tapping a row opens a bottom time-picker dialog
 * seeded from the current "HH:mm" value. Save asks the view model to persist the setting and
 * closes the screen only when the result is true.
 */
package com.valrevo.device.notdisturb

import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import com.alibaba.android.arouter.facade.annotation.Route
import com.renrolin.aqfit.R
import com.valrevo.databinding.ActivityDeviceNotDisturbBinding
import com.valrevo.mvvm.base.widget.dialog.CommonDialog
import app.device.TimePickerConverter
import app.util.setOnSingleClickListener

@Route(path = "/device/not/disturb/dial/activity")
class NotDisturbActivity : Hilt_NotDisturbActivity<NotDisturbViewModel, ActivityDeviceNotDisturbBinding>() {

    override fun createBinding(): ActivityDeviceNotDisturbBinding {
        return ActivityDeviceNotDisturbBinding.inflate(layoutInflater)
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Observers follow this activity's lifecycle; enabled drives both the switch and the
        // visibility of the time rows.
        viewModel?.enabled?.observe(this) {
            updateNotDisturbState(it)
        }
        viewModel?.startTime?.observe(this) {
            showStartTime(it)
        }
        viewModel?.endTime?.observe(this) {
            showStopTime(it)
        }
    }

    override fun initView() {
        viewBinding.let {
            it.toolbar.setBackAction(::onBackClick)
            it.toolbar.setToolbarTitle(R.string.device_not_disturb_set)
            it.scEnable.setOnCheckedChangeListener { buttonView, isChecked -> onSwitchChanged(buttonView, isChecked) }
            it.llStartTime.setOnClickListener(::showStartTimePicker)
            it.llStopTime.setOnClickListener(::showStopTimePicker)
            it.tvSave.setOnSingleClickListener {
                viewModel?.save {
                    // On a false result the screen stays open.
                    if (it) {
                        finish()
                    }
                }
            }
        }
    }

    private fun updateNotDisturbState(enabled: Boolean) {
        viewBinding.let {
            // Setting isChecked here fires the switch listener, which ignores it because the
            // switch isn't pressed, so observed updates don't loop back into the view model.
            it.scEnable.isChecked = enabled
            it.llStartTime.visibility = if (enabled) View.VISIBLE else View.GONE
            it.llStopTime.visibility = if (enabled) View.VISIBLE else View.GONE
        }
    }

    private fun showStartTime(time: String) {
        viewBinding.startTime.text = time
    }

    private fun showStopTime(time: String) {
        viewBinding.stopTime.text = time
    }

    private fun onBackClick(v: View) {
        finish()
    }

    private fun onSwitchChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // isPressed separates taps by the user from the programmatic change in
        // updateNotDisturbState.
        if (buttonView.isPressed) {
            viewModel?.setEnabled(isChecked)
        }
    }

    private fun showStartTimePicker(v: View) {
        // Expects "HH:mm", so "22:30" seeds the picker with hour 22 and minute 30. A null value or
        // a value without a colon throws here or in the parsing below.
        val hhmm = viewModel?.startTime?.value?.split(":")!!
        CommonDialog.newInstance()
            .setConvertListener(
                TimePickerConverter(
                    getString(R.string.label_start_time),
                    hhmm[0].toInt(),
                    hhmm[1].toInt(),
                    object : TimePickerConverter.OnTimeSetListener {
                        override fun onTimeSet(hH: Int, mm: Int) {
                            // Zero-padded, so hour 7 and minute 5 become "07:05", the same form
                            // this screen splits on.
                            viewModel?.setStartTime(String.format("%02d:%02d", hH, mm))
                        }
                    })
            )
            .setLayoutId(R.layout.dialog_time_picker)
            .setShowBottom(true)
            .show(supportFragmentManager)
    }

    private fun showStopTimePicker(v: View) {
        // Same parsing as the start picker, applied to endTime.
        val hhmm = viewModel?.endTime?.value?.split(":")!!
        CommonDialog.newInstance()
            .setConvertListener(
                TimePickerConverter(
                    getString(R.string.label_stop_time),
                    hhmm[0].toInt(),
                    hhmm[1].toInt(),
                    object : TimePickerConverter.OnTimeSetListener {
                        override fun onTimeSet(hH: Int, mm: Int) {
                            viewModel?.setEndTime(String.format("%02d:%02d", hH, mm))
                        }
                    })
            )
            .setLayoutId(R.layout.dialog_time_picker)
            .setShowBottom(true)
            .show(supportFragmentManager)
    }
}
