/*
 * Saves the current device name and firmware version locally first, then remotely for non-visitor
 * users, and logs any exception instead of rethrowing it.
 */
package com.valrevo.device

import logging.Logger

class UpdateDeviceInfoCoroutine(
    private val service: DeviceService,
    private val userId: Long,
    private val deviceId: Long,
    private val firmwareVersion: String?
) {
    suspend fun run() {
        try {
            // Null when the state model is absent; it is passed on unchanged.
            val name = service.deviceStateModel?.deviceState?.name
            // 更新本地数据
            service.localConfigModel?.updateDeviceVersion(userId, deviceId, name, firmwareVersion)
            // A null userModel counts as a visitor, so the remote update runs only when isVisitor
            // is exactly false.
            if (service.userModel?.isVisitor != false) return
            service.remoteConfigModel?.updateDeviceInfo(userId, deviceId, name, firmwareVersion)
        } catch (e: Exception) {
            Logger.d(e)
        }
    }
}
