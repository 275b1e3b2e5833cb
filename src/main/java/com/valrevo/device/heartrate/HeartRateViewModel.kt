/*
 * Holds the heart-rate monitor settings as editable LiveData, seeded from the locally stored
 * device config and written back on save. Each MediatorLiveData mirrors one field of the stored
 * monitor config and falls back to a fixed default when there is none. The setters overwrite these
 * values from the UI. save() builds a request body from the current values and skips all work when
 * it matches the stored config. Otherwise it writes to the cloud (only when enabled), then the
 * local store, then the device, and reports the outcome through the callback.
 */
package com.valrevo.device.heartrate

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.map
import app.util.showToast
import app.util.showToastResource
import com.renrolin.aqfit.R
import com.valrevo.device.DeviceConfigModel
import com.valrevo.device.DeviceModel
import com.valrevo.device.DeviceStateModel
import com.valrevo.device.LocalConfigModel
import com.valrevo.device.bean.DeviceConfig
import com.valrevo.device.bean.HeartRateMonitorConfig
import com.valrevo.device.bean.HeartRateMonitorConfigBody
import com.valrevo.mvvm.base.DataViewModel
import com.valrevo.mvvm.base.http.ApiException
import com.valrevo.user.UserModel
import javax.inject.Inject

class HeartRateViewModel @Inject constructor(
    app: Application,
    model: HeartRateModel,
    deviceModel: DeviceModel,
    deviceStateModel: DeviceStateModel,
    deviceConfigModel: DeviceConfigModel,
    localConfigModel: LocalConfigModel,
    userModel: UserModel
) : DataViewModel(app, model) {
    private val app = app
    private val heartRateModel = model
    private val deviceStateModel = deviceStateModel
    private val deviceConfigModel = deviceConfigModel
    private val localConfigModel = localConfigModel
    private val userModel = userModel

    val enable = MediatorLiveData<Boolean>()
    val interval = MediatorLiveData<Int>()
    val enableRemind = MediatorLiveData<Boolean>()
    val maxHeartRateLimit = MediatorLiveData<Int>()
    val minHeartRateLimit = MediatorLiveData<Int>()
    val maxHeartRate = MediatorLiveData<Int>()
    /**
     * Becomes null when the stored device config carries no monitor config, which makes every
     * field below take its default.
     */
    private val monitorConfig: LiveData<HeartRateMonitorConfig?> = localConfigModel.getConfigLiveData().map {
        extractHeartRateMonitorConfig(it)
    }

    /**
     * Each listener replaces its field on every emission of the stored config, so a new emission
     * discards edits made through the setters but not yet saved.
     */
    init {
        enable.addSource(monitorConfig) {
            // A stored heart_on of 1 means enabled and any other value means disabled. With no
            // config, the setting defaults to enabled.
            enable.value = it?.run {
                heart_on == 1
            } ?: true
        }
        interval.addSource(monitorConfig) {
            interval.value = it?.run {
                interval
            } ?: 5
        }
        enableRemind.addSource(monitorConfig) {
            enableRemind.value = it?.run {
                alert == 1
            } ?: true
        }
        maxHeartRateLimit.addSource(monitorConfig) {
            maxHeartRateLimit.value = it?.run {
                alert_max
            } ?: 120
        }
        minHeartRateLimit.addSource(monitorConfig) {
            minHeartRateLimit.value = it?.run {
                alert_min
            } ?: 40
        }
        maxHeartRate.addSource(monitorConfig) {
            maxHeartRate.value = it?.run {
                maxHr
            } ?: 220
        }
    }

    private fun extractHeartRateMonitorConfig(config: DeviceConfig): HeartRateMonitorConfig? {
        return config.heartRateMonitorConfig
    }

    /**
     * Every !! read throws if that field has no value yet. MediatorLiveData only pulls from its
     * source while it has an active observer, so the fields must have been observed and filled
     * before save is called.
     */
    fun save(callback: (Boolean) -> Unit) {
        HeartRateMonitorConfigBody(userModel.getUserId(), deviceStateModel.deviceId).run {
            heart_on = if (enable.value!!) 1 else 0
            alert = if (enableRemind.value!!) 1 else 0
            alert_max = maxHeartRateLimit.value!!
            alert_min = minHeartRateLimit.value!!

            // an interval of 0 falls back to the default of 5
            interval = when (this@HeartRateViewModel.interval.value) {
                0 -> 5
                else -> this@HeartRateViewModel.interval.value!!
            }

            maxHr = maxHeartRate.value!!

            // When the body equals the stored config, save reports success without any cloud,
            // local or device call. The check relies on how these two types define equality.
            if (monitorConfig.value == this) {
                callback.invoke(true)
                return
            }

            // The first block runs the save steps in order, and the callback receives the device
            // call's result. The second block reports false and shows a toast when any step
            // throws.
            launch(true, {
                if (userModel.isSettingInfoCloudOn) {
                    heartRateModel.setHeartRateMonitorConfig(this@run)
                }
                localConfigModel.updateHeartRateMonitorConfig(this@run)
                callback.invoke(deviceConfigModel.setHeartRateMonitoringMode(this@run))
            }, {
                callback.invoke(false)
                // An ApiException shows its own message if it has one. Any other error, or a
                // missing message, shows the generic network error text.
                if (it is ApiException) {
                    app.showToast(it.message ?: app.getString(R.string.toast_network_error))
                } else {
                    app.showToastResource(R.string.toast_network_error)
                }
            })
        }
    }

    /**
     * Setters only change in-memory values, and nothing is persisted until save runs.
     */
    fun setHeartOnEnable(checked: Boolean) {
        enable.value = checked
    }

    fun setAlertEnable(checked: Boolean) {
        enableRemind.value = checked
    }

    fun setInterval(interval: Int) {
        this.interval.value = interval
    }

    fun setMaxHeartRate(maxHeartRate: Int) {
        this.maxHeartRate.value = maxHeartRate
    }

    fun setMaxHeartRateLimit(maxHeartRateLimit: Int) {
        this.maxHeartRateLimit.value = maxHeartRateLimit
    }

    fun setMinHeartRateLimit(minHeartRateLimit: Int) {
        this.minHeartRateLimit.value = minHeartRateLimit
    }

}
