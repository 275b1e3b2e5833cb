/*
 * Passes the battery level from each device-info report to the supplied function. While
 * registered, every report triggers a call.
 */
package com.valrevo.device.zh

import app.device.callback.DeviceDataCallbackAdapter
import com.melrenia.zhbraceletsdk.bean.DeviceInfo

/**
 * 电量查询回调
 */
class BatteryQueryCallback(
        private val callback: (Int) -> Unit,
        private val manager: ZHDeviceManager
) : DeviceDataCallbackAdapter() {

    /**
     * Unregisters this callback from the service listeners. Nothing happens if service is null.
     */
    override fun onStop() {
        manager.service?.removeSimplePerformerListener(this)
    }

    override fun onDeviceInfo(deviceInfo: DeviceInfo) {
        callback(deviceInfo.deviceBattery)
    }
}
