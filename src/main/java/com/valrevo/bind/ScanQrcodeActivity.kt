/*
 * Scans a QR code through the camera view and hands its decoded text back to the calling activity
 * as the "result" extra with RESULT_OK, then closes. The camera is started only by
 * checkCameraPermission, which runs on every onStart. When permission is missing, it asks for it
 * directly or after a rationale dialog, and a grant re-enters the same check. The flashlight
 * icon's selected flag holds the flashlight state between stop and start, and the scanner view is
 * released in onDestroy.
 */
package com.valrevo.bind

import com.valrevo.mvvm.base.BaseViewModel

import com.valrevo.mvvm.base.BaseActivity

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Vibrator
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.util.PermissionUtils
import app.util.setOnSingleClickListener
import app.util.setVisibleIf
import app.util.showToast
import app.util.showToastResource
import cn.bingoogolapple.qrcode.core.BarcodeType
import cn.bingoogolapple.qrcode.core.QRCodeView
import com.alibaba.android.arouter.facade.annotation.Route
import com.renrolin.aqfit.R
import com.valrevo.databinding.ActivityBindScanQrcodeBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
@Route(path = "/bind/scan_qrcode/activity")
class ScanQrcodeActivity : Hilt_ScanQrcodeActivity<BaseViewModel<*>, ActivityBindScanQrcodeBinding>(),
    QRCodeView.Delegate {

    /**
     * Invoked through the scanner delegate set in initView once a QR code is decoded; result may
     * be null and is forwarded unchanged.
     */
    override fun onScanQRCodeSuccess(result: String?) {
        vibrateOnScan()
        viewBinding.scanner.startSpot()
        // The caller reads the decoded text under the "result" key.
        setResult(Activity.RESULT_OK, Intent().putExtra("result", result))
        finish()
    }


    /**
     * Brightness changes from the scanner are ignored here.
     */
    override fun onCameraAmbientBrightnessChanged(isDark: Boolean) {
    }

    /**
     * Camera open errors get no handling, so the screen just stays without a preview.
     */
    override fun onScanQRCodeOpenCameraError() {
    }

    override fun createBinding(): ActivityBindScanQrcodeBinding {
        return ActivityBindScanQrcodeBinding.inflate(layoutInflater)
    }

    override fun isFullScreen() = true

    override fun initData(savedInstanceState: Bundle?) {
    }

    override fun initView() {
        setSupportActionBar(viewBinding.toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            title = ""
            viewBinding.toolbar.setNavigationIcon(R.mipmap.ic_back)
            viewBinding.toolbar.setNavigationOnClickListener { finish() }
        }
        viewBinding.backActivityQrcode.setVisibleIf(false)
        viewBinding.scanner.setDelegate(this)
        // Decoding is limited to QR codes, so other barcode types never reach onScanQRCodeSuccess.
        viewBinding.scanner.setType(BarcodeType.ONLY_QR_CODE, null)

        viewBinding.apply {
            // The selected flag is read before it is flipped, so an unselected icon means the tap
            // turns the light on and then marks it selected.
            ivFlashLight.setOnSingleClickListener {
                if (!it.isSelected) {
                    viewBinding.scanner.openFlashlight()
                } else {
                    viewBinding.scanner.closeFlashlight()
                }
                it.isSelected = !it.isSelected
            }
            // Starts unselected, so checkCameraPermission does not turn the light on at first
            // launch.
            ivFlashLight.isSelected = false
            tvScanTips.setVisibleIf(false)
            // Tapping the tips text closes the scanner without setting a result.
            tvScanTips.setOnSingleClickListener { finish() }
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so the camera comes back after the app returns from the background
        // or from the system permission dialog.
        checkCameraPermission()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Spotting restarts after any returned activity result, whatever the request code.
        viewBinding.scanner.startSpotAndShowRect()
    }

    override fun onStop() {
        // The camera is stopped on every stop and restarted by onStart.
        viewBinding.scanner.stopCamera()
        if (!viewBinding.ivFlashLight.isSelected) {
            viewBinding.scanner.closeFlashlight()
        }
        super.onStop()
    }

    override fun onDestroy() {
        // Scanner resources are released before the activity itself is torn down.
        viewBinding.scanner.onDestroy()
        super.onDestroy()
    }

    /**
     * There are three outcomes. If granted, the camera and spotting start. If a rationale is due,
     * a dialog is shown whose button sends the request. Otherwise the request is sent directly.
     * Only the granted branch starts the camera.
     */
    private fun checkCameraPermission() {
        val permissions = arrayOf(Manifest.permission.CAMERA)
        if (ContextCompat.checkSelfPermission(this, permissions[0]) == PackageManager.PERMISSION_GRANTED) {
            viewBinding.scanner.startCamera()
            viewBinding.scanner.startSpotAndShowRect()
            // Turns the light back on if the icon was left selected before the last stop.
            if (viewBinding.ivFlashLight.isSelected) {
                viewBinding.scanner.openFlashlight()
            }
        } else if (ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0])) {
            AlertDialog.Builder(this)
                .setMessage(getString(R.string.dialog_message_camera_permissions_rationale))
                .setPositiveButton(R.string.done) { _, _ ->
                    ActivityCompat.requestPermissions(
                        this@ScanQrcodeActivity,
                        permissions,
                        REQUEST_CAMERA_PERMISSION
                    )
                }
                .show()
        } else {
            ActivityCompat.requestPermissions(this, permissions, REQUEST_CAMERA_PERMISSION)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Only the camera request is handled. On a grant, the check runs again and now takes the
        // granted branch. On a denial, a toast is shown and the camera stays off.
        if (requestCode == REQUEST_CAMERA_PERMISSION) {
            if (PermissionUtils.hasPermissions(this, permissions)) {
                checkCameraPermission()
            } else {
                showToastResource(R.string.toast_not_camera_permissions)
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    private fun vibrateOnScan() {
        val vibrator = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        // A 200 ms vibration confirms the scan.
        vibrator.vibrate(200)
    }

    companion object {
        /**
         * The same code is used by both request paths and matched in onRequestPermissionsResult.
         */
        const val REQUEST_CAMERA_PERMISSION = 1000
    }
}
