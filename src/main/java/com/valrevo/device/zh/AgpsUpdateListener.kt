package com.valrevo.device.zh

import app.device.callback.SyncCallback
import logging.Logger

internal class AgpsUpdateListener(private val manager: ZHDeviceManager) : SyncCallback {

    /**
     * onStart and onStop end the transfer identically; the log marks onStart as the failure path.
     */
    override fun onStart() {
        Logger.info("更新AGPS - onFail")
        manager.releaseTask()
        manager.busy = false
        manager.notifySyncCompleted()
    }

    override fun onProgress(progress: Int, total: Int) {
        // Integer percent, e.g. 37 of 150 logs 24.
        Logger.info("progress=%s", progress * 100 / total)
    }

    override fun onStop() {
        Logger.info("更新AGPS - onSuccess")
        manager.releaseTask()
        manager.busy = false
        manager.notifySyncCompleted()
    }

    /**
     * Timeout ends the transfer like onStart and onStop: posts the next task, clears busy and notifies sync completion.
     */
    override fun onTimeout() {
        Logger.info("更新AGPS - onTimeout")
        manager.releaseTask()
        manager.busy = false
        manager.notifySyncCompleted()
    }
}
