package com.valrevo.stress.bean

import com.valrevo.mvvm.base.bean.BaseBean

/**
 * 压力记录：one reading of a day, or one day/month slot of the week/month/year views.
 */
class StressRecord : BaseBean {
    var date: String? = null
    var time: String? = null
    var year: Int = 0
    var month: Int = 0
    var day: Int = 0
    var minute_offset: Int = 0
    /** minute_offset of the previous reading. */
    var preMinuteOffset: Int = 0
    var value: Int = 0
    /** Average of the readings of the day/month slot. */
    var avg: Int = 0
    /** Number of readings of the day/month slot. */
    var count: Int = 0
}
