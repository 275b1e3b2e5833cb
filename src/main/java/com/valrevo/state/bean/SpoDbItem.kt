package com.valrevo.state.bean

/**
 * One stored SpO2 reading: epoch seconds and percentage.
 */
class SpoDbItem(var utc_seconds: Long, var spo2_val: Int)
