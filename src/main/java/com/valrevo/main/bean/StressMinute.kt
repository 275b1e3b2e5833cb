package com.valrevo.main.bean

/**
 * One stress reading of the upload body (same fields as the stored StressDbItem).
 */
class StressMinute {
    var utc_seconds: Long = 0
    var value: Int = 0
    var measureTime: String? = null
}
