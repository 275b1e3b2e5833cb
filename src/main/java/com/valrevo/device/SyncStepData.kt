/*
 * Sets the current user id and device id on a steps record in place, then saves it, passing the
 * history flag along.
 */
package com.valrevo.device

import com.valrevo.database.entities.DBStepsBean

internal suspend fun DeviceService.syncStepData(data: DBStepsBean, history: Boolean) {
    data.apply {
        userId = userModel!!.getUserId()
        device_id = deviceStateModel!!.deviceId
    }
    deviceDataModel!!.saveStepsData(data, history)
}
