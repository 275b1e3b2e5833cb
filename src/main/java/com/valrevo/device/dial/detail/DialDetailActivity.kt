/*
 * Shows one watch dial and takes it through three stages: download, sync to the device, and apply.
 * Download progress and outcome come from DownloadViewModel, while sync progress and outcome come
 * from this screen's own view model. Each result handler starts the next stage: a successful
 * download calls startSync, and a successful sync calls applyDial. All stages share the file
 * "<id>_watch.cfg" in filesDir. The syncing flag and the keep-screen-on window flag are set while
 * work runs and cleared on failure or on the sync result.
 */
package com.valrevo.device.dial.detail

import com.valrevo.mvvm.base.BaseActivity

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import app.util.loadUrlImage
import app.util.setOnSingleClickListener
import app.util.showToast
import app.util.showToastResource
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.NetworkUtils
import com.renrolin.aqfit.R
import com.valrevo.databinding.ActivityDeviceWatchDialDetailBinding
import com.valrevo.device.bean.Dial
import com.valrevo.download.DownloadViewModel
import com.valrevo.mvvm.base.widget.dialog.BaseDialog
import com.valrevo.mvvm.base.widget.dialog.CommonDialog
import dagger.hilt.android.AndroidEntryPoint
import dialog.ConfirmDialogHelper
import java.io.File

/**
 * 表盘详情
 *
 * @property syncing 是否同步中
 */
@Route(path = "/device/watch/dial/detail/activity")
@AndroidEntryPoint
class DialDetailActivity : Hilt_DialDetailActivity<DialDetailViewModel, ActivityDeviceWatchDialDetailBinding>() {

    /**
     * True from the start of a download or sync until its failure or sync result, and both back
     * paths refuse to leave while it is true.
     */
    private var syncing = false

    /**
     * 进入的来源，为-1时表示表盘已下载
     */
    private var source: Int = 0

    /**
     * 表盘
     */
    private lateinit var dial: Dial

    override fun injectRouter() {
        // Defaults to 0 when the extra is absent, which initView treats as not yet downloaded.
        source = intent.getIntExtra("source", 0)
        // Throws if the caller passed no "dial" extra.
        dial = intent.getParcelableExtra("dial")!!
    }

    override fun createBinding(): ActivityDeviceWatchDialDetailBinding {
        return ActivityDeviceWatchDialDetailBinding.inflate(layoutInflater)
    }

    override fun initData(savedInstanceState: Bundle?) {
        //下载监听
        getViewModel(DownloadViewModel::class.java).progress.observe(this) { progress: Int ->
            onDownloadProgressUpdate(
                progress
            )
        }
        // A true value moves straight on to syncing the downloaded file, and false resets the
        // screen to a retry state.
        getViewModel(DownloadViewModel::class.java).success.observe(this) { success: Boolean ->
            onDownloadResult(
                success
            )
        }
        //同步监听
        viewModel?.progress?.observe(this) { progress -> onSyncProgressUpdate(progress) }
        // The sync result decides whether the dial is then applied on the device.
        viewModel?.result?.observe(this) { result -> onApplyResult(result) }
    }

    /**
     * 更新下载进度
     * @param progress 进度
     */
    private fun onDownloadProgressUpdate(progress: Int) {
        // The percent is formatted into the resource string, so 42 shows the downloading text with
        // 42 and fills the bar to 42.
        viewBinding.tvDownload.text = String.format(getString(R.string.downloading_format), progress)
        viewBinding.barProgress.progress = progress
    }


    /**
     * 更新下载结果
     * @param result 结果
     */
    private fun onDownloadResult(result: Boolean) {
        if (result) {
            viewBinding.tvDownload.text = getString(R.string.download_completed)
            // The report callback is empty, and sync starts without waiting for it.
            viewModel?.reportDownloadStatus(dial) {}
            startSync()
        } else {
            // A failed download leaves nothing to sync, so the back lock and the screen-on flag
            // are released here.
            syncing = false
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            // With failed set, the button reads retry and stays visible, while apply and delete
            // stay hidden.
            updateButtons(false, failed = true)
        }
    }

    /**
     * 更新同步进度
     * @param progress 进度
     */
    private fun onSyncProgressUpdate(progress: Int?) {
        // Reaching 100 does not clear syncing; only onApplyResult does that.
        if (progress != 100) {
            syncing = true
        }
        showProgressViews()
        viewBinding.tvDownload.text = String.format(getString(R.string.syncing_format), progress)
        // A null progress throws here.
        viewBinding.barProgress.progress = progress!!
    }

    /**
     * 更新同步结果
     * @param success 是否同步成功
     */
    private fun onApplyResult(success: Boolean?) {
        // The screen-on flag is cleared whatever the outcome, before the apply callback runs.
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        if (success!!) {
            // A successful sync alone does not close the screen; only a positive apply callback
            // calls finish.
            viewModel?.applyDial(dial.id) { isApplied: Boolean ->
                if (isApplied) {
                    //应用成功，退出当前界面
                    showToastResource(R.string.device_dial_apply_success)
                    finish()
                } else {
                    updateButtons(true, failed = true)
                }
            }
        } else {
            //同步失败
            updateButtons(true, failed = true)
        }
        // This is cleared after applyDial is called rather than inside its callback.
        syncing = false
    }

    private fun showProgressViews() {
        if (viewBinding.tvDownload.visibility != View.VISIBLE) {
            viewBinding.tvDownload.visibility = View.VISIBLE
        }
        if (viewBinding.barProgress.visibility != View.VISIBLE) {
            viewBinding.barProgress.visibility = View.VISIBLE
        }
        if (viewBinding.tvApply.visibility == View.VISIBLE) {
            viewBinding.tvApply.visibility = View.GONE
        }
        if (viewBinding.tvDelete.visibility == View.VISIBLE) {
            viewBinding.tvDelete.visibility = View.GONE
        }
    }


    override fun initView() {
        // Mirrors onBackPressed, so the toolbar cannot bypass the syncing lock.
        viewBinding.toolbar.setBackAction { view ->
            if (syncing) {
                showToastResource(R.string.device_dial_syncing)
            } else {
                finish()
            }
        }
        viewBinding.toolbar.setToolbarTitle(R.string.device_dial_detail_title)
        viewBinding.nameText.text = dial.name
        viewBinding.ivCover.loadUrlImage(dial.cover ?: "")

        viewBinding.tvDownload.setOnSingleClickListener { confirmMobileDataDownload() }
        viewBinding.tvApply.setOnSingleClickListener { applyDial() }
        viewBinding.tvDelete.setOnSingleClickListener {
            viewModel?.deleteDial(dial.id) { result ->
                if (result) {
                    updateButtons(false)
                }
            }
        }
        // A source of -1 shows apply and delete; any other value shows the download button.
        updateButtons(source == -1)
    }

    /**
     * 应用表盘
     */
    private fun applyDial() {
        // For example, dial id 12 gives "12_watch.cfg". The same name is used in performDownload
        // and startSync.
        val syncPath = File(filesDir, String.format("%d_watch.cfg", dial.id))
        // If the cached file exists but the dial is not applied on the device, the screen resyncs
        // that file instead of downloading it again.
        if (syncPath.exists()) {
            //已经有缓存文件
            viewModel?.applyDial(dial.id) { isApplied: Boolean ->
                if (isApplied) {
                    //说明应用了该表盘
                    showToastResource(R.string.device_dial_apply_success)
                } else {
                    //未应用该表盘，使用缓存文件重新同步
                    onDownloadFailed()
                }
            }
        } else {
            //不存在缓存文件，直接下载
            updateButtons(false)
            // Reaches performDownload after the mobile-data check.
            confirmMobileDataDownload()
        }
    }

    /**
     * 确认是否使用流量下载
     */
    private fun confirmMobileDataDownload() {
        // The prompt appears only on mobile data with a positive size. On other networks, or with
        // a size of 0, the download starts at once.
        if (NetworkUtils.isMobileData() && dial.size > 0) {
            // Renders the byte size in a fitting unit with two decimal places.
            val title: String = String.format(getString(R.string.device_download_size_mobile_data_hints), ConvertUtils.byte2FitMemorySize(
                dial.size, 2))
            val dialog: BaseDialog = CommonDialog.newInstance()
                .setConvertListener(ConfirmDialogHelper(title, object : ConfirmDialogHelper.HintDialogCallback {
                    override fun onConfirm() {
                        performDownload()
                    }

                    // Cancelling leaves the buttons as they were, so the user can tap again.
                    override fun onCancel() {}

                }))
                .setLayoutId(R.layout.dialog_hint)
                .setMargin(10)
                .setShowBottom(true)
            dialog.show(supportFragmentManager)
        } else {
            performDownload()
        }
    }

    /**
     * 执行下载
     */
    private fun performDownload() {
        // When the check fails nothing changes: no lock, no screen-on flag, no download.
        viewModel?.checkConnectAndEnerge { result ->
            if (result) {
                syncing = true
                window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                viewBinding.tvDownload.isEnabled = false
                // Any earlier file is deleted so the download writes a fresh copy to the path that
                // startSync reads.
                val watchFile = File(filesDir, String.format("%d_watch.cfg", dial.id))
                if (watchFile.exists()) {
                    watchFile.delete()
                }
                val downloadViewModel: DownloadViewModel = getViewModel(DownloadViewModel::class.java)
                // A null path is passed as an empty string.
                downloadViewModel.startDownload(dial.path ?: "", watchFile)
            }
        }
    }

    /**
     * 使用已下载的文件重新同步
     */
    private fun onDownloadFailed() {
        // Swaps apply and delete for the progress views, then disables the button so it cannot be
        // tapped during the resync.
        updateButtons(false)
        viewBinding.tvDownload.isEnabled = false
        startSync()
    }

    /**
     * 开始同步
     */
    private fun startSync() {
        // Sends the cached file by path. Progress and result arrive through the observers set up
        // in initData.
        syncing = true
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        viewModel?.sendDialFromFile(dial.id, File(filesDir, String.format("%d_watch.cfg", dial.id)).path)
    }

    /**
     * 更新按钮
     * @param downloaded 是否已经下载
     * @param failed 是否失败
     */
    private fun updateButtons(downloaded: Boolean, failed: Boolean = false) {
        // Failed wins over downloaded. With downloaded true and failed false, the label is left
        // unchanged, the download views are hidden and apply and delete are shown.
        if (failed) {
            viewBinding.tvDownload.text = getString(R.string.retry)
            viewBinding.tvDownload.isEnabled = true
        } else if (!downloaded) {
            viewBinding.tvDownload.text = getString(R.string.device_dial_download_apply)
            viewBinding.tvDownload.isEnabled = true
        }
        // The download button and the bar are always shown together, and apply and delete always
        // take the opposite visibility.
        val visibility: Int = if (downloaded && !failed) View.GONE else View.VISIBLE
        viewBinding.tvDownload.visibility = visibility
        viewBinding.barProgress.visibility = visibility
        viewBinding.tvApply.visibility = if (visibility == View.VISIBLE) View.GONE else View.VISIBLE
        viewBinding.tvDelete.visibility = if (visibility == View.VISIBLE) View.GONE else View.VISIBLE
    }

    override fun onBackPressed() {
        // Blocks the system back action while a download or sync is in progress.
        if (syncing) {
            showToastResource(R.string.device_dial_syncing)
        } else {
            super.onBackPressed()
        }
    }
}
