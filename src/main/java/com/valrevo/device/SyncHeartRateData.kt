/*
 * Stamps a heart-rate record in place with the current user id and device id, then saves it,
 * passing the history flag on.
 */
package com.valrevo.device

import com.valrevo.database.entities.DBHeartBean

internal suspend fun DeviceService.syncHeartRateData(data: DBHeartBean, history: Boolean) {
    data.apply {
        userId = userModel!!.getUserId()
        deviceId = deviceStateModel!!.deviceId
    }
    deviceDataModel!!.saveHeartData(data, history)
}
