package com.valrevo.state.bean

import com.valrevo.mvvm.base.bean.BaseBean

/**
 * 步数明细：the steps of one time slot of a day.
 */
class StepsRecord : BaseBean {
    /** yyyy-MM-dd */
    var date: String? = null
    /** HH:mm of the slot start. */
    var time: String? = null
    var minute_offset: Int = 0
    /** Minutes the slot covers. */
    var active_time: Int = 0
    var step_count: Int = 0
    var calories: Int = 0
    var distance: Int = 0

    /** Hour of [time], null when it has none. */
    val hour: Int?
        get() = time?.substringBefore(':')?.toIntOrNull()
}
