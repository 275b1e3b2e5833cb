/*
 * Handles image picking and shrinking for the feedback screen. openImagePicker launches the
 * gallery with request code 1, which the activity's onActivityResult matches, once both storage
 * permissions are granted; otherwise it may show a settings prompt and then requests both
 * permissions with code 101. compressImage does its bitmap work on the IO dispatcher inside the
 * view model's launch, writes a JPEG to the cache directory and passes that file path to the
 * callback.
 */
package com.valrevo.faq

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Build
import android.provider.MediaStore
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.chart.DeviceUtils
import app.chart.showLaunchPermissionPrompt
import com.blankj.utilcode.util.ImageUtils
import com.valrevo.mvvm.base.BaseActivity
import com.valrevo.mvvm.base.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.util.Date
import javax.inject.Inject
import kotlin.math.max

/**
 * app is kept as a property because compressImage needs its cacheDir.
 */
class CustomizeFeedbackViewModel @Inject constructor(
    val app: Application,
    model: CustomizeFeedbackModel
) :
    BaseViewModel<CustomizeFeedbackModel>(app, model) {

    fun openImagePicker(context: Activity) {
        // Below Android M this method does nothing, so no picker opens.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                context.startActivityForResult(
                    Intent(
                        Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                    ), 1
                )
            } else {

                val first = ActivityCompat.shouldShowRequestPermissionRationale(
                    context,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
                val second = ActivityCompat.shouldShowRequestPermissionRationale(
                    context,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                )

                // The prompt is shown unless both rationale flags are true; on a first request
                // both are usually false, so the prompt appears.
                if (first && second) {

                } else {
                    showPermissionDeniedDialog(context)
                }

                // Both permissions are requested whatever branch ran above, so the system dialog
                // and the prompt can appear together.
                ActivityCompat.requestPermissions(
                    context, arrayOf(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    ), 101
                )
            }
        }
    }

    fun compressImage(bitmap: Bitmap, callback: (String) -> Unit) {
        launch {
            // withContext returns the saved File, so the file path is ready before the callback
            // runs.
            val file = withContext(Dispatchers.IO) {
                var scaled = bitmap

                // Shrink so that the shorter side becomes 1080 px
                if (bitmap.width > 1080 && bitmap.height > 1080) {
                    val scale = 1080.0f / bitmap.width
                    val ratio = max(scale, 1080.0f / bitmap.height)
                    scaled =
                        ImageUtils.scale(bitmap, ratio, ratio, true)
                }

                val dir = File(app.cacheDir, "temp_img")
                if (!dir.exists()) dir.mkdirs()

                // Names come from the current millisecond, so two saves in the same millisecond
                // would write to the same file.
                File(dir, "${Date().time}.jpg").apply {
                    ImageUtils.save(scaled, this, Bitmap.CompressFormat.JPEG, 80)
                }
            }
            // Runs in launch's context after the IO block finishes, not on the IO dispatcher.
            callback(file.path)
        }
    }

    fun showPermissionDeniedDialog(context: Activity) {
        // Only BaseActivity hosts show the prompt; for any other Activity nothing is shown. The
        // first lambda does nothing, and the second opens this app's system settings page.
        if (context is BaseActivity<*, *>) {
            context.showLaunchPermissionPrompt({


            }, {
                DeviceUtils.openAppSettings(context)
            })
        }

    }
}
