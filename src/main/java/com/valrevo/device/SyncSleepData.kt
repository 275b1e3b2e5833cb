/*
 * Stamps a sleep record with a unique id for its day, the user id and the device id, then saves
 * it.
 */
package com.valrevo.device

import com.valrevo.database.entities.DBSleepBean

internal suspend fun DeviceService.syncSleepData(data: DBSleepBean, history: Boolean) {
    // Records with zero or negative total minutes return early, before any model is read.
    if (data.total_minute <= 0) return
    data.apply {
        // The unique id is built from user, device and the record's own year, month and day.
        uniqueId = DBSleepBean.genUniqueId(
            userModel!!.getUserId(),
            deviceStateModel!!.deviceId,
            year,
            month,
            day,
        )
        userId = userModel!!.getUserId()
        device_id = deviceStateModel!!.deviceId
    }
    deviceDataModel!!.saveSleepData(data, history)
}
