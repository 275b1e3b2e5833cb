/*
 * Sends user id, device id and today's date to the home-data endpoint and returns its response as
 * is; the date is taken when the call runs.
 */
package com.valrevo.main

import app.date.DateUtils
import com.valrevo.main.bean.HomeRespData
import com.valrevo.mvvm.base.bean.BaseResponse

/**
 * 获取首页数据
 *
 * @param userId 用户ID
 * @param deviceId 设备ID
 */
internal suspend fun requestHomeData(
    userId: Long,
    deviceId: Long,
    model: MainModel,
): BaseResponse<HomeRespData?> {
    val params = mutableMapOf<String, Any>(
        "userId" to userId,
        "deviceId" to deviceId,
        "date" to DateUtils.getTodayDate(),
    )
    return model.apiService.getHomeDate(params)
}
