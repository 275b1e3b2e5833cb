/*
 * Holds an area name with its region records, both possibly null.
 */
package com.valrevo.regioncode.bean

import com.valrevo.mvvm.base.bean.BaseBean

data class RegionData(
    val area: String?,
    val records: List<RegionItem>?,
) : BaseBean
