/*
 * Turns the device's sport-status answer into START or STOP for the manager's listeners. A STOP
 * outcome goes on to syncProtoToday, and START ends syncing through notifySyncCompleted. Every
 * path releases the task.
 */
package com.valrevo.device.zh

import app.device.callback.IntBoolCallback
import com.valrevo.device.SportStatus

/**
 * 运动状态查询回调
 */
class SportStatusQueryCallback(
        private val manager: ZHDeviceManager
) : IntBoolCallback {

    override fun onStart() {
        manager.sportStatusListeners.forEach { it.onSportStatusChanged(SportStatus.STOP) }
        manager.releaseTask()
        manager.syncProtoToday()
    }

    override fun onComplete(status: Int, success: Boolean) {
        // Only status 1 with success false counts as START. For example, status 1 with success
        // true gives STOP.
        if (status == 1 && !success) {
            manager.sportStatusListeners.forEach { it.onSportStatusChanged(SportStatus.START) }
            manager.notifySyncCompleted()
        } else {
            manager.sportStatusListeners.forEach { it.onSportStatusChanged(SportStatus.STOP) }
            manager.syncProtoToday()
        }
        manager.releaseTask()
    }
}
