/*
 * Stamps a stress record with the current user id and device id, then saves it; a null model
 * throws NullPointerException.
 */
package com.valrevo.device

import com.valrevo.database.entities.DBStressBean

internal suspend fun DeviceService.syncStressData(data: DBStressBean, history: Boolean) {
    data.apply {
        userId = userModel!!.getUserId()
        device_id = deviceStateModel!!.deviceId
    }
    deviceDataModel!!.saveStressData(data, history)
}
