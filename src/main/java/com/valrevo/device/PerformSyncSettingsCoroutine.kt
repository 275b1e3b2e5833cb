/*
 * Applies the call-reminder flag from the given device config to the service's phone-state
 * listening.
 */
package com.valrevo.device

import com.valrevo.device.bean.DeviceConfig

class PerformSyncSettingsCoroutine(
    private val service: DeviceService,
    private val config: DeviceConfig
) {
    /** 同步设备提醒配置 */
    fun run() {
        service.setPhoneStateListening(config.isRemindCall)
    }
}
