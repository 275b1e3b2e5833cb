package com.valrevo.main.bean

/**
 * One step slot of the upload body (same fields as the stored StepsRecord).
 */
class StepRecord {
    var date: String? = null
    var time: String? = null
    var minute_offset: Int = 0
    var active_time: Int = 0
    var step_count: Int = 0
    var calories: Int = 0
    var distance: Int = 0
}
