/*
 * Holds one app's notification toggle row, with JSON field names mapped by Gson.
 */
package com.valrevo.device.message

import com.google.gson.annotations.SerializedName
import com.valrevo.mvvm.base.bean.BaseBean

data class MessageItem(
    @SerializedName("appName")
    val name: String,
    @SerializedName("appNameEnglish")
    val englishName: String,
    @SerializedName("appPackage")
    val packageName: String,
    var enable: Boolean = false
) : BaseBean {
    @SerializedName("appType")
    var appType: String? = null
        private set

    var id: Long = 0
        private set
}
