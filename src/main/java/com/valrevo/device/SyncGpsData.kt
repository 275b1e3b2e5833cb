/*
 * Hands a GPS entity to deviceDataModel together with the current user id and device id, passing
 * the history flag through unchanged; a null model throws.
 */
package com.valrevo.device

import com.valrevo.sport.bean.GpsEntity

internal suspend fun DeviceService.syncGpsData(data: GpsEntity, history: Boolean) {
    deviceDataModel!!.saveGpsData(
        userModel!!.getUserId(),
        deviceStateModel!!.deviceId,
        data,
        history
    )
}
