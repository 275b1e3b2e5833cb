/*
 * Holds one sleep response: a Meta summary, which extends BaseMeta, with date, start and end time,
 * per-stage counts and minutes, item count and score, plus a list of SleepRecord details. Every
 * Meta field is mutable, and the number fields start at 0, so a value the response leaves out
 * reads as zero.
 */
package com.valrevo.main.bean

import com.valrevo.http.BaseMeta
import com.valrevo.mvvm.base.bean.BaseBean
import com.valrevo.state.bean.SleepRecord

class SleepBody : BaseBean {
    /**
     * 元数据
     */
    var meta: Meta? = null

    /**
     * 睡眠详情列表
     */
    var records: List<SleepRecord>? = null

    class Meta : BaseMeta() {
        var day = 0
        var deep_sleep_count = 0
        var deep_sleep_minute = 0
        var end_time_hour = 0
        var end_time_minute = 0
        var eye_move_sleep_count = 0
        var eye_move_sleep_minute = 0
        var light_sleep_count = 0
        var light_sleep_minute = 0
        var month = 0
        var sleep_item_count = 0
        var sleep_score = 0
        var start_time: String? = null
        var total_minute = 0
        var year = 0
    }

}
