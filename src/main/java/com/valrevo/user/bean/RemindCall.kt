package com.valrevo.user.bean

import com.valrevo.mvvm.base.bean.BaseBean

/**
 * 来电提醒配置 body (api/device/deviceConfig); remindCall 1 = on, 0 = off.
 */
data class RemindCall(
    val userId: Long,
    val deviceId: Long,
    val remindCall: Int
) : BaseBean
