/*
 * Fills in the user id and device id on an SpO2 record in place, then passes it to deviceDataModel
 * with the history flag.
 */
package com.valrevo.device

import com.valrevo.database.entities.DBSpoBean

internal suspend fun DeviceService.syncSpo2Data(data: DBSpoBean, history: Boolean) {
    data.apply {
        userId = userModel!!.getUserId()
        device_id = deviceStateModel!!.deviceId
    }
    deviceDataModel!!.saveSpo2Data(data, history)
}
