/*
 * Holds the stress-function switch as a single-fire LiveData. Every set or post is mirrored into
 * SharedPreferences, and the value is read back from there when the object is created.
 */
package com.valrevo.device

import com.blankj.utilcode.util.SPUtils
import com.valrevo.mvvm.base.livedata.SingleLiveEvent
import app.usersession.UserSession

/**
 * @description 有关功能开关
 */
object Functions {

    /**
     * 压力功能开关
     */
    val stressState = object : SingleLiveEvent<Boolean>() {
        // The key is built from the current UserSession.deviceId on each call, so each device
        // keeps its own flag. A null value removes the key instead of storing it.
        override fun postValue(value: Boolean?) {
            super.postValue(value)
            if (value != null) {
                SPUtils.getInstance().put("has_stress_" + UserSession.deviceId, value)
            } else {
                SPUtils.getInstance().remove("has_stress_" + UserSession.deviceId)
            }
        }

        override fun setValue(value: Boolean?) {
            super.setValue(value)
            if (value != null) {
                SPUtils.getInstance().put("has_stress_" + UserSession.deviceId, value)
            } else {
                SPUtils.getInstance().remove("has_stress_" + UserSession.deviceId)
            }
        }
    }.apply {
        // The key is absent on first use, so getBoolean returns false. This assignment then writes
        // that value back through the override above.
        value = SPUtils.getInstance().getBoolean("has_stress_" + UserSession.deviceId)
    }
}
