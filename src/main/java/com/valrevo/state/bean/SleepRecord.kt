package com.valrevo.state.bean

import com.valrevo.mvvm.base.bean.BaseBean

/**
 * 睡眠记录：one sleep stage (sleep_status 1 awake, 2 light, 3 deep, 4 eye move) lasting
 * duration_minutes, or one day's summary in the week/month/year views.
 */
class SleepRecord() : BaseBean {
    var sleep_status: Int = 0
    var duration_minutes: Int = 0
    var date: String? = null
    var year: Int = 0
    var month: Int = 0
    var day: Int = 0
    var start_time: String? = null
    var end_time: String? = null
    var total_minute: Int = 0
    var wake_minute: Int = 0
    var deep_sleep_minute: Int = 0
    var light_sleep_minute: Int = 0
    var eye_move_sleep_minute: Int = 0

    constructor(sleep_status: Int, duration_minutes: Int) : this() {
        this.sleep_status = sleep_status
        this.duration_minutes = duration_minutes
    }
}
