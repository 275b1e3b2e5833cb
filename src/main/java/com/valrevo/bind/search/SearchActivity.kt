/*
 * Searches for devices of one routed product. On resume it checks location permission and asks the
 * view model to scan. On pause it stops the scan unless the error view is showing. View-model
 * messages switch the page into an error state with a retry button. A device-list emission opens
 * the device-list route and closes this screen. For products where isTG is true, the toolbar's
 * right action opens a QR-code scanner, and its result is routed to binding.
 */
package com.valrevo.bind.search

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import app.search.di.ScanResultParser
import app.util.PermissionUtils
import app.util.hide
import app.util.setOnSingleClickListener
import app.util.showToastResource
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.renrolin.aqfit.R
import com.valrevo.bind.selectproduct.Product
import com.valrevo.databinding.ActivityBindSearchBinding
import com.valrevo.device.bean.DeviceEntity
import com.valrevo.mvvm.base.BaseActivity
import dagger.hilt.android.AndroidEntryPoint
import router.RouterHelper

@AndroidEntryPoint
@Route(path = "/bind/search/activity")
class SearchActivity : Hilt_SearchActivity<SearchViewModel, ActivityBindSearchBinding>() {
    @Autowired(name = "product")
    @JvmField
    var product: Product? = null

    /**
     * Only showErrorState sets this flag. While it is true, onResume does not restart scanning and
     * onPause does not stop it, so returning from the background keeps the error view until the
     * user taps retry.
     */
    private var errorShown = false

    override fun isFullScreen() = false

    override fun injectRouter() {
        RouterHelper.getInstance().inject(this)
    }

    override fun createBinding(): ActivityBindSearchBinding = ActivityBindSearchBinding.inflate(layoutInflater)

    /**
     * Sends the nickname and address both as strings and as a DeviceEntity, together with the
     * product and fromQrcode set to true.
     */
    private fun navigateToBinding(nickName: String, address: String) {
        RouterHelper.getInstance()
            .build("/bind/binding/activity")
            .withString("name", nickName)
            .withString("address", address)
            .withParcelable("product", product)
            .withParcelable("device", DeviceEntity(nickName, address))
            .withBoolean("fromQrcode", true)
            .navigation(this)
    }

    override fun initView() {
        viewBinding.toolbar.setToolbarTitle(R.string.bind_search_device)
        viewBinding.toolbar.setBackAction {
            finish()
        }
        // Comparing with true treats a null product like a non-TG product, which hides the right
        // action.
        if (product?.isTG() == true) {
            viewBinding.toolbar.setRigthAction {
                RouterHelper.getInstance().build("/bind/scan_qrcode/activity").navigation(this, REQUEST_CODE_SCAN)
            }
        } else {
            viewBinding.toolbar.tvToolbarRight?.let {
                it.hide()
            }
        }
        viewBinding.backgroundImage.start()
        viewBinding.cancelText.setOnClickListener {
            finish()
        }
        // Clearing the error flag first lets onResume and onPause manage the new scan again.
        viewBinding.tvRetry.setOnSingleClickListener {
            showErrorState(false)
            checkPermissionsAndSearch()
        }
    }

    override fun initData(bundle: Bundle?) {
        // Both known messages lead to the same error view. Any other message string is ignored.
        viewModel?.getMessageEvent()?.observe(this) {
            when (it) {
                "message_not_found_device" -> {
                    showErrorState(true)
                }

                "message_scan_device_error" -> {
                    showErrorState(true)
                }
            }
        }
        // Each emitted list leaves this screen for the device list.
        viewModel?.getDeviceList()?.observe(this) {
            RouterHelper.getInstance()
                .build("/bind/device_list/activity")
                .withParcelable("product", product)
                .withParcelableArrayList("devices", it)
                .navigation(this)
            finish()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Only the location request code is handled here. super still runs for every code.
        when (requestCode) {
            REQUEST_LOCATION_PERMISSIONS -> {
                // When the permissions are granted, the call runs again and now takes the scan
                // branch.
                if (PermissionUtils.hasPermissions(this, permissions)) {
                    checkPermissionsAndSearch()
                } else {
                    showToastResource(R.string.toast_not_location_permissions)
                    showErrorState(true)
                }
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onResume() {
        super.onResume()
        if (!errorShown)
            checkPermissionsAndSearch()
    }

    // 检查权限并开始扫描设备
    private fun checkPermissionsAndSearch() {
        viewBinding.backgroundImage.start()
        val permissions = PermissionUtils.locationPermissions
        if (PermissionUtils.hasPermissions(this, permissions)) {
            // Requires product to be set by the route. The non-null assertion throws if it is
            // missing.
            viewModel?.startScan(product!!)
        } else {
            // Only the first location permission decides whether the rationale dialog is shown
            // before the request.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0])) {
                AlertDialog.Builder(this)
                    .setMessage(getString(R.string.dialog_message_location_permissions_rationale))
                    .setPositiveButton(
                        R.string.done
                    ) { di, _ ->
                        ActivityCompat.requestPermissions(
                            this,
                            permissions,
                            REQUEST_LOCATION_PERMISSIONS
                        )
                    }
                    .show()
            } else {
                ActivityCompat.requestPermissions(
                    this,
                    permissions,
                    REQUEST_LOCATION_PERMISSIONS
                )
            }
        }
    }

    /**
     * Called from onPause. It stops the view-model scan and clears the secondary image's
     * animation.
     */
    private fun stopSearch() {
        viewModel?.stopScan()
        viewBinding.secondaryImage.clearAnimation()
    }

    /**
     * When show is true, it shows the error icon and the retry button, and hides the animated
     * background and the cancel text. When show is false, it does the reverse.
     */
    private fun showErrorState(show: Boolean) {
        errorShown = show
        viewBinding.secondaryImage
            .setImageResource(
                if (show) R.mipmap.bind_search_error_icon else R.mipmap.bind_watch_img
            )
        viewBinding.backgroundImage.visibility =
            if (show) View.INVISIBLE else View.VISIBLE
        viewBinding.tvRetry.visibility =
            if (show) View.VISIBLE else View.INVISIBLE
        viewBinding.cancelText.visibility =
            if (show) View.INVISIBLE else View.VISIBLE
    }

    /**
     * Skipped while the error view is showing, because showErrorState(true) is used after the scan
     * has already ended or failed.
     */
    override fun onPause() {
        if (!errorShown) {
            stopSearch()
        }
        super.onPause()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only a successful result from the QR-scanner request is handled here. Every other result
        // goes to super.
        if (REQUEST_CODE_SCAN == requestCode && Activity.RESULT_OK == resultCode) {
            val address = data?.getStringExtra("result")?.let { ScanResultParser.parseAddress(it) }
            val nickName = data?.getStringExtra("result")?.let { ScanResultParser.parseNickName(it) }
            if (address?.isNotEmpty() == true && nickName?.isNotEmpty() == true) {
                // For example, address "AA:BB:CC:DD:EE:FF" becomes mac "AABBCCDDEEFF", whose last
                // four characters give the nickname "<prefix>_EEFF". A null product puts "null" in
                // place of the prefix.
                val mac = address.replace(":", "")
                navigateToBinding(
                    "${product?.prefix}_${mac.substring(mac.length - 4)}", address
                )
            } else if (address?.isNotEmpty() == true) {
                val mac = address.replace(":", "")
                navigateToBinding(
                    "${product?.prefix}_${mac.substring(mac.length - 4)}", address
                )
            } else {
                // Reached when no non-empty address can be parsed from the result.
                showToastResource(R.string.toast_invalid_qrcode)
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    companion object {
        /**
         * Separate codes keep the permission callback apart from the QR-scanner result in
         * onActivityResult.
         */
        private const val REQUEST_LOCATION_PERMISSIONS = 1000
        private const val REQUEST_CODE_SCAN = 1001
    }

}
