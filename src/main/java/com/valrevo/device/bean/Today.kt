/*
 * Holds one day's weather readings as nullable strings and prints them in a fixed brace-and-quote
 * format.
 */
package com.valrevo.device.bean

import com.valrevo.mvvm.base.bean.BaseBean

data class Today(
    val weather_type: String? = null,
    val current_temp: String? = null,
    val max_temp: String? = null,
    val min_temp: String? = null,
    val humidity: String? = null,
    val uV: String? = null,
    val pM: String? = null,
)  : BaseBean {

    override fun toString(): String {
        // Each null field prints as the quoted text 'null', for example humidity='null'.
        return "Today{weather_type='$weather_type', current_temp='$current_temp', max_temp='$max_temp', " +
                "min_temp='$min_temp', humidity='$humidity', UV='$uV', PM='$pM'}";
    }
}
