package com.valrevo.state.bean

import com.valrevo.mvvm.base.bean.BaseBean

/**
 * 睡眠图表数据 (api/slumber/getSlumberGraph, or built from the local rows).
 */
class SleepRespData : BaseBean {
    var meta: MetaBean? = null
    var records: MutableList<SleepRecord>? = null
    var ratio: Ratio? = null

    /** Summary of the range. */
    class MetaBean : BaseBean {
        var score: Int = 0
        var start_time: String? = null
        var end_time: String? = null
        var total_minute: Int = 0
        var avg_total_minute: Int = 0
        var wake_minute: Int = 0
        var light_sleep_minute: Int = 0
        var deep_sleep_minute: Int = 0
        var eye_move_sleep_minute: Int = 0
    }

    /** Stage ratios (percent) and the rating group of each value. */
    class Ratio : BaseBean {
        var score: Int = 0
        var deepSleepRatio: Int = 0
        var deepSleepRatioType: Int = 0
        var lightSleepRatio: Int = 0
        var lightSleepRatioType: Int = 0
        var eyeMoveSleepRatio: Int = 0
        var eyeMoveSleepRatioType: Int = 0
        var totalMinuteType: Int = 0
        var timeToFallAsleep: String? = null
        var timeToFallAsleepType: Int = 0
    }
}
