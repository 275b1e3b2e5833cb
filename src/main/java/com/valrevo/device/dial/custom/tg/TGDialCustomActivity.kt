/*
 * Drives a screen for customizing a watch dial wallpaper. It takes the dial from the launching
 * intent, asks for storage permission, then either uses a complete local cache or fetches the base
 * dial resource. A picked image goes through the system picker and UCrop, then through the view
 * model, which builds a cover bitmap and saves it. Download and sync progress arrive as LiveData
 * from DownloadViewModel and DialDetailViewModel and share one button and progress bar. The
 * syncing flag blocks wallpaper changes and back navigation from the start of a download or sync
 * until its result arrives.
 */
package com.valrevo.device.dial.custom.tg

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.NetworkUtils
import com.renrolin.aqfit.R
import com.valrevo.databinding.ActivityDeviceWatchDialCustomBinding
import com.valrevo.device.dial.custom.StoragePermissionsLauncher
import com.valrevo.device.dial.custom.tg.bean.GetTGDialWallpaperData
import com.valrevo.device.dial.detail.DialDetailViewModel
import com.valrevo.download.DownloadViewModel
import com.valrevo.mvvm.base.BaseActivity
import com.yalantis.ucrop.UCrop
import dagger.hilt.android.AndroidEntryPoint
import app.system.FilePathResolver
import app.util.loadCircleUrlImage
import app.util.setOnSingleClickListener
import app.util.setVisibleIf
import app.util.showToast
import app.util.showToastResource
import java.io.File

@Route(path = "/device/watch/dial/custom/tg/activity")
@AndroidEntryPoint
class TGDialCustomActivity : Hilt_TGDialCustomActivity<TGDialCustomViewModel, ActivityDeviceWatchDialCustomBinding>(),
    StoragePermissionsLauncher {

    /**
     * Set to true in downloadBaseDial and in applyDial's ready branch; cleared in
     * onDownloadFinished and onSyncFinished. While it is true, the wallpaper button only shows a
     * busy toast and back navigation is refused.
     */
    private var syncing = false

    override val permissionLauncher = registerPermissionLauncher(this)

    /**
     * Runs init once storage permission is granted, so the cache check and any resource request
     * wait for permission.
     */
    override val onGranted: () -> Unit = { init() }

    /**
     * Crop destination created in startCrop and read in handleCrop; the !! there means a crop
     * result must follow a startCrop call in the same instance. It is deleted after the cropped
     * images are produced.
     */
    private var cropFile: File? = null

    override fun createBinding(): ActivityDeviceWatchDialCustomBinding = ActivityDeviceWatchDialCustomBinding.inflate(layoutInflater)

    override fun initData(savedInstanceState: Bundle?) {
        // The "dial_custom" extra is required, and !! throws without it. It is set before any
        // observer or view setup, because initView and init read viewModel.dial.
        viewModel?.dial = intent.getParcelableExtra<GetTGDialWallpaperData>("dial_custom")!!
        // 监听云端下载结果
        getViewModel(DownloadViewModel::class.java).progress.observe(this, Observer(::onDownloadProgress))
        getViewModel(DownloadViewModel::class.java).success.observe(this, Observer(::onDownloadFinished))

        // The emitted value is treated as "loading failed" in onPreviewLoadingChanged, which
        // re-enables the download button either way.
        viewModel?.downloadStateLiveData?.observe(this, Observer(::onPreviewLoadingChanged))

        // Registering the view model lets it receive this activity's lifecycle events.
        lifecycle.addObserver(getViewModel(DialDetailViewModel::class.java))
        // 监听表盘同步结果
        getViewModel(DialDetailViewModel::class.java).progress.observe(this, Observer(::onSyncProgress))
        getViewModel(DialDetailViewModel::class.java).result.observe(this, Observer(::onSyncFinished))
    }

    override fun initView() {
        viewBinding.toolbar.setBackAction { onBackPressed() }
        viewBinding.toolbar.setToolbarTitle(R.string.device_dial_manage)

        viewBinding.tvChangeWallpaper.setOnSingleClickListener {
            // 同步中不可用于其他操作
            if (syncing) {
                it.context.showToastResource(R.string.device_is_busy_toast)
                return@setOnSingleClickListener
            }
            // With `== false`, a null viewModel falls through to the picker. A false result
            // requests the resource again and disables the download button until the preview
            // callback fires.
            if (viewModel?.isTextFileReady() == false) {
                resetDownloadState()
                it.context.showToastResource(R.string.device_is_busy_toast)
                return@setOnSingleClickListener
            }
            val intent = Intent()
            intent.action = Intent.ACTION_PICK
            intent.type = "image/*"
            // The result comes back through onActivityResult under REQUEST_CODE_CHOOSE.
            startActivityForResult(intent, REQUEST_CODE_CHOOSE)
        }
        viewBinding.ivCover.loadCircleUrlImage(viewModel?.dial?.coverImg.orEmpty(), getDefaultBgRes())

        // Only the digits of watchName are appended. For example, "TG-07" adds "07", and a null
        // name adds nothing.
        viewBinding.nameText.text = getString(R.string.device_dial_album_dial) + viewModel?.dial?.watchName?.filter { it.isDigit() }.orEmpty()
        viewBinding.tvDownload.setOnSingleClickListener { performDownload() }
        viewBinding.tvApply.setOnSingleClickListener { applyDial() }
        viewBinding.reloadLayout.btnReload.setOnSingleClickListener { resetDownloadState() }
        requestPermissions(this)
    }

    /**
     * With a complete cache, rebuilds the dial data and shows Apply. When offline, the cover comes
     * from the cached file instead of the URL. Otherwise it shows the download button and requests
     * the resource.
     */
    private fun init() {
        if (viewModel?.isDialCacheComplete() == true) {
            viewModel?.generateDialData()
            updateDownloadState(true)
            if (!NetworkUtils.isConnected()) {
                viewBinding.ivCover.loadCircleUrlImage(viewModel?.getDialCoverFile()?.absolutePath.orEmpty(), getDefaultBgRes())
            }
        } else {
            updateDownloadState(false)
            resetDownloadState()
        }
    }

    private fun getDefaultBgRes() = if (viewModel?.isCircularShape() == true) R.drawable.default_circle_dial_custom_bg else R.drawable.default_dial_custom_bg

    private fun performDownload() {
        if (viewModel?.isTextFileReady() == false) {
            resetDownloadState()
            showToastResource(R.string.device_is_busy_toast)
            return
        }
        // The download starts only when the connection and energy check reports ready; otherwise
        // nothing on screen changes.
        getViewModel(DialDetailViewModel::class.java).checkConnectAndEnerge { ready ->
            if (ready) {
                downloadBaseDial()
            }
        }
    }

    /**
     * Three outcomes. Failed shows the retry text on the visible download button and hides Apply,
     * whatever consumable is. Not consumable shows the download-and-apply text and hides Apply.
     * Consumable and not failed hides the button and bar, shows Apply, and leaves the text
     * untouched.
     */
    private fun updateDownloadState(consumable: Boolean, isDownloadFailed: Boolean = false) {
        if (isDownloadFailed) {
            viewBinding.tvDownload.text = getString(R.string.retry)
            viewBinding.tvDownload.isEnabled = true
        } else if (!consumable) {
            viewBinding.tvDownload.text = getString(R.string.device_dial_download_apply)
            viewBinding.tvDownload.isEnabled = true
        }
        viewBinding.tvDownload.visibility = if (consumable && !isDownloadFailed) View.GONE else View.VISIBLE
        viewBinding.barProgress.visibility = if (consumable && !isDownloadFailed) View.GONE else View.VISIBLE
        viewBinding.tvApply.visibility = if (consumable && !isDownloadFailed) View.VISIBLE else View.GONE
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or other non-OK results are ignored for every request code.
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                REQUEST_CODE_CHOOSE -> {
                    if (data != null) {
                        val selectedUri = data.data ?: return
                        // The picked content Uri is turned into a file path. On API 24 and above
                        // it is replaced by the view model's Uri for that file before cropping.
                        var newUri = Uri.parse(FilePathResolver.getRealPath(this, selectedUri))
                        // Android 7.0 及以上通过 ViewModel 重新获取文件 Uri
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            newUri = viewModel?.getFileUri(this, File(newUri.path))
                        }
                        startCrop(newUri)
                    }
                }

                // No intent data is needed here; handleCrop reads the file held in cropFile.
                REQUEST_CODE_TO_TAIL -> {
                    handleCrop()
                }

                // An updated dial returned with the same extra key replaces the current one, then
                // the cover is regenerated and the user list is refreshed.
                REQUEST_CODE_TO_EFFECT -> {
                    if (data != null) {
                        val dial = data.getParcelableExtra<GetTGDialWallpaperData>("dial_custom")
                        if (dial != null) {
                            // 更新表盘信息
                            viewModel?.dial = dial
                            // 更新封面
                            viewModel?.generateDialData {
                                viewModel?.coverBitmap?.let { viewBinding.ivCover.setImageBitmap(it) }
                            }
                            // 更新用户表盘列表
                            viewModel?.userModel?.notifyRefresh()
                        }
                    }
                }

                // 69 matches the request code that UCrop.start(this) uses.
                REQUEST_CODE_UCROP -> {
                    if (data != null) {
                        handleCropResult(data)
                    }
                }
            }
        }
    }

    /**
     * The aspect ratio is fixed to the screen's width:height, and the output is capped at those
     * dimensions. For example, 240 and 280 give a 240:280 crop of at most 240x280 pixels. A null
     * viewModel makes the !! below throw.
     */
    private fun startCrop(resultUri: Uri) {
        cropFile = viewModel?.createCustomBgFile()
        val width = viewModel?.getScreenWidth()
        val height = viewModel?.getScreenHeight()
        val options = UCrop.Options().apply {
            setToolbarTitle("")
            setFreeStyleCropEnabled(true)
            setToolbarColor(Color.BLACK)
            setStatusBarColor(Color.BLACK)
            setToolbarWidgetColor(Color.WHITE)
        }
        UCrop.of(resultUri, Uri.fromFile(cropFile))
            .withOptions(options)
            .withAspectRatio(width!!.toFloat(), height!!.toFloat())
            .withMaxResultSize(width, height)
            .start(this)
    }

    /**
     * cropBitmap yields the background path and the text-layer path; its third value is unused.
     * The temporary crop file is removed only after generateDialData has been called.
     */
    private fun handleCrop() {
        viewModel?.cropBitmap(cropFile!!) { customBgPath, customTextPath, _ ->
            generateDialData(customBgPath, customTextPath)
            cropFile?.delete()
        }
    }

    /**
     * Both images are decoded into the view model before generateEffect composes them. The
     * composed bitmap becomes the shown cover and coverBitmap, then it is saved.
     */
    private fun generateDialData(customBgPath: String, customTextPath: String) {
        viewModel?.bgBitmap = ImageUtils.getBitmap(customBgPath)
        viewModel?.textBitmap = ImageUtils.getBitmap(customTextPath)
        viewModel?.generateEffect {
            viewBinding.ivCover.setImageBitmap(it)
            viewModel?.coverBitmap = it
            // 上传表盘数据
            uploadDialData()
        }
    }

    /**
     * 下载云端基础表盘文件
     */
    private fun downloadBaseDial() {
        // Marks the screen busy and disables the button before the async source lookup, so
        // repeated taps cannot start a second download.
        syncing = true
        viewBinding.tvDownload.isEnabled = false
        // A null source URL is handled as a failed download: the retry state is shown and syncing
        // is cleared.
        viewModel?.resetSourceFile { sourceUrl, baseDialFile ->
            if (sourceUrl != null) {
                getViewModel(DownloadViewModel::class.java).startDownload(sourceUrl, baseDialFile)
            } else {
                onDownloadFinished(false)
            }
        }
    }

    /**
     * After a successful download, onDownloadFinished reaches this method, so a download flows
     * straight into a sync. Sync progress and the result come back through onSyncProgress and
     * onSyncFinished. If the cache is incomplete, the download state is shown, and a download
     * starts only when isReady is true.
     */
    private fun applyDial() {
        if (viewModel?.isDialCacheComplete() == true) {
            getViewModel(DialDetailViewModel::class.java).checkConnectAndEnerge { ready ->
                if (ready) {
                    syncing = true
                    viewBinding.tvDownload.isEnabled = false
                    viewModel?.provideSourceAndBg { watchFile, bitmap -> getViewModel(DialDetailViewModel::class.java).sendDialBitmap(watchFile, bitmap) }
                } else {
                    updateDownloadState(true)
                }
            }
        } else {
            updateDownloadState(false)
            if (viewModel?.isReady() == true) {
                performDownload()
            }
        }
    }

    /**
     * Leaving mid-transfer is refused with a toast instead of closing the screen.
     */
    override fun onBackPressed() {
        if (syncing) {
            showToastResource(R.string.device_dial_syncing)
        } else {
            super.onBackPressed()
        }
    }

    private fun handleCropResult(result: Intent) {
        // The returned Uri is only checked for presence. handleCrop reads cropFile, which is the
        // output path passed to UCrop.
        val safeResult = UCrop.getOutput(result)
        if (safeResult != null) {
            handleCrop()
        }
    }

    private fun uploadDialData() {
        // A successful save refreshes the user's dial list; failure is ignored.
        viewModel?.save({
            // 更新我的表盘列表
            viewModel?.userModel?.notifyRefresh()
        }, {})
    }

    /**
     * 下载进度回显
     */
    private fun onDownloadProgress(progress: Int) {
        // For example, 45 is formatted into the downloading string, and the bar is set to 45.
        viewBinding.tvDownload.text = String.format(getString(R.string.downloading_format), progress)
        viewBinding.barProgress.progress = progress
    }

    /**
     * 下载结果回显
     */
    private fun onDownloadFinished(success: Boolean) {
        if (success) {
            viewBinding.tvDownload.text = getString(R.string.download_completed)
            viewModel?.generateDialData {
                applyDial()
            }
        } else {
            // A failed download shows the retry state; either branch ends by clearing syncing.
            updateDownloadState(false, isDownloadFailed = true)
        }
        // 下载完成就能够启用所有按钮
        syncing = false
    }

    /**
     * Keeps the button disabled until onPreviewLoadingChanged re-enables it.
     */
    private fun resetDownloadState() {
        viewBinding.tvDownload.isEnabled = false
        viewModel?.downloadDialResource()
    }

    /**
     * 是否加载成功
     */
    private fun onPreviewLoadingChanged(isLoadingFailed: Boolean) {
        viewBinding.reloadLayout.root.setVisibleIf(!isLoadingFailed)
        viewBinding.tvDownload.isEnabled = true
    }

    /**
     * 同步进度回显
     */
    private fun onSyncProgress(progress: Int) {
        // Sync progress can arrive while the Apply state has hidden these views, so they are shown
        // again first.
        showProgressViews()
        viewBinding.tvDownload.text = String.format(getString(R.string.syncing_format), progress)
        viewBinding.barProgress.progress = progress
    }

    /**
     * 同步结果回显
     */
    private fun onSyncFinished(success: Boolean) {
        // Success hides the download controls and closes the screen. Failure passes failed=true,
        // which gives the retry text with the button visible.
        if (success) {
            updateDownloadState(true)
            finish()
        } else {
            updateDownloadState(true, true)
        }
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
    }

    companion object {
        /**
         * Request codes for the image picker, the crop step and the effect screen, matched in
         * onActivityResult.
         */
        private const val REQUEST_CODE_CHOOSE = 241
        private const val REQUEST_CODE_TO_TAIL = 242
        private const val REQUEST_CODE_TO_EFFECT = 243
        private const val REQUEST_CODE_UCROP = 69
    }
}
