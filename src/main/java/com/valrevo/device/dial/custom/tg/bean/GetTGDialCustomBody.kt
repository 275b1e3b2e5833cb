package com.valrevo.device.dial.custom.tg.bean

import com.valrevo.mvvm.base.bean.BaseBean

/**
 * @Description: 获取TG表盘定制请求体
 *
 * @param deviceType 设备类型
 * @param userId 用户ID
 */
data class GetTGDialCustomBody(
    var deviceType: String,
    var userId: Long
) : BaseBean
