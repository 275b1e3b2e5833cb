/*
 * Screen for one wallpaper dial: it lets the user pick and crop a gallery image for a new
 * background, and it downloads the dial's background resource and applies it to the watch. Once
 * storage permission is granted, init decides whether the apply button or the download controls
 * show. downloadDialResource either applies an existing file or starts DownloadViewModel, and a
 * successful download calls applyDial. applyDial checks the connection through DialDetailViewModel
 * before asking WallpaperDialViewModel to apply the layout. Progress and results from both view
 * models drive one shared button and progress bar, and the syncing flag blocks image picking and
 * back navigation while work runs.
 */
package com.valrevo.device.dial.custom.my

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import router.RouterHelper
import app.system.FilePathResolver
import app.util.loadCircleUrlImage
import app.util.loadUrlImage
import app.util.setOnSingleClickListener
import app.util.showToast
import app.util.showToastResource
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.NetworkUtils
import com.renrolin.aqfit.R
import com.valrevo.databinding.ActivityDeviceWatchDialCustomBinding
import com.valrevo.device.dial.custom.StoragePermissionsLauncher
import com.valrevo.device.dial.custom.my.bean.GetLctDialWallpaperData
import com.valrevo.device.dial.detail.DialDetailViewModel
import com.valrevo.download.DownloadViewModel
import com.yalantis.ucrop.UCrop
import java.io.File

@Route(path = "/device/watch/dial/custom/my/activity")
class WallpaperDialAcitvity : Hilt_WallpaperDialAcitvity<WallpaperDialViewModel, ActivityDeviceWatchDialCustomBinding>(), StoragePermissionsLauncher {
    /**
     * Set true when a download or an apply starts. It is cleared by the download result, by an
     * already present file, or by the sync result.
     */
    private var syncing = false
    /**
     * Crop destination created in startCrop, read by handleCrop and deleted once the style screen
     * has been opened.
     */
    private var cropFile: File? = null
    override val permissionLauncher = registerPermissionLauncher(this)
    /**
     * init only runs through this callback, after the launcher reports the permissions as granted.
     */
    override val onGranted = { init() }

    companion object {
    }

    override fun createBinding(): ActivityDeviceWatchDialCustomBinding {
        return ActivityDeviceWatchDialCustomBinding.inflate(layoutInflater)
    }

    override fun initView() {
        viewBinding.run {
            toolbar.setBackAction { onBackPressed() }
            toolbar.setToolbarTitle(R.string.device_dial_manage)
            tvChangeWallpaper.setOnSingleClickListener {
                if (syncing) {
                    it.context.showToastResource(R.string.device_is_busy_toast)
                } else {
                    val intent = Intent()
                    intent.action = Intent.ACTION_PICK
                    intent.type = "image/*"
                    // Request code 241 is handled in onActivityResult, which resolves the picked
                    // image and starts cropping.
                    startActivityForResult(intent, 241)
                }
            }
            // An empty URL falls back to the default custom background drawable.
            ivCover.loadCircleUrlImage(viewModel?.dial?.coverImg ?: "", R.drawable.default_dial_custom_bg)
            // Only the digits of watchName, the name set by the list row, are appended, so a row
            // named "<album dial> 3" shows here as the label followed by 3.
            nameText.text = "${getString(R.string.device_dial_album_dial)}${viewModel?.dial?.watchName?.filter { it.isDigit() }}"
            tvDownload.setOnSingleClickListener {
                downloadDialResource()
            }
            tvApply.setOnSingleClickListener {
                // Tapping apply switches back to the download controls and marks them completed,
                // so sync progress can then take over the same text.
                updateButtons(false, false)
                tvDownload.text = getString(R.string.download_completed)
                applyDial()
            }
            reloadLayout.btnReload.setOnSingleClickListener {
                downloadDialResource()
            }
        }
        // When permission is granted, onGranted calls init.
        requestPermissions(this)
    }

    private fun init() {
        if (viewModel?.hasBackgroundFile() == true) {
            updateButtons(true, false)
            if (!NetworkUtils.isConnected()) {
                // When offline, the cover comes from the local background file instead of the
                // remote URL.
                viewBinding.ivCover.loadCircleUrlImage(viewModel?.coverFile?.absolutePath ?: "", R.drawable.default_dial_custom_bg)
            }
        } else {
            updateButtons(false, false)
        }
    }

    private fun downloadDialResource() {
        syncing = true
        viewBinding.tvDownload.isEnabled = false
        // The callback receives the URL and the target file. An existing file skips the download
        // and goes straight to applying.
        viewModel?.downloadDialResource { url, os ->
            if (os.exists()) {
                syncing = false
                applyDial()
            } else {
                getViewModel(DownloadViewModel::class.java).startDownload(url, os)
            }
        }
    }

    private fun applyDial() {
        if (viewModel?.hasBackgroundFile() == true) {
            // If the connection check fails, the apply button returns and syncing is left
            // unchanged.
            getViewModel(DialDetailViewModel::class.java).checkConnectAndEnerge { isConnected ->
                if (isConnected) {
                    viewBinding.tvDownload.isEnabled = false
                    syncing = true
                    viewModel?.applyWatchFaceLayout()
                } else {
                    updateButtons(true, false)
                }
            }
        } else {
            updateButtons(false, false)
        }
    }

    /**
     * Only visibilities that differ are changed, so repeated progress updates do not reset the
     * layout.
     */
    private fun showDownloadControls() {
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

    /**
     * With hasError the button shows retry. With apply and no error only the apply button shows
     * and the download text is kept. Otherwise the button shows download-and-apply.
     */
    private fun updateButtons(apply: Boolean, hasError: Boolean) {
        if (hasError) {
            viewBinding.tvDownload.text = getString(R.string.retry)
            viewBinding.tvDownload.isEnabled = true
        } else if (apply) {
            // 保持原来的按钮文字，只改变可见性
        } else {
            viewBinding.tvDownload.text = getString(R.string.device_dial_download_apply)
            viewBinding.tvDownload.isEnabled = true
        }

        val showApply = apply && !hasError

        viewBinding.tvDownload.visibility = if (showApply) View.GONE else View.VISIBLE
        viewBinding.barProgress.visibility = if (showApply) View.GONE else View.VISIBLE
        viewBinding.tvApply.visibility = if (showApply) View.VISIBLE else View.GONE
    }

    override fun initData(bundle: Bundle?) {
        viewModel?.apply {
            // The !! throws if the launching intent lacks the "dial_custom" extra.
            dial = intent.getParcelableExtra("dial_custom")!!
        }
        // The progress value is used both as the percentage in the text and as the bar position.
        getViewModel(DownloadViewModel::class.java).progress.observe(this) {
            viewBinding.tvDownload.text = String.format(getString(R.string.downloading_format), it)
            viewBinding.barProgress.progress = it
        }
        getViewModel(DownloadViewModel::class.java).success.observe(this) { isSuccess ->
            syncing = false
            if (isSuccess) {
                viewBinding.tvDownload.text = getString(R.string.download_completed)
                applyDial()
            } else {
                // A failed download leaves the retry button enabled, and the reload button also
                // calls downloadDialResource.
                updateButtons(false, true)
            }
        }
        lifecycle.addObserver(getViewModel(DialDetailViewModel::class.java))
        getViewModel(DialDetailViewModel::class.java).progress.observe(this) {
            showDownloadControls()
            viewBinding.tvDownload.text = String.format(getString(R.string.syncing_format), it)
            viewBinding.barProgress.progress = it
        }
        // A successful sync closes the screen. A failed one shows the retry state, and either way
        // syncing is cleared.
        getViewModel(DialDetailViewModel::class.java).result.observe(this) {
            if (it) {
                updateButtons(true, false)
                finish()
            } else {
                updateButtons(true, true)
            }
            syncing = false
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                241 -> if (data != null) {
                    // A result without a URI is ignored.
                    val pickedUri = data.data ?: return
                    var uri = Uri.parse(FilePathResolver.getRealPath(this, pickedUri))
                    // On API 24 and above, the resolved path is replaced by the URI that
                    // getFileUri returns for that file.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        uri = viewModel?.getFileUri(this, File(uri.path))
                    }
                    startCrop(uri)
                }

                69 -> {
                    // handleCrop runs only when UCrop.getOutput finds an output URI in the result.
                    data?.also { handleCropResult(it) }
                }

                242 -> {
                    // This path goes to handleCrop without inspecting the returned data.
                    handleCrop()
                }

                243 -> if (data != null) {
                    // The style screen returns the updated dial, which replaces the current one,
                    // refreshes the cover and notifies the user model.
                    data.getParcelableExtra<GetLctDialWallpaperData>("dial_custom")?.apply {
                        viewModel?.dial = this
                        viewBinding.ivCover.loadUrlImage(coverImg ?: "")
                        viewModel?.userModel?.notifyRefresh()
                    }
                }
            }
        }
    }

    private fun handleCropResult(result: Intent) {
        if (UCrop.getOutput(result) != null) handleCrop()
    }

    private fun startCrop(uri: Uri) {
        cropFile = viewModel?.newCustomBgFile()
        val option = UCrop.Options()
        option.setToolbarTitle("")
        option.setFreeStyleCropEnabled(true)
        option.setToolbarColor(Color.BLACK)
        option.setStatusBarColor(Color.BLACK)
        option.setToolbarWidgetColor(Color.WHITE)
        // The crop keeps a 6:7 ratio and is capped at 240 by 280 pixels, which is the same ratio.
        // Free-style cropping is also enabled.
        UCrop.of(uri, Uri.fromFile(cropFile))
            .withOptions(option)
            .withAspectRatio(6F, 7F)
            .withMaxResultSize(240, 280)
            .start(this)
    }

    private fun handleCrop() {
        // The !! throws if no crop was started in this instance. The callback opens the style
        // screen under request 243 and then deletes the temporary crop file.
        viewModel?.cropBitmap(cropFile!!) { customBgPath, dial ->
            RouterHelper.getInstance().build("/device/watch/dial/custom/my/style/activity")
                .withString("dial_custom_bg_path", customBgPath).withParcelable("dial_custom", dial)
                .navigation(this, 243)
            cropFile?.delete()
        }
    }

    override fun onBackPressed() {
        // While syncing, back only shows a toast and the screen stays open.
        if (syncing) {
            showToastResource(R.string.device_dial_syncing)
        } else {
            super.onBackPressed()
        }
    }

}
