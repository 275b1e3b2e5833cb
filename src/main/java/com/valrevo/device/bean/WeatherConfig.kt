/*
 * Weather settings whose unset values resolve to defaults when read.
 */
package com.valrevo.device.bean

import app.chart.DeviceUtils
import com.google.gson.annotations.SerializedName

open class WeatherConfig {
    var city: String? = null
        set(value) {
            field = value
        }

    @SerializedName("weather_on")
    var on: Int? = null
        get() = field ?: 1
        set(value) {
            field = value
        }
    var unit: Int? = null
        get() = field ?: DeviceUtils.getTemperatureUnit()

    fun isOn(): Boolean {
        return on == 1;
    }
}
