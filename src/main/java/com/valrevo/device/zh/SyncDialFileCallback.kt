/*
 * Handles the watch-status answer for a dial sync that starts from a file path. On status 0 with
 * an idle manager, it marks the manager busy, reads the whole file, and queues a
 * SyncDialUploadAction with the bytes. Status 1 also shows the device-busy toast. Other statuses
 * and the onStart timeout only report an error to syncDialListeners.
 */
package com.valrevo.device.zh

import app.device.callback.IntIoCallback
import app.util.showToastResource
import com.renrolin.aqfit.R
import java.io.File
import logging.Logger

/**
 * 同步表盘文件回调
 */
@Suppress("FunctionName")
class SyncDialFileCallback(
        private val manager: ZHDeviceManager,
        private val path: String
) : IntIoCallback {

    override fun onProgress(status: Int) {
        Logger.log("同步表盘 - 查询手表状态:$status")
        // Released for every status, before the early return on busy.
        manager.releaseTask()
        when (status) {
            0 -> {
                Logger.log("同步表盘 - 开始 isUploadingBigData = ${manager.busy}")
                if (manager.busy) return
                manager.busy = true
                // Busy is set before the read, so a failed read must clear it before reporting the
                // exception. Otherwise every later status-0 answer would return early.
                val data = try {
                    File(path).readBytes()
                } catch (e: Exception) {
                    manager.busy = false
                    manager.syncDialListeners.forEach { it.onError(e) }
                    return
                }
                manager.runTaskQueued(SyncDialUploadAction(manager, data))
            }
            1 -> {
                manager.handler.post { manager.context.showToastResource(R.string.device_is_busy_toast) }
                manager.syncDialListeners.forEach { it.onError(Exception()) }
            }
            else -> {
                manager.syncDialListeners.forEach { it.onError(Exception()) }
            }
        }
    }

    /**
     * This is a timeout. Busy and the task are left unchanged.
     */
    override fun onStart() {
        Logger.log("同步表盘 - 查询手表状态超时")
        manager.syncDialListeners.forEach { it.onError(Exception()) }
    }
}
