package com.valrevo.device.bean

import com.valrevo.mvvm.base.bean.BaseBean

/** Server reply with the function config of a device model; configTxt is the GlobalConfig JSON. */
data class GlobalConfigResp(val configTxt: String? = null) : BaseBean
