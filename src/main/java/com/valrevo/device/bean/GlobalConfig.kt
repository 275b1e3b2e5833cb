package com.valrevo.device.bean

import com.valrevo.mvvm.base.bean.BaseBean

/** Function config of a device model (parsed from GlobalConfigResp.configTxt). */
data class GlobalConfig(val deviceConfig: Screen? = null) : BaseBean {
    /** Screen geometry of the watch: size in pixels, corner radius and shape ("circular" for a round screen). */
    data class Screen(
        val screenWidth: Int? = null,
        val screenHeight: Int? = null,
        val corners: Int? = null,
        val shape: String? = null,
    )
}
