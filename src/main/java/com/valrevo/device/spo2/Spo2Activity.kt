package com.valrevo.device.spo2

import android.os.Bundle
import app.usersession.UserSession
import app.util.showToastResource
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.SPUtils
import com.renrolin.aqfit.R
import com.valrevo.databinding.ActivityDeviceSpo2Binding
import com.valrevo.manager.DeviceManager
import com.valrevo.mvvm.base.BaseActivity
import com.valrevo.mvvm.base.BaseViewModel

/**
 * 血氧监测设置页面: turns the watch's SpO2 monitoring on and off. The watch can't be asked for the
 * switch, so the value last set is kept per device (SP `spo2_monitor_<deviceId>`, on until set).
 */
@Route(path = "/device/spo2/activity")
class Spo2Activity : BaseActivity<BaseViewModel<*>, ActivityDeviceSpo2Binding>() {

    private val key get() = SP_SPO2_MONITOR + UserSession.deviceId

    override fun createBinding(): ActivityDeviceSpo2Binding = ActivityDeviceSpo2Binding.inflate(layoutInflater)

    override fun initView() {
        viewBinding.titleToolbar.setBackAction { onBackPressed() }
        viewBinding.titleToolbar.setToolbarTitle(R.string.device_spo2_monitor)
        viewBinding.spo2MonitorSwitch.isChecked = SPUtils.getInstance().getBoolean(key, true)
        viewBinding.spo2MonitorSwitch.setOnCheckedChangeListener { view, isChecked ->
            // only a user tap is sent; the switch is put back when the watch refuses
            if (!view.isPressed) return@setOnCheckedChangeListener
            DeviceManager.getInstance(this).setSpo2Monitor(isChecked) { success ->
                if (success) {
                    SPUtils.getInstance().put(key, isChecked)
                } else {
                    showToastResource(R.string.device_set_failure_toast)
                    viewBinding.spo2MonitorSwitch.isChecked = !isChecked
                }
            }
        }
    }

    override fun initData(savedInstanceState: Bundle?) {}

    companion object {
        const val SP_SPO2_MONITOR = "spo2_monitor_"
    }
}
