package com.valrevo.device.zh

import app.device.callback.IntIoCallback
import app.util.showToastResource
import com.renrolin.aqfit.R
import logging.Logger

internal class SyncDialCallback(
    private val manager: ZHDeviceManager,
    private val sourceData: ByteArray
) : IntIoCallback {

    /**
     * Every sync-dial listener gets an error here; the log text treats this callback as the
     * watch-status query timing out.
     */
    override fun onStart() {
        Logger.info("同步表盘 - 查询手表状态超时")
        manager.syncDialListeners.forEach { it.onError(Exception()) }
    }

    override fun onProgress(status: Int) {
        Logger.info("同步表盘 - 查询手表状态:$status")
        // postTask runs for every status value, before the status is examined.
        manager.postTask()
        when (status) {
            0 -> {
                Logger.info("同步表盘 - 开始 isUploadingBigData = ${manager.isBusy}")
                // Status 0 while busy returns silently: no transfer starts and listeners get no
                // error.
                if (manager.isBusy) {
                    return
                }
                manager.isTransferring = true
                manager.runTask {
                    manager.service?.u0("watch", sourceData, manager.protoListenerField)
                }
            }
            // Status 1 also shows the busy toast on the handler thread, then fails listeners like
            // any other non-zero status.
            1 -> {
                manager.handler.post { showDeviceBusyToast(manager) }
                manager.syncDialListeners.forEach { it.onError(Exception("status=$status")) }
            }
            else -> {
                manager.syncDialListeners.forEach { it.onError(Exception("status=$status")) }
            }
        }
    }

    private companion object {
        fun showDeviceBusyToast(manager: ZHDeviceManager) {
            manager.context.showToastResource(R.string.device_is_busy_toast)
        }
    }
}
