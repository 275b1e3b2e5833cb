/*
 * Holds one steps response: a Meta with date, minute offset and totals for steps, distance,
 * calories and active time, plus a list of Record entries.
 */
package com.valrevo.main.bean

import com.valrevo.http.BaseMeta
import com.valrevo.mvvm.base.bean.BaseBean

class StepsBody : BaseBean {
    /**
     * 元数据
     */
    var meta: Meta? = null

    /**
     * 每天列表
     */
    var records: List<Record>? = null

    class Meta : BaseMeta() {
        var day = 0
        var minute_offset = 0
        var month = 0
        var total_active_time = 0
        var total_cal = 0
        var total_distance = 0
        var total_step = 0
        var year = 0
    }

    /**
     * One entry of records, with its mode and its step, distance, calorie and active-time values;
     * any field left unset stays 0.
     */
    class Record {
        var active_time = 0
        var calories = 0
        var distance = 0
        var mode = 0
        var step_count = 0
    }

}
