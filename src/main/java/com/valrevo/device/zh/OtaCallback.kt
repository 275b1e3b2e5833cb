/*
 * Relays OTA upload events from the device service to the manager's OTA listeners. Each of
 * onStart, onTimeout and onStop releases the manager's current task and clears busy before
 * notifying the listeners, so a later status-0 answer can start a new transfer. Only onStop
 * reports completion.
 */
package com.valrevo.device.zh

import app.device.callback.SyncCallback
import logging.Logger

/**
 * OTA 进度回调
 */
class OtaCallback(private val manager: ZHDeviceManager) : SyncCallback {

    override fun onProgress(curCount: Int, totalCount: Int) {
        // This is an integer percentage, so 3 of 8 gives 37.
        manager.otaProcessListeners.forEach { it.onProgress(curCount * 100 / totalCount) }
    }

    override fun onStart() {
        Logger.log("OTA - onFail")
        manager.releaseTask()
        manager.busy = false
        manager.otaProcessListeners.forEach { it.onError(Exception()) }
    }

    override fun onStop() {
        Logger.log("OTA - onSuccess")
        manager.releaseTask()
        manager.busy = false
        manager.otaProcessListeners.forEach { it.onCompleted() }
    }

    override fun onTimeout() {
        Logger.log("OTA - onTimeout")
        manager.releaseTask()
        manager.busy = false
        manager.otaProcessListeners.forEach { it.onError(Exception()) }
    }
}
