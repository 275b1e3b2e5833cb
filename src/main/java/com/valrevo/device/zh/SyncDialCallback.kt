/*
 * Covers both stages of a watch-face sync. SyncDialDataCallback receives the watch status. On
 * status 0 with an idle manager, it sets busy and queues a "watch" command carrying the raw bytes,
 * whose results go to manager.protoListener. SyncDialCallback relays upload progress and end
 * events to syncDialListeners. Each of its onStart, onStop and onTimeout events releases the task
 * and clears busy, so the flag set by the data callback is freed again.
 */
package com.valrevo.device.zh

import app.device.callback.IntIoCallback
import app.device.callback.SyncCallback
import app.util.showToastResource
import com.renrolin.aqfit.R
import logging.Logger

/**
 * 同步表盘回调
 */
class SyncDialCallback(private val manager: ZHDeviceManager) : SyncCallback {

    override fun onProgress(curCount: Int, totalCount: Int) {
        // This is an integer percentage, so 5 of 12 gives 41. The same value is then logged.
        manager.syncDialListeners.forEach { it.onProgress(curCount * 100 / totalCount) }
        Logger.log("同步表盘 - ${curCount * 100 / totalCount}")
    }

    /**
     * This start event is handled as a failure: the task is released, busy is cleared, and an
     * error is reported.
     */
    override fun onStart() {
        Logger.log("同步表盘 - onFail")
        manager.releaseTask()
        manager.busy = false
        manager.syncDialListeners.forEach { it.onError(Exception()) }
    }

    override fun onStop() {
        Logger.log("同步表盘 - onSuccess")
        manager.releaseTask()
        manager.busy = false
        manager.syncDialListeners.forEach { it.onCompleted() }
    }

    override fun onTimeout() {
        Logger.log("同步表盘 - onTimeout")
        manager.releaseTask()
        manager.busy = false
        manager.syncDialListeners.forEach { it.onError(Exception()) }
    }
}

/**
 * Handles the watch-status answer before a dial upload that starts from an in-memory byte array.
 */
internal class SyncDialDataCallback(
    private val manager: ZHDeviceManager,
    private val sourceData: ByteArray
) : IntIoCallback {

    /**
     * This is handled as a status-query timeout. Unlike onProgress, it neither releases the task
     * nor touches busy.
     */
    override fun onStart() {
        Logger.info("同步表盘 - 查询手表状态超时")
        manager.syncDialListeners.forEach { it.onError(Exception()) }
    }

    override fun onProgress(status: Int) {
        Logger.info("同步表盘 - 查询手表状态:$status")
        // releaseTask runs for every status value, before the status is examined.
        manager.releaseTask()
        when (status) {
            0 -> {
                Logger.info("同步表盘 - 开始 isUploadingBigData = ${manager.busy}")
                // When a transfer is already running, the request is dropped with no toast and no
                // listener call.
                if (manager.busy) {
                    return
                }
                manager.busy = true
                // The lambda captures sourceData and runs only when the manager's queue reaches
                // it.
                manager.runTaskQueued {
                    manager.service?.sendCommand("watch", sourceData, manager.protoListener)
                }
            }
            // Only status 1 also shows the device-busy toast. Other non-zero statuses report just
            // the error, with the status in its message.
            1 -> {
                manager.handler.post { showDeviceBusyToast(manager) }
                manager.syncDialListeners.forEach { it.onError(Exception("status=$status")) }
            }
            else -> {
                manager.syncDialListeners.forEach { it.onError(Exception("status=$status")) }
            }
        }
    }

    /**
     * The toast is shown through the handler post above, not directly on the callback's thread.
     */
    private companion object {
        fun showDeviceBusyToast(manager: ZHDeviceManager) {
            manager.context.showToastResource(R.string.device_is_busy_toast)
        }
    }
}
