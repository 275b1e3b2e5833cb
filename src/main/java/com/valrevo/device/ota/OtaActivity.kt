/*
 * Runs a device firmware update screen. It checks for an update and shows the new version, its
 * description and an estimated duration, downloads the package into the app's files directory, and
 * hands that file to the view model to install on the device. Observers registered in initData
 * send download progress, install progress, file index and completion events to companion
 * functions that update the binding. These callbacks share the updating and updateCompleted flags,
 * which gate back navigation. The flag is reported through reportOTAFlag as 1 after the download
 * and as 2 after a successful install.
 */
package com.valrevo.device.ota

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.WindowManager

import androidx.appcompat.app.AlertDialog

import app.chart.DeviceUtils

import app.util.loadCircleUrlImage
import app.util.setOnSingleClickListener
import app.util.showToastResource

import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.NetworkUtils
import com.renrolin.aqfit.R
import com.valrevo.databinding.ActivityDeviceOtaBinding
import com.valrevo.device.DeviceStateModel
import com.valrevo.device.DeviceViewModel
import com.valrevo.device.bean.OtaFileInfo
import com.valrevo.device.bean.OtaInfo
import com.valrevo.download.DownloadViewModel
import com.valrevo.mvvm.base.livedata.StatusEvent
import com.valrevo.mvvm.base.widget.dialog.CommonDialog

import dagger.hilt.android.AndroidEntryPoint

import dialog.ConfirmDialogHelper

import logging.Logger

import router.RouterHelper

import java.io.File

import javax.inject.Inject

@Route(path = "/device/ota/dial/activity")
@AndroidEntryPoint
class OtaActivity : Hilt_OtaActivity<OtaViewModel, ActivityDeviceOtaBinding>() {
    /**
     * Set only when checkUpdate returns non-null info. While it is null, taps on the update button
     * are ignored. Later steps read it with !!, so a download can start only after it is set.
     */
    private var otaInfo: OtaInfo? = null

    @JvmField
    @Inject
    var deviceStateModel: DeviceStateModel? = null

    /**
     * True from startDownload until a download failure or onUpdateFinished. While true, both back
     * paths show a toast instead of leaving.
     */
    private var updating = false
    /**
     * Set once an install succeeds. This lifts the forced-update block in isForceUpdateRequired.
     */
    private var updateCompleted = false
    /**
     * Route extra. Only the value "main" lets a forced update block leaving.
     */
    private var from: String? = null

    override fun createBinding(): ActivityDeviceOtaBinding {
        return ActivityDeviceOtaBinding.inflate(layoutInflater)
    }

    override fun injectRouter() {
        from = intent.getStringExtra("from")
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Download events come from a separate DownloadViewModel. Install events come from this
        // screen's own view model.
        getViewModel(DownloadViewModel::class.java).progress.observe(this) { progress -> onDownloadProgress(this, progress) }
        getViewModel(DownloadViewModel::class.java).success.observe(this) { success -> onDownloadFinished(this, success) }
        viewModel
            ?.progressLiveData?.observe(this) { progress -> onUpdateProgress(this, progress) }
        // Oy devices report a per-file index. Other devices show a fixed 1 of 1 tip.
        if (DeviceUtils.isOyDevice(this)) {
            viewModel?.fileInfoLiveData?.observe(this) { info -> onFileInfoChanged(this, info) }
        } else
            viewBinding.tvTip.text = getString(R.string.device_ota_progress_tip, 1, 1)
        viewModel?.successLiveData?.observe(this) { success -> onUpdateFinished(this, success) }
        // Shows the current firmware version until an update is found (see
        // onCurrentVersionChanged).
        getViewModel(DeviceViewModel::class.java).versionName.observe(this) { version -> onCurrentVersionChanged(this, version) }
        getViewModel(DeviceViewModel::class.java).queryVersion()
        viewModel?.versionLiveData?.observe(this) { version -> onLatestVersionChanged(this, version) }
        // Status 0 shows the loading indicator, and any other status hides it.
        addStatusListener(object : StatusEvent.StatusListener {
            override fun onStatusChanged(status: Int) {
                Logger.log("status=%d", status)
                if (status == 0)
                    viewModel?.showLoading()
                else
                    viewModel?.hideLoading()
            }

        })
        // A non-null result switches the layout to the new-version view and stores otaInfo for the
        // download.
        viewModel?.checkUpdate { info ->
            if (info != null) {
                viewBinding.tvVersionTitle.text = getString(R.string.device_ota_new_version)
                viewBinding.tvVersion.text = info.fileVersion
                viewBinding.checkingView.visibility = View.GONE
                viewBinding.tvCurrentVersion.text = getString(R.string.device_ota_current_version)
                viewBinding.tvDescTitle.visibility = View.VISIBLE
                viewBinding.tvDesc.visibility = View.VISIBLE
                viewBinding.tvDesc.text = info.desc
                viewBinding.descDivider.visibility = View.VISIBLE
                viewBinding.progressDivider.visibility = View.VISIBLE
                viewBinding.progressBar.visibility = View.VISIBLE
                viewBinding.tvUpdate.visibility = View.VISIBLE
                otaInfo = info
                viewBinding.tvTip.visibility = View.VISIBLE
                val unpackSizeMb = info.unpackSize / 1024f / 1024f
                // estimated minutes, at about 600 KB per minute
                val runingMins = info.unpackSize / 1024 / 600
                val minutes = if (runingMins < 1) 1L else runingMins
                viewBinding.tvTip.text = getString(R.string.device_ota_tip, unpackSizeMb, minutes)
            }
        }
    }

    override fun initView() {
        viewBinding.toolbar.setBackAction { view -> onBackClicked(this, view) }
        viewBinding.toolbar.setToolbarTitle(R.string.device_ota_title)
        // Does nothing until otaInfo is set. The view model's connection and energy check must
        // pass before the mobile-data prompt.
        viewBinding.tvUpdate.setOnSingleClickListener {
            if (otaInfo == null) return@setOnSingleClickListener
            viewModel?.checkConnectAndEnerge { success ->
                if (success)
                    confirmMobileDownload()
            }
        }
        // Loads the device image only when its URL is non-empty.
        val headIcon = deviceStateModel?.imgUrl
        if (headIcon?.isNotEmpty() == true) {
            viewBinding.deviceImg.loadCircleUrlImage(headIcon)
        }
    }

    /**
     * On mobile data with a positive file size, asks for confirmation and shows the size to two
     * decimals. Cancelling does nothing. Otherwise the download starts at once.
     */
    private fun confirmMobileDownload() {
        if (NetworkUtils.isMobileData() && (otaInfo?.fileSize ?: 0L) > 0L) {
            val hint = String.format(
                getString(R.string.device_download_size_mobile_data_hints),
                ConvertUtils.byte2FitMemorySize(otaInfo?.fileSize!!, 2)
            )
            CommonDialog.newInstance().setConvertListener(ConfirmDialogHelper(hint, object :
                ConfirmDialogHelper.HintDialogCallback {
                override fun onConfirm() {
                    startDownload()
                }

                override fun onCancel() {

                }
            })).setLayoutId(R.layout.dialog_hint)
                .setMargin(10)
                .setShowBottom(true)
                .show(supportFragmentManager)
        } else
            startDownload()
    }

    /**
     * Resolves fileName canonically under filesDir. It returns null when the result is not
     * strictly inside that directory. For example, "../cache/a.zip" resolves beside filesDir, so
     * it is rejected.
     */
    private fun otaFile(): File? {
        val base = filesDir.canonicalFile
        val file = File(base, otaInfo!!.fileName).canonicalFile
        return if (file.path.startsWith(base.path + File.separator)) file else null
    }

    /**
     * A rejected path shows the error text without setting updating, so the user can still leave.
     */
    private fun startDownload() {
        val zipFile = otaFile()
        if (zipFile == null) {
            viewBinding.tvUpdate.text = getString(R.string.download_error)
            return
        }
        updating = true
        viewBinding.tvUpdate.isEnabled = false
        // Cleared in onUpdateFinished.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // Removes any earlier file with the same name before downloading into it.
        if (zipFile.exists()) {
            zipFile.delete()
        }
        getViewModel(DownloadViewModel::class.java).startDownload(otaInfo!!.filePath!!, zipFile)
    }

    private fun isForceUpdateRequired(): Boolean {
        // Blocking requires all three: opened from main, a forced update, and no successful
        // install yet.
        return "main" == from && otaInfo?.isForceUpdate == true && !updateCompleted
    }

    /**
     * Same priority as onBackClicked: an update in progress first, then a forced update.
     */
    override fun onBackPressed() {
        if (updating) {
            showToastResource(R.string.device_ota_updating)
        } else if (isForceUpdateRequired()) {
            showToastResource(R.string.device_ota_force_update)
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Observers pass the activity explicitly, so these functions reach its private state through
     * that parameter.
     */
    companion object {
        private fun onDownloadProgress(activity: OtaActivity, progress: Int) {
            activity.viewBinding.tvUpdate.text = String.format(activity.getString(R.string.downloading_format), progress)
            activity.viewBinding.progressBar.progress = progress
        }

        private fun onDownloadFinished(activity: OtaActivity, success: Boolean) {
            // Resolves the path again. A successful download whose path resolves to null is
            // handled like a failure, which clears updating and re-enables the button.
            val otaFile = if (success) activity.otaFile() else null
            if (otaFile != null) {
                activity.viewBinding.tvUpdate.text = activity.getString(R.string.download_completed)
                // Starts the install from the downloaded file, then reports flag 1 for the
                // version.
                activity.viewModel?.updateFirmware(otaFile.path, activity.otaInfo!!.fileVersion!!)
                activity.viewModel?.reportOTAFlag(activity.otaInfo!!.fileVersion!!, 1)
            } else {
                activity.updating = false
                activity.viewBinding.tvUpdate.text = activity.getString(R.string.download_error)
                activity.viewBinding.tvUpdate.isEnabled = true
            }
        }

        private fun onUpdateProgress(activity: OtaActivity, progress: Int?) {
            // Any value other than exactly 100 marks the update as running. At 100 the flag is
            // left for onUpdateFinished to clear.
            if (progress == null || progress != 100) {
                activity.updating = true
            }
            activity.viewBinding.tvUpdate.text = String.format(activity.getString(R.string.updating_format), progress)
            activity.viewBinding.progressBar.progress = progress!!
        }

        private fun onFileInfoChanged(activity: OtaActivity, info: OtaFileInfo) {
            // Fills the tip with the current file number and the total, such as 2 of 5.
            activity.viewBinding.tvTip.text =
                activity.getString(R.string.device_ota_progress_tip, info.currentFileIndex, info.totalFiles)
        }

        private fun onUpdateFinished(activity: OtaActivity, success: Boolean) {
            // On both outcomes this clears updating and the keep-screen-on flag, and re-enables
            // the button.
            activity.updating = false
            activity.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            activity.viewBinding.tvUpdate.text = activity.getString(if (success) R.string.update_completed else R.string.update_error)
            activity.viewBinding.tvUpdate.isEnabled = true
            // On success it allows leaving a forced update, shows a dialog that cannot be
            // dismissed without its button, and reports flag 2.
            if (success) {
                activity.updateCompleted = true
                AlertDialog.Builder(activity).setTitle(R.string.hint).setMessage(R.string.ota_success_tips)
                    .setPositiveButton(R.string.done, ::navigateToMain).setCancelable(false).show()
                activity.viewModel?.reportOTAFlag(activity.otaInfo!!.fileVersion!!, 2)
            }
        }

        /**
         * Dialog arguments are unused. The button only routes to the main screen.
         */
        private fun navigateToMain(di: DialogInterface, i: Int) {
            RouterHelper.getInstance().build("/main/activity").navigation()
        }

        private fun onCurrentVersionChanged(activity: OtaActivity, version: String) {
            // Ignored once otaInfo is set, so the current version never overwrites the new version
            // shown.
            if (activity.otaInfo == null) activity.viewBinding.tvVersion.text = version
        }

        private fun onLatestVersionChanged(activity: OtaActivity, version: String?) {
            // Up-to-date layout: shows the latest version and hides the description, progress bar
            // and update button.
            activity.viewBinding.tvVersionTitle.text = activity.getString(R.string.device_ota_lastest_version)
            activity.viewBinding.checkingView.visibility = View.GONE
            activity.viewBinding.tvVersion.text = version
            activity.viewBinding.tvDescTitle.visibility = View.GONE
            activity.viewBinding.tvDesc.visibility = View.GONE
            activity.viewBinding.descDivider.visibility = View.GONE
            activity.viewBinding.progressDivider.visibility = View.GONE
            activity.viewBinding.progressBar.visibility = View.GONE
            activity.viewBinding.tvUpdate.visibility = View.GONE
        }

        /**
         * Toolbar back follows the same rules as onBackPressed but leaves by calling finish.
         */
        private fun onBackClicked(activity: OtaActivity, view: View) {
            if (activity.updating) {
                activity.showToastResource(R.string.device_ota_updating)
            } else if (activity.isForceUpdateRequired()) {
                activity.showToastResource(R.string.device_ota_force_update)
            } else {
                activity.finish()
            }
        }
    }
}
