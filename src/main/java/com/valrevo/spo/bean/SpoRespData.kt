/*
 * Holds one blood-oxygen response: summary statistics in Meta plus the list of readings that make
 * up the chart.
 */
package com.valrevo.spo.bean

import com.valrevo.mvvm.base.bean.BaseBean

data class SpoRespData(
    var meta: Meta,
    var records: MutableList<SpoRecord>
) : BaseBean {
    data class Meta(
        var avg_value: Int,
        var count: Int,
        var is_after: Boolean,
        var is_before: Boolean,
        var max_value: Int,
        var min_value: Int
    )
}
