/*
 * Holds one heart-rate sample decoded by Gson; minuteOffset and heartRate accept camelCase or
 * snake_case JSON keys, while minHeartRate is read only from min_heart_rate.
 */
package com.valrevo.sport.bean

import com.google.gson.annotations.SerializedName

data class HeartRateRecord (
    var date: String? = null,
    var year: Int = 0,
    var month: Int = 0,
    var day: Int = 0,
    var datetime: String? = null,
    @SerializedName(value = "minuteOffset", alternate = ["minute_offset"] )
    var minuteOffset: Int = 0,
    @SerializedName(value = "heartRate", alternate = ["heart_rate"] )
    var heartRate: Int = 0,
    @SerializedName(value = "min_heart_rate")
    var minHeartRate: Int = 0
)
