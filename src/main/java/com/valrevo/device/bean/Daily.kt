package com.valrevo.device.bean

import com.valrevo.mvvm.base.bean.BaseBean

/** One day of the weather forecast. */
data class Daily(
    val weather_type: String? = null,
    val max_temp: String? = null,
    val min_temp: String? = null,
    val fxDate: String? = null,
) : BaseBean
