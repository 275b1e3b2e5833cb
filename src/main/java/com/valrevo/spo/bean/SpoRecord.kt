package com.valrevo.spo.bean

import com.valrevo.mvvm.base.bean.BaseBean

/**
 * 血氧记录：one reading of a day, or the summary of one day/month of the week/month/year views.
 */
class SpoRecord : BaseBean {
    var date: String? = null
    var time: String? = null
    var year: Int = 0
    var month: Int = 0
    var day: Int = 0
    var minute_offset: Int = 0
    /** minute_offset of the previous reading. */
    var preMinuteOffset: Int = 0
    var value: Int = 0
    var min_value: Int = 0
    var max_value: Int = 0
    var min: Int = 0
    var max: Int = 0
    var avg: Int = 0
    var count: Int = 0
}
