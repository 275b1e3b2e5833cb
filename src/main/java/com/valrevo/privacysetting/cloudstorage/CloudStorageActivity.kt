/*
 * A screen that shows four cloud-sync switches and an entry point for clearing cloud data.
 * initData asks the view model for the current config, and a LiveData observer copies each flag
 * onto its switch. Tapping a row that is on opens a confirmation, and only its positive button
 * turns sync off. Tapping a row that is off turns sync on straight away. The type codes 1 to 4
 * match ClearCloudDataDialog, which also uses 5 for all data.
 */
package com.valrevo.privacysetting.cloudstorage

import android.os.Bundle
import androidx.lifecycle.Observer
import app.util.setOnSingleClickListener
import app.util.setVisibleIf
import com.alibaba.android.arouter.facade.annotation.Route
import com.renrolin.aqfit.R
import com.valrevo.databinding.ActivityCloudStorageBinding
import com.valrevo.mvvm.base.BaseActivity
import com.valrevo.mvvm.base.livedata.StatusEvent
import com.valrevo.privacysetting.PrivacySettingViewModel
import com.valrevo.privacysetting.cloudstorage.bean.CloudStorageConfig
import com.valrevo.widget.ConfirmWithAttentionDialog
import com.valrevo.widget.HintDialog
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
@Route(path = "/cloud_storage/activity")
class CloudStorageActivity : Hilt_CloudStorageActivity<PrivacySettingViewModel, ActivityCloudStorageBinding>() {

    override fun createBinding(): ActivityCloudStorageBinding {
        return ActivityCloudStorageBinding.inflate(layoutInflater)
    }

    override fun initData(bundle: Bundle?) {
        // Reload retries the same fetch that initData starts at its end.
        viewBinding.reloadLayout.btnReload.setOnSingleClickListener {
            viewModel?.getCloudStorageConfig()
        }
        addStatusListener(object : StatusEvent.StatusListener {
            override fun onStatusChanged(status: Int) {
                // A status of 1 hides the reload overlay. Any other status shows it, so the user
                // can retry.
                if (1 == status) {
                    viewBinding.reloadLayout.root.setVisibleIf(false)
                } else {
                    viewBinding.reloadLayout.root.setVisibleIf(true)
                }
            }
        })
        // Each emission overwrites all four switches, so states set locally in the click handlers
        // are replaced by whatever config arrives next.
        viewModel?.getCloudStorageConfigLiveData()?.observe(this, Observer<CloudStorageConfig> { config ->
            viewBinding.syncPersonInfoSwitch.isChecked = config.isPersonalInfoOn
            viewBinding.syncSportDataSwitch.isChecked = config.isExerciseDataOn
            viewBinding.syncHealthDataSwitch.isChecked = config.isHealthDataOn
            viewBinding.syncSettingsInfoSwitch.isChecked = config.isSettingInfoOn
        })
        viewModel?.getCloudStorageConfig()
    }

    override fun initView() {
        viewBinding.toolbar.setBackAction { finish() }

        // The store_data_on_cloud string has its placeholder filled with the app name.
        viewBinding.storeDataOnCloudText.text = getString(R.string.store_data_on_cloud).format(
            getString(R.string.app_name)
        )

        viewBinding.flSyncPersonInfo.setOnSingleClickListener {
            // Which branch runs depends on the switch currently shown on screen, not on the config
            // object.
            if (viewBinding.syncPersonInfoSwitch.isChecked) {
                showCloseSyncConfirmDialog(1)
            } else {
                viewModel?.setConfigItemEnabled(1, true)
            }
        }

        viewBinding.flSyncSportData.setOnSingleClickListener {
            if (viewBinding.syncSportDataSwitch.isChecked) {
                showCloseSyncConfirmDialog(2)
            } else {
                viewModel?.setConfigItemEnabled(2, true)
            }
        }

        viewBinding.flSyncHealthData.setOnSingleClickListener {
            if (viewBinding.syncHealthDataSwitch.isChecked) {
                showCloseSyncConfirmDialog(3)
            } else {
                // Unlike the personal-info and sport rows, the health and settings rows check
                // their switch before the request is sent, instead of waiting for the observer.
                viewBinding.syncHealthDataSwitch.isChecked = true
                viewModel?.setConfigItemEnabled(3, true)
            }
        }

        viewBinding.flSyncSettingsInfo.setOnSingleClickListener {
            if (viewBinding.syncSettingsInfoSwitch.isChecked) {
                showCloseSyncConfirmDialog(4)
            } else {
                viewBinding.syncSettingsInfoSwitch.isChecked = true
                viewModel?.setConfigItemEnabled(4, true)
            }
        }

        viewBinding.tvClearCloudData.setOnSingleClickListener {
            val dialog = ClearCloudDataDialog.newInstance()
                .setOnDialogClickListener { type, dialog ->
                    dialog.dismiss()
                    showClearConfirmDialog(type)
                }
            dialog.show(supportFragmentManager)
        }
    }

    /**
     * 显示确认要清除数据框
     * @param type Int
     */
    private fun showClearConfirmDialog(type: Int) {
        val title = getString(R.string.clear_data_close_service)
        var message =
            getString(R.string.clear_data_close_service_hint)
        var attention =
            getString(R.string.clear_data_close_service_attention)
        // Types 1 to 4 fill the hint's placeholder with the data name; for example, type 3 inserts
        // the health_data string. Type 5 switches to a separate all-data hint and adds a second
        // attention line after a newline. Any other value leaves the placeholder unfilled.
        when (type) {
            1 -> message = message.format(getString(R.string.personal_info))
            2 -> message = message.format(getString(R.string.motion_data))
            3 -> message = message.format(getString(R.string.health_data))
            4 -> message = message.format(getString(R.string.setting_information))
            5 -> {
                message =
                    getString(R.string.clear_all_data_close_service_hint)
                attention =
                    "$attention\n${getString(R.string.clear_close_motion_data_attention)}"
            }
        }
        ConfirmWithAttentionDialog.newInstance()
            .setTitle(title)
            .setMessage(message)
            .setAttention(attention)
            .setOnDialogClickListener({ }, {
                viewModel?.cleanUserCloudData(type)
            }).show(supportFragmentManager)
    }

    /**
     * 显示关闭云存储确认框
     */
    private fun showCloseSyncConfirmDialog(type: Int) {
        val title = getString(R.string.confirm_close)
        // strType stays empty for any type outside 1 to 4. This screen only calls the method with
        // 1 to 4.
        var strType = ""
        when (type) {
            1 -> strType = getString(R.string.personal_info)
            2 -> strType = getString(R.string.motion_data)
            3 -> strType = getString(R.string.health_data)
            4 -> strType = getString(R.string.setting_information)
        }
        val content = getString(R.string.close_cloud_storage_hint).format(strType)
        HintDialog.newInstance()
            .setTitle(title)
            .setMessage(content)
            .onlyShowPositiveButton()
            .setOnPositiveClickListener {
                viewModel?.setConfigItemEnabled(type, false)
            }
            .show(supportFragmentManager)
    }
}
