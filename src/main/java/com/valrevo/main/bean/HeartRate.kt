package com.valrevo.main.bean

/**
 * One heart-rate sample of the upload body (same fields as the stored HeartRateDbItem).
 */
class HeartRate {
    var offset: Int = 0
    var data: Int = 0
}
