/*
 * Holds a new-version notice: version text, download url and an update flag.
 */
package com.valrevo.main.bean

import com.valrevo.mvvm.base.bean.BaseBean

data class AppNewVersion(
    val versionTxt: String?, val url: String?,
    var forceUpdate: Int? = 1 //强制更新
) : BaseBean {
    /**
     * True only when forceUpdate is 0; null or the default 1 give false.
     */
    val isForceUpdate: Boolean
        get() = forceUpdate != null && forceUpdate == 0

}
