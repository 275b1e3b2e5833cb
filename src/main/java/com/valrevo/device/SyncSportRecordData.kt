/*
 * Stamps a sport record with the current user id and device id, then saves it; unlike the other
 * sync functions, it takes no history flag.
 */
package com.valrevo.device

import com.valrevo.database.entities.DBSportRecordBean

internal suspend fun DeviceService.syncSportRecordData(data: DBSportRecordBean) {
    data.apply {
        userId = userModel!!.getUserId()
        device_id = deviceStateModel!!.deviceId
    }
    deviceDataModel!!.saveSportRecordData(data)
}
