/*
 * Shows a settings screen for the current device, routing taps on its rows to other screens
 * through ARouter. initData feeds the shared isConnected flag from UserViewModel and the loading
 * indicator from ManageViewModel. initView then sets up click handlers and row visibility based on
 * device type, firmware version, gender and feature support. Most rows check isConnected before
 * navigating. Unbinding runs a confirm dialog, then ManageViewModel.unbindCurrentDevice, and ends
 * in switchToMain. onResume refreshes the OTA badge from the view model.
 */
package com.valrevo.device.moresettings

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.renrolin.aqfit.R
import com.valrevo.databinding.ActivityDeviceMoreSettingsBinding
import com.valrevo.device.manage.ManageViewModel
import com.valrevo.manager.DeviceManager
import com.valrevo.mvvm.base.BaseActivity
import com.valrevo.mvvm.base.widget.dialog.CommonDialog
import com.valrevo.user.UserViewModel
import com.valrevo.widget.PickerIntervalDialog
import dagger.hilt.android.AndroidEntryPoint
import app.chart.DeviceUtils
import dialog.ConfirmDialogHelper
import app.usersession.UserSession
import app.util.hide
import app.util.setOnSingleClickListener
import app.util.setVisibleIf
import app.util.show
import app.util.showToastResource

@Route(path = "/device/more/settings/dial/activity")
@AndroidEntryPoint
class MoreSettingsActivity :
    Hilt_MoreSettingsActivity<MoreSettingsViewModel, ActivityDeviceMoreSettingsBinding>() {

    /**
     * Starts false, so until connectedLive first emits, every connection-gated row shows the
     * not-connected toast instead of navigating.
     */
    private var isConnected: Boolean = false

    override fun createBinding(): ActivityDeviceMoreSettingsBinding {
        return ActivityDeviceMoreSettingsBinding.inflate(layoutInflater)
    }

    override fun initData(savedInstanceState: Bundle?) {
        getViewModel(UserViewModel::class.java).connectedLive.observe(this) {
            isConnected = it
        }

        // Runs on every device state emission. No-raise-wrist devices hide the row and other
        // non-magic devices show it. Magic devices keep whatever visibility the row already has;
        // their label is set in initView.
        getViewModel(UserViewModel::class.java).deviceStateFlow.observe(this) {
            if (DeviceUtils.isNoRaiseWristDevice(this)) {
                viewBinding.tvRaiseWrist.hide()
            } else if (!DeviceUtils.isMagicDevice(this)) {
                viewBinding.tvRaiseWrist.show()
            }
        }
        // Only the first element of the event pair is read: true shows the loading indicator and
        // false hides it.
        getViewModel(ManageViewModel::class.java).loadingEvent.observe(this) {
            if (it.first) showLoading(true) else hideLoading()
        }
        // Called after the loading observer is registered, so loading events from this request
        // drive the indicator.
        getViewModel(ManageViewModel::class.java).loadDeviceList()
    }

    override fun initView() {
        viewBinding.toolbar.setToolbarTitle(R.string.user_more_settings)
        viewBinding.toolbar.setBackAction { finish() }

        viewBinding.tvWeather.setOnSingleClickListener {
            if (!isConnected) {
                showToastResource(R.string.user_toast_not_connected)
                return@setOnSingleClickListener
            }
            ARouter.getInstance().build("/device/weather/dial/activity").navigation(it.context)
        }

        viewBinding.tvDisplayTime.setOnSingleClickListener {
            if (!isConnected) {
                showToastResource(R.string.user_toast_not_connected)
                return@setOnSingleClickListener
            }

            // Picker choices are in seconds. The fallback of 5 applies when viewModel or
            // its displayTime is null, and it is one of the listed choices.
            val rangeList = arrayListOf(5, 10, 15, 20)
            val value = viewModel?.displayTime ?: 5
            PickerIntervalDialog.newInstance()
                .setOnSelectedListener {
                    // A pick is written to the view model and to the label at once. For example,
                    // choosing 10 sets the label to "10" followed by the seconds string.
                    viewModel?.setDisplayTime(it)
                    viewBinding.displayTimeValue.text = "$it${getString(R.string.second)}"
                }
                .setTitle(getString(R.string.display_duration))
                .setSubfix(getString(R.string.second))
                .setRangeList(rangeList)
                .setSelected(value)
                .show(supportFragmentManager)
        }
        // Uses the same fallback of 5 as the picker, so the label matches the value the picker
        // preselects.
        viewBinding.displayTimeValue.text = "${
            viewModel?.displayTime ?: 5
        }${getString(R.string.second)}"

        viewBinding.tvWomanHealth.setOnSingleClickListener {
            if (!isConnected) {
                showToastResource(R.string.user_toast_not_connected)
                return@setOnSingleClickListener
            }
            ARouter.getInstance().build("/woman_health/activity").navigation(it.context)
        }
        viewBinding.tvNotDisturb.setOnSingleClickListener {
            if (!isConnected) {
                showToastResource(R.string.user_toast_not_connected)
                return@setOnSingleClickListener
            }
            ARouter.getInstance().build("/device/not/disturb/dial/activity").navigation(it.context)
        }
        viewBinding.llOta.setOnSingleClickListener {
            if (!isConnected) {
                showToastResource(R.string.user_toast_not_connected)
                return@setOnSingleClickListener
            }
            ARouter.getInstance().build("/device/ota/dial/activity").navigation(it.context)
        }

        viewBinding.tvRaiseWrist.setOnSingleClickListener {
            if (!isConnected) {
                showToastResource(R.string.user_toast_not_connected)
                return@setOnSingleClickListener
            }
            val path = "/device/raisewrist/activity"
            ARouter.getInstance().build(path)
                .navigation(it.context)
        }

        viewBinding.tvRemotePicture.setOnSingleClickListener {
            if (!isConnected) {
                showToastResource(R.string.user_toast_not_connected)
                return@setOnSingleClickListener
            }

            // Devices without raise-wrist support and magic devices open the phone camera screen
            // with a slide-in animation. All other devices open the device remote picture screen.
            if (DeviceUtils.isNoRaiseWristDevice(this) || DeviceUtils.isMagicDevice(this)) {
                ARouter.getInstance().build("/camerax/activity")
                    .withTransition(R.anim.slide_in_right, 0)
                    .navigation(it.context)
            } else {
                val path = "/device/remotepicture/activity"
                ARouter.getInstance().build(path)
                    .navigation(it.context)
            }
        }
        // Passes type "set_device" to the language screen and navigates with the activity as
        // context rather than the clicked view's context.
        viewBinding.tvSetLanguage.setOnSingleClickListener {//点击语言设置
            if (!isConnected) {
                showToastResource(R.string.user_toast_not_connected)
                return@setOnSingleClickListener
            }
            ARouter.getInstance().build("/appset/LanguageSetActivity")
                .withString("type", "set_device")
                .navigation(this)
        }
        // Not gated on connection. Navigation happens only if bindHelp invokes the callback, and
        // the string it supplies becomes the page's web_url.
        viewBinding.tvHelp.setOnSingleClickListener {
            viewModel?.bindHelp {
                ARouter.getInstance().build("/web/activity")
                    .withString("web_title", getString(R.string.device_help))
                    .withString("web_url", it)
                    .navigation(this)
            }
        }

        viewBinding.tvAboutDevice.setOnSingleClickListener {
            if (!isConnected) {
                showToastResource(R.string.user_toast_not_connected)
                return@setOnSingleClickListener
            }
            ARouter.getInstance().build("/device/about/activity").navigation(this)
        }
        // Not gated on connection, so a disconnected device can still be unbound.
        viewBinding.tvUnbind.setOnSingleClickListener {
            val warningStr = getString(R.string.device_unbind_tips)
            CommonDialog.newInstance()
                .setConvertListener(
                    ConfirmDialogHelper(
                        warningStr,
                        object :
                            ConfirmDialogHelper.HintDialogCallback {
                            override fun onConfirm() {
                                // Decides the next step from the address the callback supplies. If
                                // the device is not bonded, it goes straight to the main screen.
                                // If it is bonded and connected, it also goes to the main screen.
                                // If it is bonded but not connected, a second dialog follows; it
                                // cannot be dismissed by tapping outside, and both of its buttons
                                // end in switchToMain.
                                getViewModel(ManageViewModel::class.java).unbindCurrentDevice { _, address ->
                                    if (DeviceUtils.isBonded(address)) {
                                        val isDeviceConnected =
                                            getViewModel(ManageViewModel::class.java).isDeviceConnected(
                                                address
                                            )
                                        if (isDeviceConnected) {
                                            switchToMain()
                                        } else {
                                            val warningStr =
                                                getString(R.string.device_unbind_success_tips)
                                            CommonDialog.newInstance()
                                                .setConvertListener(
                                                    ConfirmDialogHelper(
                                                        warningStr,
                                                        object :
                                                            ConfirmDialogHelper.HintDialogCallback {
                                                            override fun onConfirm() {
                                                                // 跳转到蓝牙设备列表
                                                                val intent = Intent(
                                                                    Settings.ACTION_BLUETOOTH_SETTINGS
                                                                )
                                                                // Confirming opens the system Bluetooth settings
                                                                // screen before leaving this screen.
                                                                startActivity(intent)
                                                                switchToMain()
                                                            }

                                                            override fun onCancel() {
                                                                switchToMain()
                                                            }
                                                        })
                                                )
                                                .setLayoutId(R.layout.dialog_hint)
                                                .setMargin(10)
                                                .setShowBottom(true)
                                                .setOutCancel(false)
                                                .show(supportFragmentManager)
                                        }

                                    } else {
                                        switchToMain()
                                    }
                                }
                            }

                            // Cancelling the first dialog leaves the device bound and the user on
                            // this screen.
                            override fun onCancel() {}
                        })
                )
                .setLayoutId(R.layout.dialog_hint)
                .setMargin(10)
                .setShowBottom(true)
                .show(supportFragmentManager)
        }
        // Magic devices relabel the wrist row as turn-over-wrist, and they show the display-time
        // row only when the version from the device-name callback passes isVersionAbove. Other
        // devices always hide the display-time row.
        if (DeviceUtils.isMagicDevice(this)) {
            viewBinding.tvRaiseWrist.setText(R.string.device_turn_over_wrist)
            val instance = DeviceManager.getInstance(this)
            instance.setDeviceNameCallback {

                // Null hides the row. Otherwise the version parts are compared as numbers, so
                // "2.3.0" and "2.10" show it and "2.2.7" hides it.
                viewBinding.displayTimeLayout.setVisibleIf(it != null && isVersionAbove(it, "2.2.7"))
            }
        } else {
            viewBinding.displayTimeLayout.hide()
            viewBinding.tvRaiseWrist.setText(R.string.device_raise_wrist)
        }

        // The woman-health row is visible only when the gender code is 1 and isFeatureSupported(2)
        // returns true; any other gender code hides it.
        val isSupported = DeviceManager.getInstance(this)
            .isFeatureSupported(2)
        if (UserSession.getGenderCode() == 1) {
            viewBinding.tvWomanHealth.setVisibleIf(isSupported)
        } else {
            viewBinding.tvWomanHealth.setVisibleIf(false)
        }
    }

    override fun onResume() {
        super.onResume()
        updateOtaBadge()
    }

    // Compares dotted versions part by part as numbers; missing parts count as 0.
    private fun isVersionAbove(version: String, base: String): Boolean {
        // Collects every run of digits and ignores any other text, so "v2.3" gives [2, 3]. A digit
        // run too large for Int becomes 0.
        val a = Regex("\\d+").findAll(version).map { it.value.toIntOrNull() ?: 0 }.toList()
        val b = Regex("\\d+").findAll(base).map { it.value.toIntOrNull() ?: 0 }.toList()
        // Walks up to the longer list, padding the shorter one with zeros. For "2.10" against
        // "2.2.7", the lists are [2, 10] and [2, 2, 7], and at index 1, 10 > 2 returns true. "2.2"
        // against "2.2.0" is equal in every part.
        for (i in 0 until maxOf(a.size, b.size)) {
            val x = a.getOrElse(i) { 0 }
            val y = b.getOrElse(i) { 0 }
            if (x != y) return x > y
        }
        // Equal versions are not above, so a device reporting exactly "2.2.7" keeps the
        // display-time row hidden.
        return false
    }

    // Returns to the main screen, asking it to switch the current device.
    private fun switchToMain() {
        // Sends switch_device = true to the main screen and then finishes this activity, so this
        // screen does not stay on the back stack behind it.
        ARouter.getInstance().build("/main/activity")
            .withBoolean("switch_device", true)
            .navigation(this)
        finish()
    }

    private fun updateOtaBadge() {
        // Called from onResume, so the badge is refreshed after returning from the OTA screen or
        // any other screen. A null or empty deviceStateInfo hides the badge and clears the text.
        // For example, "1.4" shows the badge with "v1.4".
        val version = viewModel?.deviceStateInfo.orEmpty()
        val hasVersion = version.isNotEmpty()
        if (hasVersion) {
            viewBinding.otaBadge.show()
            viewBinding.otaVersion.text = String.format("v%s", version)
        } else {
            viewBinding.otaBadge.hide()
            viewBinding.otaVersion.text = ""
        }
    }
}
