/*
 * Keeps an editable raise-wrist setting (on flag, start and end time) for a screen and publishes
 * it through configLiveData. The init block feeds configLiveData from the local device config,
 * replacing config whenever a non-null raise-wrist entry arrives. requestConfig reads the device
 * setting, stores it locally and snapshots it in savedConfig. The setters change config in place
 * and repost it. save compares config with that snapshot, then checks the times and writes to the
 * server, the local store and the device.
 */
package com.valrevo.device.raisewrist

import android.app.Application
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.map
import app.date.DateUtils
import logging.Logger
import app.util.showToast
import app.util.showToastResource
import com.renrolin.aqfit.R
import com.valrevo.device.DeviceConfigModel
import com.valrevo.device.DeviceModel
import com.valrevo.device.DeviceStateModel
import com.valrevo.device.LocalConfigModel
import com.valrevo.device.bean.DeviceConfig
import com.valrevo.device.bean.RaiseWristConfig
import com.valrevo.device.bean.RaiseWristConfigBody
import com.valrevo.mvvm.base.DataViewModel
import com.valrevo.mvvm.base.http.ApiException
import com.valrevo.user.UserModel
import javax.inject.Inject

class RaiseWristViewModel @Inject constructor(
    val app: Application,
    val raiseWristModel: RaiseWristModel,
    deviceModel: DeviceModel,
    private val userModel: UserModel,
    private val deviceStateModel: DeviceStateModel,
    private val deviceConfigModel: DeviceConfigModel,
    private val localConfigModel: LocalConfigModel
) : DataViewModel(app, raiseWristModel) {
    /**
     * Stays null until requestConfig succeeds, so until then config never equals it and save
     * always goes on past the first check.
     */
    private var savedConfig = null as RaiseWristConfig?

    var config = RaiseWristConfig(1, "07:00", "22:00")
    val configLiveData = MediatorLiveData<RaiseWristConfig>()

    init {
        val configAsLiveData = localConfigModel.getConfigLiveData().map { deviceConfig: DeviceConfig ->
            deviceConfig.raiseWristConfig
        }
        configLiveData.run {
            postValue(config)
            // The emitted object becomes config itself, so later setter calls mutate that same
            // instance.
            addSource(configAsLiveData) {
                if (null != it) {
                    config = it
                    postValue(config)
                }
            }
        }
    }

    fun requestConfig() {
        launch(false, {

            val rwConfig = deviceConfigModel.getRaiseWrist()
            localConfigModel.updateRaiseWristConfig(rwConfig)

            // keep a copy of the device state to detect unsaved changes
            savedConfig = RaiseWristConfig().apply {
                on = rwConfig.on
                startTime = rwConfig.startTime
                endTime = rwConfig.endTime
                mode = rwConfig.mode
            }

        }, { Logger.error(it) })
    }

    fun save(callback: (Boolean) -> Unit) {
        // Relies on RaiseWristConfig equality. When nothing changed, success is reported without
        // any network or device call.
        if (config == savedConfig) {
            callback(true)
            return
        }

        val startTime = config.startTime
        val endTime = config.endTime
        // A zero or positive comparison stops the save with a toast, and callback is never invoked
        // in that case.
        if (DateUtils.compareTimeOfDay(startTime, endTime) >= 0) {
            app.showToastResource(R.string.start_time_must_before_stop_time)
            return
        }

        launch(true, {

            val newConfig = RaiseWristConfigBody(userModel.getUserId(), deviceStateModel.deviceId).apply {
                on = config.on
                this.startTime = config.startTime
                this.endTime = config.endTime
            }

            // The local store is updated even when the cloud copy is skipped, and before the
            // device write, so it holds the new values even if setRaiseWrist returns false.
            if (userModel.isSettingInfoCloudOn) {
                raiseWristModel.save2Server(newConfig)
            }

            localConfigModel.updateRaiseWristConfig(newConfig)

            callback(deviceConfigModel.setRaiseWrist(newConfig))

        }, {
            // Any failure ends with callback(false). The server's message is shown when present,
            // otherwise the generic network error.
            if (it is ApiException) {
                app.showToast(it.message ?: app.getString(R.string.toast_network_error))
            } else {
                app.showToastResource(R.string.toast_network_error)
            }
            callback(false)
        })
    }

    fun setEnabled(enabled: Boolean) {
        config.on = if (enabled) 1 else 0
        configLiveData.postValue(config)
    }

    fun updateStartTime(hour: Int, minute: Int) {
        // Zero-padded, so hour 7, minute 5 gives "07:05".
        config.startTime = String.format("%02d:%02d", hour, minute)
        configLiveData.postValue(config)
    }

    fun updateEndTime(hour: Int, minute: Int) {
        config.endTime = String.format("%02d:%02d", hour, minute)
        configLiveData.postValue(config)
    }
}
