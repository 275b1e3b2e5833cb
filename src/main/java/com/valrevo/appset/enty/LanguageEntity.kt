/*
 * Holds a language code, an optional display name and a mutable selection flag.
 */
package com.valrevo.appset.enty

import com.valrevo.mvvm.base.bean.BaseBean

data class LanguageEntity(val langCode: String, val langName: String? = null) : BaseBean {
    var selected: Boolean = false
}
