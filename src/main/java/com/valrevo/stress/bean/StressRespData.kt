/*
 * Holds one stress graph result: summary meta plus its records, where a zero avg_value is shown as
 * no data.
 */
package com.valrevo.stress.bean

import com.valrevo.mvvm.base.bean.BaseBean

data class StressRespData(var meta: Meta, var records: MutableList<StressRecord>) : BaseBean {

    data class Meta(var avg_value: Int, var medium: Int, var normal: Int, var relax: Int, var tooHigh: Int)
}
