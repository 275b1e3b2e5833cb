package com.valrevo.device.bean

import com.valrevo.mvvm.base.bean.BaseBean

/** A category heading of the dial market with the dials listed under it. */
data class DialClassification(
    val id: Long = 0,
    val name: String? = null,
    val dials: List<Dial> = emptyList(),
) : BaseBean
