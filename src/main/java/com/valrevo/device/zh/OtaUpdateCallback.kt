/*
 * Handles the watch-status answer that comes before an OTA upload. Status 0 on an idle manager
 * marks it busy and queues an OtaUploadAction with the stored bytes. Any other status, or a
 * transfer already running, posts the device-busy toast through manager.handler and reports an
 * error to the OTA listeners. The onStart event is treated as the status query timing out and only
 * reports an error.
 */
package com.valrevo.device.zh

import app.device.callback.IntCallback
import app.util.showToastResource
import com.renrolin.aqfit.R
import logging.Logger

/**
 * OTA 更新回调
 */
@Suppress("FunctionName")
class OtaUpdateCallback(
        private val manager: ZHDeviceManager,
        private val data: ByteArray
) : IntCallback {

    override fun onProgress(status: Int) {
        Logger.log("OTA - 查询手表状态:${status}")
        // The status-query task is released before any branch, including the early return.
        manager.releaseTask()
        when (status) {
            0 -> {
                Logger.log("OTA - 开始 isUploadingBigData = ${manager.busy}")
                // If a transfer is already running, this request is dropped and the listeners are
                // told it failed.
                if (manager.busy) {
                    manager.handler.post { manager.context.showToastResource(R.string.device_is_busy_toast) }
                    manager.otaProcessListeners.forEach { it.onError(Exception()) }
                    return
                }
                // Busy is set before queueing, so a second status-0 answer is rejected while this
                // upload runs. OtaCallback clears the flag.
                manager.busy = true
                manager.runTaskQueued(OtaUploadAction(manager, data))
            }
            else -> {
                manager.handler.post { manager.context.showToastResource(R.string.device_is_busy_toast) }
                manager.otaProcessListeners.forEach { it.onError(Exception()) }
            }
        }
    }

    override fun onStart() {
        Logger.log("OTA - 查询手表状态超时")
        manager.releaseTask()
        manager.otaProcessListeners.forEach { it.onError(Exception()) }
    }
}
