/*
 * Backs a do-not-disturb settings screen by mirroring the stored config's on flag and start and
 * end times into three observable values. The setters edit these values, and save writes them
 * back. Each new emission of the local config re-runs the apply functions, which replaces any
 * unsaved edits. save checks the times, then optionally sends them to the cloud, stores them
 * locally and pushes them to the device.
 */
package com.valrevo.device.notdisturb

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.map

import app.date.DateUtils

import app.util.showToast
import app.util.showToastResource

import com.renrolin.aqfit.R

import com.valrevo.device.DeviceConfigModel
import com.valrevo.device.DeviceModel
import com.valrevo.device.DeviceStateModel
import com.valrevo.device.LocalConfigModel
import com.valrevo.device.bean.NotDisturbConfig
import com.valrevo.device.bean.NotDisturbConfigBody
import com.valrevo.mvvm.base.DataViewModel
import com.valrevo.mvvm.base.http.ApiException
import com.valrevo.user.UserModel

import javax.inject.Inject

class NotDisturbViewModel @Inject constructor(
    val app: Application,
    val model: NotDisturbModel,
    deviceModel: DeviceModel,
    val deviceStateModel: DeviceStateModel,
    val deviceConfigModel: DeviceConfigModel,
    val localConfigModel: LocalConfigModel,
    val userModel: UserModel
) : DataViewModel(app, model) {

    val enabled = MediatorLiveData<Boolean>()
    val startTime = MediatorLiveData<String>()
    val endTime = MediatorLiveData<String>()
    private val notDisturbConfig: LiveData<NotDisturbConfig> = localConfigModel.getConfigLiveData().map {
        it.notDisturbConfig
    }

    /**
     * A missing config counts as enabled; otherwise only an on value of 1 means enabled.
     */
    private fun applyEnabled(notDisturbConfig: NotDisturbConfig?) {
        enabled.value = if (notDisturbConfig != null) {
            (notDisturbConfig.on == 1)
        } else {
            true
        }
    }

    /**
     * Falls back to 23:00 both when there is no config and when its start time is null;
     * applyEndTime does the same with 07:00.
     */
    private fun applyStartTime(notDisturbConfig: NotDisturbConfig?) {
        startTime.value = if (notDisturbConfig != null) {
            notDisturbConfig.startTime ?: "23:00"
        } else {
            "23:00"
        }
    }

    private fun applyEndTime(notDisturbConfig: NotDisturbConfig?) {
        endTime.value = if (notDisturbConfig != null) {
            notDisturbConfig.endTime ?: "07:00"
        } else {
            "07:00"
        }
    }

    /**
     * Sources only deliver while these MediatorLiveData have an active observer, so the values
     * stay unset until something observes them.
     */
    init {
        enabled.addSource(notDisturbConfig, ::applyEnabled)
        startTime.addSource(notDisturbConfig, ::applyStartTime)
        endTime.addSource(notDisturbConfig, ::applyEndTime)
    }

    fun save(callback: (Boolean) -> Unit) {
        // A comparison result of 2 ends save with no toast and no callback, results of 0 or below
        // show the toast, and only other positive results reach launch.
        if (DateUtils.compareTimeOfDay(startTime.value, endTime.value) == 2) {
            return
        }
        if (DateUtils.compareTimeOfDay(startTime.value, endTime.value) <= 0) {
            app.showToastResource(R.string.start_time_must_after_stop_time)
            return
        }
        launch(true, {
            val config = NotDisturbConfigBody(userModel.getUserId(), deviceStateModel.deviceId)
            config.on = if (enabled.value!!) 1 else 0
            config.startTime = startTime.value!!
            config.endTime = endTime.value!!
            // Steps run in order, so an exception from the cloud call skips the local update and
            // the device push, and the error lambda shows a toast instead of calling callback.
            if (userModel.isSettingInfoCloudOn) {
                model.setNotDisturbConfig(config)
            }
            localConfigModel.updateNotDisturbConfig(config)
            deviceConfigModel.setNotDisturb(config).let {
                callback(it)
            }
        }, {
            if (it is ApiException) {
                app.showToast(it.message ?: app.getString(R.string.toast_network_error))
            } else {
                app.showToastResource(R.string.toast_network_error)
            }
        })
    }

    fun setEnabled(enabled: Boolean) {
        this.enabled.value = enabled
    }

    fun setStartTime(time: String) {
        startTime.value = time
    }

    fun setEndTime(time: String) {
        endTime.value = time
    }

}
