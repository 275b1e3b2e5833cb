package com.valrevo.sport.bean

import com.valrevo.mvvm.base.bean.BaseBean
import java.util.Date

/**
 * 游泳数据 synced from the watch; stored as JSON in the matching sport record's data.
 */
class SwimEntity : BaseBean {
    /** Start time of the swim. */
    var date: Date? = null
    var type: Int = 0
    var calories: Int = 0
    var distance: Int = 0
    var confirm_distance: Int = 0
    var trips: Int = 0
    var duration: Int = 0
    var average_swolf: Int = 0
    var total_strokes: Int = 0
    var swimming_posture: Int = 0
    var pool_distance: Int = 0
    var detail: List<SwimItem>? = null

    /** One trip of the swim. */
    class SwimItem(
        var swolf: Int,
        var strokes_num: Int,
        var posture: Int,
        var duration: Int,
        var distance: Int
    ) : BaseBean
}
