/*
 * Shows details of the connected device. The image, display name and address are read once from
 * the injected DeviceStateModel when the view is built. The version text arrives later from
 * DeviceViewModel. initData subscribes to versionName before calling queryVersion, so the reply is
 * routed through showDeviceName.
 */
package com.valrevo.device.about

import com.valrevo.mvvm.base.BaseViewModel

import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.renrolin.aqfit.R
import com.valrevo.databinding.ActivityDeviceAboutBinding
import com.valrevo.device.DeviceStateModel
import com.valrevo.device.DeviceViewModel
import app.util.loadUrlImage
import javax.inject.Inject

/**
 * 关于设备页。
 */
@Route(path = "/device/about/activity")
class AboutActivity : Hilt_AboutActivity<BaseViewModel<*>, ActivityDeviceAboutBinding>() {

    /**
     * Injected and nullable, and every read uses ?. so a null model leaves the image unloaded and
     * puts null text into the name and address views.
     */
    @JvmField
    @Inject
    var deviceStateModel: DeviceStateModel? = null

    /**
     * Writes into the version view, tvVersion, not the name view; initData passes each versionName
     * value here.
     */
    private fun showDeviceName(deviceName: String) {
        viewBinding.tvVersion.text = deviceName
    }

    private fun onBackClick(view: View) {
        finish()
    }

    override fun createBinding(): ActivityDeviceAboutBinding = ActivityDeviceAboutBinding.inflate(layoutInflater)

    override fun initData(savedInstanceState: Bundle?) {
        getViewModel(DeviceViewModel::class.java).versionName.observe(this) {
            showDeviceName(it)
        }
        getViewModel(DeviceViewModel::class.java).queryVersion()
    }

    override fun initView() {
        viewBinding.toolbar.let {
            it.setToolbarTitle(R.string.device_about_device)
            it.setBackAction { v ->
                onBackClick(v)
            }
        }
        // The image is loaded only when imgUrl is non-null, with the mipmap watch icon given as
        // the second argument.
        deviceStateModel?.imgUrl?.let { imgUrl ->
            viewBinding.ivDeviceImg.loadUrlImage(imgUrl, R.mipmap.device_ota_watch_icon)
        }
        viewBinding.tvDeviceName.let {
            it.text = deviceStateModel?.displayName
        }
        viewBinding.tvDeviceAddress.let {
            it.text = deviceStateModel?.address
        }
    }

}
