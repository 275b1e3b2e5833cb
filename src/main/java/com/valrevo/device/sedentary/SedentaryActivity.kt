/*
 * Lets the user edit a sedentary reminder: a main switch with start and stop times, and a second
 * period with its own switch and start and stop times. SedentaryViewModel holds each value in
 * LiveData. initData observes those values and writes them into the views, while the listeners set
 * in initView send user edits back through the view model's setters. Switch listeners act only on
 * pressed buttons, so the observers' own isChecked writes do not feed back. Both the back action
 * and the save button go through viewModel.save, and the screen closes only inside its callback.
 */
package com.valrevo.device.sedentary

import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import app.chart.DeviceUtils
import app.device.TimePickerConverter
import com.alibaba.android.arouter.facade.annotation.Route
import com.renrolin.aqfit.R
import com.valrevo.databinding.ActivityDeviceSedentaryBinding
import com.valrevo.mvvm.base.BaseActivity
import com.valrevo.mvvm.base.widget.dialog.CommonDialog
import dagger.hilt.android.AndroidEntryPoint

/**
 * Registers the screen under this path so it can be opened by route.
 */
@Route(path = "/device/sedentary/activity")
@AndroidEntryPoint
class SedentaryActivity : Hilt_SedentaryActivity<SedentaryViewModel, ActivityDeviceSedentaryBinding>() {

    override fun initView() {

        with(viewBinding) {
            toolbar.setBackAction { onBackClicked() }
            toolbar.setToolbarTitle(R.string.device_remind_sedentary_title)

            switchSedentary.setOnCheckedChangeListener { buttonView, isChecked ->
                onMainSwitchToggled(buttonView, isChecked)
            }
            clOneTime.setOnClickListener { onShowStartTimePicker() }
            clTwoTime.setOnClickListener { onShowStopTimePicker() }
            switchSecondTime.setOnCheckedChangeListener { buttonView, isChecked ->
                onSubSwitchToggled(buttonView, isChecked)
            }
            clThreeTime.setOnClickListener { onShowSecondStartTimePicker() }
            clFourTime.setOnClickListener { onShowSecondStopTimePicker() }
            tvSave.setOnClickListener { onSaveClicked() }

            // Runs before initData attaches observers, so the rows first follow the switch states
            // from the layout and are updated when the observers deliver values.
            updateViewVisibility()
        }


    }

    override fun initData(bundle: Bundle?) {

        // LiveData hands an already set value to a new active observer, so each view is filled as
        // soon as the activity starts observing.
        viewModel?.enableLiveData?.observe(this) {
            onMainSwitchChanged(it)
        }

        viewModel?.startTimeLiveData?.observe(this) {
            showStartTime(it)
        }

        viewModel?.endTimeLiveData?.observe(this) {
            showStopTime(it)
        }

        viewModel?.noonBreakEnableLiveData?.observe(this) {
            onSubSwitchChanged(it)
        }

        viewModel?.noonStartLiveData?.observe(this) {
            showSecondStartTime(it)
        }

        viewModel?.noonEndLiveData?.observe(this) {
            showSecondStopTime(it)
        }

    }

    override fun onBackPressed() {
        // The close step runs inside save's callback and ignores the result passed to it, so
        // unlike onSaveClicked the screen leaves whenever save calls back.
        viewModel?.save {
            super.onBackPressed()
        }
    }

    override fun createBinding(): ActivityDeviceSedentaryBinding =
        ActivityDeviceSedentaryBinding.inflate(layoutInflater)

    private fun onBackClicked() {
        onBackPressed()
    }

    private fun onSaveClicked() {
        viewModel?.save {
            // Only a true result closes the screen; on false it stays open.
            if (it) finish()
        }
    }

    private fun onMainSwitchChanged(isOn: Boolean) {
        viewBinding.switchSedentary.isChecked = isOn
        // If the state changes, the isChecked write fires onMainSwitchToggled, which ignores it
        // because the button is not pressed; this refresh is what applies the new state to the
        // rows.
        updateViewVisibility()
    }

    private fun onMainSwitchToggled(buttonView: CompoundButton, isOn: Boolean) {
        // isPressed is true for a user touch, so programmatic isChecked writes from
        // onMainSwitchChanged do not call setEnable again.
        if (buttonView.isPressed) {
            viewModel?.setEnable(isOn)
        }
    }

    private fun onSubSwitchChanged(isOn: Boolean) {
        viewBinding.switchSecondTime.isChecked = isOn
        // Repeats updateViewVisibility's rule for just the two second-period time rows: they show
        // only when both switches are on, so main on and second off gives GONE. On basic or lite
        // devices nothing changes here, and those rows stay hidden.
        if (!DeviceUtils.isBasicDevice(this) && !DeviceUtils.isLiteDevice(this)) {
            val showRows = isOn && viewBinding.switchSedentary.isChecked
            viewBinding.clThreeTime.visibility = if (showRows) View.VISIBLE else View.GONE
            viewBinding.clFourTime.visibility = if (showRows) View.VISIBLE else View.GONE
        }
    }

    private fun onSubSwitchToggled(buttonView: CompoundButton, isOn: Boolean) {
        if (buttonView.isPressed) {
            viewModel?.setNoonBreakEnable(isOn)
        }
    }

    private fun showStartTime(time: String?) {
        viewBinding.tvStartTime.text = time
    }

    private fun onShowStartTimePicker() {
        // Expects the LiveData to already hold an "H:M" string: "08:30" splits into "08" and "30",
        // which toInt turns into 8 and 30 as the picker's starting time. A null value throws at
        // the !!, and a string without a colon fails the destructuring.
        val (hour, minute) = viewModel?.startTimeLiveData?.value?.split(":")!!
        CommonDialog.newInstance()
            .setConvertListener(
                TimePickerConverter(
                    getString(R.string.label_start_time),
                    hour.toInt(),
                    minute.toInt(),
                    object : TimePickerConverter.OnTimeSetListener {
                        override fun onTimeSet(hour: Int, minute: Int) {
                            // The picked time goes only to the view model; the label here changes
                            // only through the startTimeLiveData observer.
                            viewModel?.setStartTime(hour, minute)
                        }
                    })
            )
            .setLayoutId(R.layout.dialog_time_picker)
            .setMargin(10)
            .setShowBottom(true)
            .show(supportFragmentManager)
    }

    private fun showStopTime(time: String?) {
        viewBinding.tvStopTime.text = time
    }

    private fun onShowStopTimePicker() {
        // Same "H:M" parsing as the start picker, read from endTimeLiveData.
        val (hour, minute) = viewModel?.endTimeLiveData?.value?.split(":")!!
        CommonDialog.newInstance()
            .setConvertListener(TimePickerConverter(
                getString(R.string.label_stop_time),
                hour.toInt(),
                minute.toInt(),
                object : TimePickerConverter.OnTimeSetListener {
                    override fun onTimeSet(hour: Int, minute: Int) {
                        viewModel?.setEndTime(hour, minute)
                    }
                })
            )
            .setLayoutId(R.layout.dialog_time_picker)
            .setMargin(10)
            .setShowBottom(true)
            .show(supportFragmentManager)
    }

    private fun showSecondStartTime(time: String?) {
        viewBinding.tvSecondStartTime.text = time
    }

    private fun onShowSecondStartTimePicker() {
        // Same parsing, from the second period's start in noonStartLiveData.
        val (hour, minute) = viewModel?.noonStartLiveData?.value?.split(":")!!
        CommonDialog.newInstance()
            .setConvertListener(TimePickerConverter(
                getString(R.string.label_start_time),
                hour.toInt(),
                minute.toInt(),
                object : TimePickerConverter.OnTimeSetListener {
                    override fun onTimeSet(hour: Int, minute: Int) {
                        viewModel?.setNoonStart(hour, minute)
                    }
                }))
            .setLayoutId(R.layout.dialog_time_picker)
            .setMargin(10)
            .setShowBottom(true)
            .show(supportFragmentManager)
    }

    private fun showSecondStopTime(time: String?) {
        viewBinding.tvSecondStopTime.text = time
    }

    private fun onShowSecondStopTimePicker() {
        val (hour, minute) = viewModel?.noonEndLiveData?.value?.split(":")!!
        CommonDialog.newInstance()
            .setConvertListener(TimePickerConverter(
                getString(R.string.label_stop_time),
                hour.toInt(),
                minute.toInt(),
                object : TimePickerConverter.OnTimeSetListener {
                    override fun onTimeSet(hour: Int, minute: Int) {
                        viewModel?.setNoonEnd(hour, minute)
                    }
                }))
            .setLayoutId(R.layout.dialog_time_picker)
            .setMargin(10)
            .setShowBottom(true)
            .show(supportFragmentManager)
    }

    // The second period rows are hidden on devices without support for them,
    // otherwise they follow the main switch and the second-period switch.
    private fun updateViewVisibility() {

        // Basic and lite devices are checked first, so their second-period rows stay hidden
        // whatever the switches say.
        when {
            DeviceUtils.isBasicDevice(this) || DeviceUtils.isLiteDevice(this) -> {

                viewBinding.clSecondTime.visibility = View.GONE
                viewBinding.clSecondSub.visibility = View.GONE

                viewBinding.clThreeTime.visibility = View.GONE
                viewBinding.clFourTime.visibility = View.GONE
            }

            else -> {

                viewBinding.clSecondTime.visibility =
                    if (viewBinding.switchSedentary.isChecked) View.VISIBLE else View.GONE
                viewBinding.clSecondSub.visibility =
                    if (viewBinding.switchSedentary.isChecked) View.VISIBLE else View.GONE

                // The time rows need both switches: main on and second on gives VISIBLE, while
                // main off hides them even if switchSecondTime is still checked.
                if (viewBinding.switchSedentary.isChecked) {
                    viewBinding.clThreeTime.visibility =
                        if (viewBinding.switchSecondTime.isChecked) View.VISIBLE else View.GONE
                    viewBinding.clFourTime.visibility =
                        if (viewBinding.switchSecondTime.isChecked) View.VISIBLE else View.GONE
                } else {
                    viewBinding.clThreeTime.visibility = View.GONE
                    viewBinding.clFourTime.visibility = View.GONE
                }

            }

        }


    }

}
