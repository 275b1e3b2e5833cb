/*
 * Forwards a swim entity with the current user id and device id to deviceDataModel, passing the
 * history flag through.
 */
package com.valrevo.device

import com.valrevo.sport.bean.SwimEntity

internal suspend fun DeviceService.syncSwimData(data: SwimEntity, history: Boolean) {
    deviceDataModel!!.saveSwimData(
        userModel!!.getUserId(),
        deviceStateModel!!.deviceId,
        data,
        history
    )
}
