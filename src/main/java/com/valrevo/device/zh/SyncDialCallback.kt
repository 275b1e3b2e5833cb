package com.valrevo.device.zh

import app.device.callback.SyncCallback
import logging.Logger

/**
 * 同步表盘回调
 */
class SyncDialCallback(private val manager: ZHDeviceManager) : SyncCallback {

    override fun onProgress2(curCount: Int, totalCount: Int) {
        // The percentage uses integer division after multiplying by 100, so 1 of 3 gives 33.
        manager.syncDialListeners.forEach { it.onProgress(curCount * 100 / totalCount) }
        Logger.log("同步表盘 - ${curCount * 100 / totalCount}")
    }

    override fun onStart() {
        Logger.log("同步表盘 - onFail")
        manager.postTaskWithDefaults()
        // The transfer flag is cleared before listeners run, so a listener may start another
        // upload at once.
        manager.setTransferring(false)
        manager.syncDialListeners.forEach { it.onError(Exception()) }
    }

    override fun onStop() {
        Logger.log("同步表盘 - onSuccess")
        manager.postTaskWithDefaults()
        manager.setTransferring(false)
        manager.syncDialListeners.forEach { it.onCompleted() }
    }

    override fun onTimeout() {
        Logger.log("同步表盘 - onTimeout")
        manager.postTaskWithDefaults()
        manager.setTransferring(false)
        manager.syncDialListeners.forEach { it.onError(Exception()) }
    }
}
