/*
 * Saves one SpO2 reading for the current user, and logs any exception instead of passing it to the
 * caller.
 */
package com.valrevo.device

import logging.Logger

internal suspend fun DeviceService.reportSpo2Data(data: Int) {
    try {
        // A null deviceDataModel skips the save silently, while a null userModel throws and is
        // logged below.
        this.deviceDataModel?.run {
            saveSpo2Data(userModel!!.getUserId(), userModel!!.deviceId, data)
        }
    } catch (e: Exception) {
        Logger.d(e)
    }
}
