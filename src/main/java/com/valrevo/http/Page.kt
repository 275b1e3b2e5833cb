package com.valrevo.http

import com.valrevo.mvvm.base.bean.BaseBean

/**
 * 分页数据：one page of a paged server list.
 */
open class Page<T> : BaseBean {
    /** Items of this page. */
    var list: List<T>? = null

    /** 1-based number of this page. */
    var pageNum: Int = 0
    var pageSize: Int = 0

    /** Number of items over all pages. */
    var total: Long = 0

    /** Number of pages. */
    var pages: Int = 0
    var isLastPage: Boolean = false
}
