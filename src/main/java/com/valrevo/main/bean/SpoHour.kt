package com.valrevo.main.bean

/**
 * One SpO2 reading of the upload body (same fields as the stored SpoDbItem).
 */
class SpoHour {
    var utc_seconds: Long = 0
    var spo2_val: Int = 0
}
