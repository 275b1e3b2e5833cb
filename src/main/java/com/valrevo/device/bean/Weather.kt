/*
 * Converts a weather report, whose numbers arrive as strings, into a TGWeather object. toTGWeather
 * parses the current readings and then fills up to three forecast slots from the daily list
 * through toFutureWeather. Both paths share convertWeatherType for the condition code. Gson reads
 * UV and PM from uppercase JSON keys.
 */
package com.valrevo.device.bean

import com.google.gson.annotations.SerializedName
import com.valrevo.mvvm.base.bean.BaseBean
import com.talbeto.sdk.bean.TGWeather
import com.talbeto.sdk.bean.TGWeather.FutureWeather

data class Weather(
    val weather_type: String,
    val current_temp: String? = null,
    val max_temp: String? = null,
    val min_temp: String? = null,
    val humidity: String? = null,
    @SerializedName("UV")
    val uV: String? = null,
    @SerializedName("PM")
    val pM: String? = null,
    val today: Today? = null,
    val daily:List<Daily>?= null
    ) : BaseBean {

    // Missing weather type falls back to 2
    private fun convertWeatherType(type: String?): Int {
        // Non-integer text such as "2.0" makes toInt throw NumberFormatException instead of using
        // the default.
        return type?.toInt() ?: 2
    }

    private fun toFutureWeather(weatherDatum: Daily?): FutureWeather {
        val futureWeather = FutureWeather()
        futureWeather.setType(convertWeatherType(weatherDatum?.weather_type))
        // Requires a non-null entry with both temperatures set; "18.9" becomes 18 because the
        // float is truncated toward zero.
        futureWeather.setMaxTemp(weatherDatum!!.max_temp!!.toFloat().toInt())
        futureWeather.setMinTemp(weatherDatum.min_temp!!.toFloat().toInt())
        return futureWeather
    }

    override fun toString(): String {
        return super.toString()
    }

    fun toTGWeather(): TGWeather {
        val tgWeather = TGWeather()
        tgWeather.setType(convertWeatherType(weather_type))
        // Each reading is parsed as a float and truncated, so "-3.6" gives -3, while a null
        // reading becomes 0.
        tgWeather.setCurrentTemp(this.current_temp?.toFloat()?.toInt() ?: 0)
        tgWeather.setMaxTemp(this.max_temp?.toFloat()?.toInt() ?: 0)
        tgWeather.setMinTemp(this.min_temp?.toFloat()?.toInt() ?: 0)
        tgWeather.setHumidity(this.humidity?.toFloat()?.toInt() ?: 0)
        tgWeather.setUv(this.uV?.toFloat()?.toInt() ?: 0)
        tgWeather.setPm(this.pM?.toFloat()?.toInt() ?: 0)
        // A null daily list skips this block and leaves all three forecast slots unset, while a
        // non-null list fills all three.
        daily?.apply {
            if(isNotEmpty()) {
                tgWeather.setFuture1(toFutureWeather(this[0]))
            } else {
                // Slots past the list's end get an empty FutureWeather, so a one-entry list gives
                // one real forecast and two blank ones.
                tgWeather.setFuture1(FutureWeather())
            }

            if(size > 1) {
                tgWeather.setFuture2(
                    toFutureWeather(this[1]))
            } else {
                tgWeather.setFuture2(FutureWeather())
            }

            if(size > 2) {
                tgWeather.setFuture3(
                    toFutureWeather(this[2]))
            } else {
                tgWeather.setFuture3(FutureWeather())
            }
        }
        return tgWeather
    }
}
