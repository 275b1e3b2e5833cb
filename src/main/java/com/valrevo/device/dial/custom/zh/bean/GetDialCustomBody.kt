/*
 * Request body pairing a device type with a user id.
 */
package com.valrevo.device.dial.custom.zh.bean

import com.valrevo.mvvm.base.bean.BaseBean

data class GetDialCustomBody(
        var deviceType: String,
        var userId: Long
) : BaseBean
