package com.valrevo.device.weather.city.bean

import com.valrevo.mvvm.base.bean.BaseBean

/**
 * 城市：name, coordinates as text, and the initial letter used to group the list.
 */
data class CityItem(
    val cityName: String,
    val lat: String?,
    val lon: String?,
    val sort: String?
) : BaseBean
