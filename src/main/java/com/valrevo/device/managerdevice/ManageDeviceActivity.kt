/*
 * Shows a device management screen whose main action is unbinding the current device. initView
 * wires the back button, and it wires the unbind button to a confirmation dialog. initData
 * observes the user connection state and the ManageViewModel loading flag, then starts loading the
 * device list. Confirming calls unbindCurrentDevice, and its callback decides how the screen
 * closes. A device still bonded in the system but not connected gets a second dialog pointing to
 * Bluetooth settings; in every other case the activity finishes at once.
 */
package com.valrevo.device.managerdevice

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import com.alibaba.android.arouter.facade.annotation.Route
import com.renrolin.aqfit.R
import com.valrevo.databinding.ActivityManageDeviceBinding
import com.valrevo.device.manage.ManageViewModel
import com.valrevo.mvvm.base.BaseActivity
import com.valrevo.mvvm.base.widget.dialog.CommonDialog
import com.valrevo.user.UserViewModel
import dagger.hilt.android.AndroidEntryPoint
import dialog.ConfirmDialogHelper
import app.util.setOnSingleClickListener
import app.chart.DeviceUtils

@Route(path = "/device/ManageDeviceActivity")
@AndroidEntryPoint
class ManageDeviceActivity :
    Hilt_ManageDeviceActivity<ManageViewModel, ActivityManageDeviceBinding>() {
    override fun createBinding(): ActivityManageDeviceBinding =
        ActivityManageDeviceBinding.inflate(layoutInflater)


    override fun initView() {

        viewBinding.titleBar.setBackAction {
            finish()
        }

        viewBinding.cancelActivityManageDevice.setOnSingleClickListener {
            showUnbindDialog()
        }
    }

    override fun initData(bundle: Bundle?) {
        // Observed with this activity as lifecycle owner, so updates stop once it is destroyed.
        getViewModel(UserViewModel::class.java).connectedLive.observe(this) {
            handleUserState(it)
        }

        getViewModel(ManageViewModel::class.java).loadingEvent.observe(this) {
            // Only the first element of the loading pair is read: true shows the loading overlay,
            // false hides it.
            if (it.first) {
                showLoading(true)
            } else {
                hideLoading()
            }
        }

        // Called after both observers are attached, so loading changes caused by this call reach
        // the handler above.
        getViewModel(ManageViewModel::class.java).loadDeviceList()
    }

    fun handleUserState(userState: Boolean) {

    }

    /**
     * Only confirm moves on to unbinding; cancel just closes the dialog and the screen stays open.
     */
    private fun showUnbindDialog() {
        val hints = getString(R.string.device_unbind_tips)
        CommonDialog.newInstance()
            .setConvertListener(ConfirmDialogHelper(hints, object : ConfirmDialogHelper.HintDialogCallback {
                override fun onConfirm() {
                    unbindDevice()
                }

                override fun onCancel() {
                }
            }))
            .setLayoutId(R.layout.dialog_hint)
            .setMargin(10)
            .setShowBottom(true)
            .show(supportFragmentManager)
    }

    private fun unbindDevice() {
        // The callback's first argument is ignored and only the address picks the exit path. For
        // example, a device that is bonded and connected finishes directly, just like one that is
        // not bonded.
        getViewModel(ManageViewModel::class.java).unbindCurrentDevice { _, address ->
            if (DeviceUtils.isBonded(address)) {
                // Still bonded but not connected: point the user to the system Bluetooth settings
                if (!getViewModel(ManageViewModel::class.java).isDeviceConnected(address)) {
                    showUnbindSuccessDialog()
                } else {
                    finish()
                }
            } else {
                finish()
            }
        }
    }

    /**
     * Both buttons end the activity. Confirm first opens the system Bluetooth settings so the user
     * can remove the remaining bond. Unlike the confirmation dialog, this one passes
     * setOutCancel(false).
     */
    private fun showUnbindSuccessDialog() {
        val hints = getString(R.string.device_unbind_success_tips)
        CommonDialog.newInstance()
            .setConvertListener(ConfirmDialogHelper(hints, object : ConfirmDialogHelper.HintDialogCallback {
                override fun onConfirm() {
                    // Started before finish so the settings screen opens as this activity closes.
                    startActivity(Intent(Settings.ACTION_BLUETOOTH_SETTINGS))
                    finish()
                }

                override fun onCancel() {
                    finish()
                }
            }))
            .setLayoutId(R.layout.dialog_hint)
            .setMargin(10)
            .setShowBottom(true)
            .setOutCancel(false)
            .show(supportFragmentManager)
    }

}
