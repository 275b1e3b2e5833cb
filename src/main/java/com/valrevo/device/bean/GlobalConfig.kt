package com.valrevo.device.bean

import com.valrevo.mvvm.base.bean.BaseBean

/** Function config of a device model (parsed from GlobalConfigResp.configTxt). */
data class GlobalConfig(val deviceConfig: Screen? = null) : BaseBean {
    /** Screen geometry of the watch: height in pixels and corner radius. */
    data class Screen(
        val screenWidth: Int? = null,
        val screenHeight: Int? = null,
        val corners: Int? = null,
    )
}
