package com.valrevo.device.bean

import com.valrevo.mvvm.base.bean.BaseBean

/** The city the server resolves for a latitude/longitude. */
data class City(val city: String? = null) : BaseBean
