package com.valrevo.sport.bean

import com.google.gson.annotations.SerializedName
import com.valrevo.mvvm.base.bean.BaseBean

/**
 * 心率图表数据 (api/heart/getHeartRatesGraph, or built from the local rows).
 */
class HeartRateRespData : BaseBean {
    var meta: Meta? = null
    var records: MutableList<HeartRateRecord>? = null

    /** Statistics over the whole range. */
    class Meta : BaseBean {
        var year: Int = 0
        var month: Int = 0
        var day: Int = 0
        var avg: Int = 0
        var min: Int = 0
        var max: Int = 0

        @SerializedName(value = "silentHeartRate", alternate = ["silent_heart_rate"])
        var silentHeartRate: Int = 0
    }
}
