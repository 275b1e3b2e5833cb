/*
 * A camera screen built on CameraX that binds a preview and an image-capture use case to the
 * activity lifecycle, using the front or back camera according to isFrontCamera. The shutter
 * button, the volume keys and an EventBus Message all end in the same click handler, which starts
 * a countdown on the main-looper handler. When the countdown reaches zero, the shutter sound plays
 * and takePhoto saves a JPEG, either through MediaStore on Android Q and later or as a plain file
 * on older versions, then shows it as a thumbnail. savedUri is shared between that save callback
 * and the thumbnail click, which opens the photo in an external viewer. The camera starts only
 * when every permission is granted: either directly in initData, or from the permission result
 * after a request.
 */
package com.valrevo.camerax

import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import android.media.MediaActionSound
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.provider.MediaStore
import android.view.KeyEvent
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import app.util.PermissionUtils
import app.util.hide
import app.util.loadUriImage
import app.util.setOnSingleClickListener
import app.util.show
import app.util.showToast
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.common.util.concurrent.ListenableFuture
import com.renrolin.aqfit.R
import com.valrevo.databinding.ActivityCameraxBinding
import com.valrevo.manager.DeviceManager
import com.valrevo.mvvm.base.BaseActivity
import dagger.hilt.android.AndroidEntryPoint
import logging.Logger
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 *
 * 相机 - 自拍界面
 */
@Route(path = "/camerax/activity")
@AndroidEntryPoint
class CameraXActivity :
    Hilt_CameraXActivity<CameraXViewModel, ActivityCameraxBinding>(), Handler.Callback {

    /**
     * Created in initData and shut down in onDestroy; being lateinit, onDestroy depends on
     * initData having run first.
     */
    private lateinit var cameraExecutor: ExecutorService
    /**
     * Null until bindCameraUseCases runs, and replaced on every rebind; takePhoto silently does
     * nothing while it is null.
     */
    private var imageCapture: ImageCapture? = null
    /**
     * Written by onImageSaved and read by the thumbnail click, so it holds only the most recent
     * photo.
     */
    private var savedUri: Uri? = null
    private var shutterSound: MediaActionSound? = null
    /**
     * Seconds still to show; handleMessage counts it down from 3 and puts it back to 3 when the
     * photo is taken.
     */
    private var countdown = 3
    /**
     * The what code of countdown messages, also used to remove pending ones.
     */
    private val countdownMessage = 0x1000
    /**
     * Bound to the main looper with this activity as callback, so handleMessage runs on the UI
     * thread and may touch views.
     */
    private val handler =
        Handler(Looper.getMainLooper(), this)
    /**
     * Read by bindCameraUseCases; the switch button flips it and then rebinds.
     */
    private var isFrontCamera: Boolean = true

    companion object {
        /**
         * 权限
         */
        private val requiredPermissions = PermissionUtils.cameraPermissions
    }

    private fun bindCameraUseCases(
        cameraProviderFuture: ListenableFuture<ProcessCameraProvider>,
        context: CameraXActivity
    ) {
        // Called from the future's own listener, so the provider is already available when get()
        // is reached.
        val cameraProvider: ProcessCameraProvider = cameraProviderFuture.get()
        val preview = Preview.Builder()
            .build()
            .also {
                it.setSurfaceProvider(
                    viewBinding.viewFinder.surfaceProvider
                )
            }
        // A fresh use case per bind keeps takePhoto pointed at the camera that is currently bound.
        imageCapture = ImageCapture.Builder().build()
        // 相机选择器
        val cameraSelector: CameraSelector = if (isFrontCamera) {
            // 切换前置摄像头
            CameraSelector.DEFAULT_FRONT_CAMERA;
        } else {
            // 切换后置摄像头
            CameraSelector.DEFAULT_BACK_CAMERA;
        }
        try {
            // Unbinding first lets a camera switch replace the old preview and capture use cases
            // instead of adding to them; a binding failure is only logged.
            cameraProvider.unbindAll()
            cameraProvider.bindToLifecycle(
                context, cameraSelector, preview, imageCapture
            )
        } catch (exc: Exception) {
            Logger.e(exc, "Use case binding failed")
        }
    }

    /**
     * True only if every entry of PermissionUtils.cameraPermissions is granted; an empty list
     * would yield true.
     */
    private fun hasPermissions(): Boolean {
        for (perm in requiredPermissions) {
            if (ContextCompat.checkSelfPermission(
                    baseContext,
                    perm
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                return false
            }
        }
        return true
    }

    /**
     * 初始化ViewBinding
     */
    override fun createBinding(): ActivityCameraxBinding =
        ActivityCameraxBinding.inflate(layoutInflater)

    /**
     * 拍照声音
     */
    private fun playShutterSound() {
        // Does nothing if called before initData has created the sound.
        shutterSound?.play(MediaActionSound.SHUTTER_CLICK)
    }

    private fun startCamera() {
        val context = this@CameraXActivity
        val cameraProviderFuture = ProcessCameraProvider.getInstance(context)
        // The listener runs on the main executor, so binding happens on the UI thread once the
        // provider is ready; the same path is used again for each camera switch.
        cameraProviderFuture.addListener({
            bindCameraUseCases(cameraProviderFuture, context)
        }, ContextCompat.getMainExecutor(context))
    }

    private fun takePhoto() {
        // Get a stable reference of the modifiable image capture use case
        val imageCapture = imageCapture ?: return

        // Create time stamped name and MediaStore entry.
        val timeStamp = SimpleDateFormat("yyyy-MM-dd-HH-mm-ss-SSS", Locale.US)
            .format(System.currentTimeMillis())
        // The timestamp includes milliseconds, so two shots taken within the same second still get
        // different file names.
        val name = "$timeStamp.jpg"
        // Everything up to the end of takePicture runs inside this apply block, so the bare this
        // handed to the MediaStore builder is the ContentValues being filled.
        val values = ContentValues().apply {
            // 适配一些国产机型（魅族、OPPO）
            val directory =
                if (Build.BRAND.uppercase(Locale.ROOT) == "MEIZU"
                    || Build.BRAND.uppercase(Locale.ROOT) == "OPPO"
                ) {
                    "DCIM/"
                } else {
                    "DCIM/Camera/"
                }
            // 适配Android Q以下版本
            var photoFile: File? = null
            // On Q and later, the MediaStore entry is described by the relative path, display name
            // and MIME type. Below Q, the photo goes straight to a File under external storage,
            // and photoFile is kept for the save callback.
            val outputOptions: ImageCapture.OutputFileOptions =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    put(MediaStore.MediaColumns.RELATIVE_PATH, directory)
                    put(MediaStore.MediaColumns.DISPLAY_NAME, name)
                    put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
                    ImageCapture.OutputFileOptions.Builder(
                        contentResolver,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        this
                    ).build()
                } else {
                    photoFile = File(
                        "${Environment.getExternalStorageDirectory().absolutePath}/${directory}",
                        name
                    )
                    ImageCapture.OutputFileOptions.Builder(photoFile!!).build()
                }
            // Results arrive on the main executor so the callback can update the thumbnail view
            // directly.
            imageCapture.takePicture(
                outputOptions,
                ContextCompat.getMainExecutor(this@CameraXActivity),
                object : ImageCapture.OnImageSavedCallback {
                    override fun onError(exc: ImageCaptureException) {
                        // On failure savedUri is left unchanged, so the thumbnail keeps showing
                        // the previous photo.
                        Logger.e(exc, "Photo capture failed: ${exc.message}")
                    }

                    override fun onImageSaved(output: ImageCapture.OutputFileResults) {
                        // When CameraX returns no Uri, one is built from photoFile, which is set
                        // only on the pre-Q file path.
                        if (null == output.savedUri) {
                            if (null != photoFile) {
                                savedUri =
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                        // A content Uri is built here because the thumbnail click
                                        // hands it to another app with a read grant; the authority
                                        // string has to match a FileProvider declared for the app.
                                        FileProvider.getUriForFile(
                                            this@CameraXActivity,
                                            "com.renrolin.aqfit.fileProvider",
                                            photoFile
                                        )
                                    } else {
                                        Uri.fromFile(photoFile)
                                    }
                                // 通知系统相册刷新
                                MediaScannerConnection.scanFile(
                                    this@CameraXActivity,
                                    arrayOf(photoFile!!.absolutePath),
                                    arrayOf("image/jpeg")
                                ) { path, uri ->

                                }
                            }
                        } else {
                            savedUri = output.savedUri
                        }
                        Logger.d("Photo capture succeeded: ${savedUri?.path}")
                        // The default photo image serves as both placeholder and error image.
                        savedUri?.run {
                            viewBinding.ivPreview.loadUriImage(
                                this@run,
                                R.mipmap.ic_default_photo,
                                R.mipmap.ic_default_photo
                            )
                        }
                    }
                })
        }
    }

    /**
     * The tap sends one message; with countdown at 3, the display shows 3, 2 and 1 at one-second
     * intervals. The fourth message finds countdown at 0, hides the text, resets the count, plays
     * the shutter sound and takes the photo, about three seconds after the tap.
     */
    override fun handleMessage(msg: Message): Boolean {
        if (msg.what == countdownMessage) {
            if (countdown > 0) {
                if (!viewBinding.tvCountTime.isShown) viewBinding.tvCountTime.show()
                viewBinding.tvCountTime.text = countdown.toString()
                countdown--
                handler.sendEmptyMessageDelayed(countdownMessage, 1000)
            } else {
                if (viewBinding.tvCountTime.isShown) viewBinding.tvCountTime.hide()
                handler.removeMessages(countdownMessage)
                countdown = 3
                playShutterSound()
                // 拍照
                takePhoto()
            }
        }
        // Returning false also lets the Handler's own handleMessage run, which does nothing for a
        // plain Handler.
        return false
    }

    /**
     * 界面绑定事件完成后初始化页面数据
     * @param savedInstanceState Bundle?
     */
    override fun initData(savedInstanceState: Bundle?) {
        // 权限检查
        if (hasPermissions()) {
            // 启动相机
            startCamera()
            DeviceManager.getInstance(this).startSportMode()
        } else {
            // 申请权限
            ActivityCompat.requestPermissions(
                this,
                requiredPermissions,
                0x000A
            )
        }
        // 创建单线程执行器
        cameraExecutor = Executors.newSingleThreadExecutor()
        // 初始化快门声音
        shutterSound = MediaActionSound()
    }

    /**
     * 初始化页面View
     */
    override fun initView() {
        // 拍照
        viewBinding.ibTakePhoto.setOnSingleClickListener {
            // 倒计时回调
            handler.sendEmptyMessage(countdownMessage)
        }
        // 切换前后置摄像头
        viewBinding.ibSwitchCamera.setOnSingleClickListener {
            // startCamera unbinds the current use cases before binding to the newly selected
            // camera.
            isFrontCamera = !isFrontCamera
            // 切换相机
            startCamera()
        }
        // 跳转到系统相册中查看
        viewBinding.ivPreview.setOnSingleClickListener {
            // Does nothing until at least one photo has been saved.
            savedUri?.run {
                val intent = Intent(Intent.ACTION_VIEW)
                // On N and later the Uri is a content Uri from FileProvider or MediaStore, so the
                // viewer needs the read grant to open it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // 用于访问临时性的Uri、content://something类型的Uri
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                }
                intent.setDataAndType(this, "image/*")
                startActivity(intent)
            }
        }
    }

    /**
     * 界面销毁回调
     */
    override fun onDestroy() {
        // Drops any pending countdown message so no photo is taken or view touched after
        // destruction.
        handler.removeMessages(countdownMessage)
        // 关闭线程
        cameraExecutor.shutdown()
        DeviceManager.getInstance(this).cancelDeviceTask()
        super.onDestroy()
    }

    /**
     * 音量键触发拍照
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Both volume keys are consumed, returning true, so they take a photo instead of changing
        // the volume; every other key goes to the default handling.
        when (keyCode) {
            KeyEvent.KEYCODE_VOLUME_UP,
            KeyEvent.KEYCODE_VOLUME_DOWN -> {
                // 通过模拟点击拍照
                viewBinding.ibTakePhoto.performClick()
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * 使用EventBus接收指令进行拍照
     * @param message Message
     */
    @Subscribe(
        threadMode = ThreadMode.MAIN
    )
    fun onMessageEvent(message: Message) {
        // Only what == 8 starts a capture; any other Message is ignored.
        if (message.what == 8) {
            // 通过模拟点击拍照
            viewBinding.ibTakePhoto.performClick()
        }
    }

    /**
     * 暂停
     */
    override fun onPause() {
        // 取消EventBus注册
        EventBus.getDefault().unregister(this)
        super.onPause()
    }

    /**
     * 权限回调
     * @param requestCode Int
     * @param permissions Array<out String>
     * @param grantResults IntArray
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // 10 is the decimal value of the 0x000A request code used in initData.
        if (requestCode == 10) {
            if (hasPermissions()) {
                // 启动相机
                startCamera()
                DeviceManager.getInstance(this).startSportMode()
            } else {
                showToast("Permissions not granted by the user.")
                // 销毁当前 Activity
                finish()
            }
        }
    }

    /**
     * 恢复
     */
    override fun onResume() {
        // Registering here and unregistering in onPause limits EventBus delivery to the time the
        // screen is in the foreground; EventBus needs the @Subscribe method onMessageEvent for
        // registration to succeed.
        super.onResume()
        // 注册EventBus
        EventBus.getDefault().register(this)
    }

    override fun isScreenshotDisabled(): Boolean = true

}
