package com.valrevo.bind.bean

import com.valrevo.mvvm.base.bean.BaseBean

/**
 * 绑定设备结果：the server id of the bound device.
 */
data class DeviceBind(val id: Long) : BaseBean
