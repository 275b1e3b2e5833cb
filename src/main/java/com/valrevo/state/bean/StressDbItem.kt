/*
 * Holds one stress reading; without an explicit measureTime, it is formatted from utc_seconds.
 */
package com.valrevo.state.bean

import app.date.DateUtils

class StressDbItem(
    var utc_seconds: Long,
    var value: Int,
    measureTime: String? = null
) {
    var measureTime: String? = measureTime ?: DateUtils.formatEpochSecondsDateTime( utc_seconds)
}
