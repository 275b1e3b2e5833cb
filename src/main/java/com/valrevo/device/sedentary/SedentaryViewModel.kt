/*
 * Holds the editable state of a sedentary reminder screen and saves it. Each setting lives in its
 * own MediatorLiveData, which is refilled from the remindSedentary part of the local config
 * whenever that config emits and is changed directly by the set methods as the user edits. save
 * checks the edited times and builds a RemindSedentaryBody. If the body differs from the stored
 * config, save sends it to the cloud when cloud sync is on, then to the local config, then to the
 * device, and passes the device result to the callback.
 */
package com.valrevo.device.sedentary

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.map
import com.renrolin.aqfit.R
import app.date.DateUtils
import app.util.showToast
import app.util.showToastResource
import com.valrevo.device.DeviceConfigModel
import com.valrevo.device.DeviceModel
import com.valrevo.device.DeviceStateModel
import com.valrevo.device.LocalConfigModel
import com.valrevo.device.bean.RemindSedentary
import com.valrevo.device.bean.RemindSedentaryBody
import com.valrevo.mvvm.base.DataViewModel
import com.valrevo.mvvm.base.http.ApiException
import com.valrevo.user.UserModel
import javax.inject.Inject

/**
 * 久坐提醒 ViewModel
 */
class SedentaryViewModel @Inject constructor(
    app: Application,
    model: SedentaryModel,
    deviceModel: DeviceModel,
    deviceStateModel: DeviceStateModel,
    deviceConfigModel: DeviceConfigModel,
    localConfigModel: LocalConfigModel,
    userModel: UserModel
) :
    DataViewModel(app, model) {
    /**
     * The getter is exposed to Java as getApp rather than getApplication.
     */
    @get:JvmName("getApp")
    val application: Application
    val sedentaryModel: SedentaryModel
    private val deviceStateModel: DeviceStateModel
    val deviceConfigModel: DeviceConfigModel
    val localConfigModel: LocalConfigModel
    private val userModel: UserModel
    val enableLiveData: MediatorLiveData<Boolean>
    val endTimeLiveData: MediatorLiveData<String>
    val startTimeLiveData: MediatorLiveData<String>
    val noonBreakEnableLiveData: MediatorLiveData<Boolean>
    val noonEndLiveData: MediatorLiveData<String>
    val noonStartLiveData: MediatorLiveData<String>
    /**
     * All six mediators copy from this source, and save compares against it as the baseline.
     */
    val sedentaryLiveData: LiveData<RemindSedentary>

    init {
        application = app
        sedentaryModel = model
        this.deviceStateModel = deviceStateModel
        this.deviceConfigModel = deviceConfigModel
        this.localConfigModel = localConfigModel
        this.userModel = userModel
        enableLiveData = MediatorLiveData()
        this.startTimeLiveData = MediatorLiveData()
        endTimeLiveData = MediatorLiveData()
        noonBreakEnableLiveData = MediatorLiveData()
        noonStartLiveData = MediatorLiveData()
        noonEndLiveData = MediatorLiveData()
        // This mapping runs on every config emission. A null remindSedentary reaches the update
        // methods as null, and each of them falls back to its default.
        sedentaryLiveData = localConfigModel.getConfigLiveData().map {
            it.remindSedentary
        }
        // A new config emission overwrites any edits made through the set methods, because each
        // mediator derives its value again from this source.
        enableLiveData.addSource(sedentaryLiveData) { updateEnable(it) }
        startTimeLiveData.addSource(sedentaryLiveData) { updateStartTime(it) }
        endTimeLiveData.addSource(sedentaryLiveData) { updateEndTime(it) }
        noonBreakEnableLiveData.addSource(sedentaryLiveData) { updateNoonBreakEnable(it) }
        noonStartLiveData.addSource(sedentaryLiveData) { updateNoonStart(it) }
        noonEndLiveData.addSource(sedentaryLiveData) { updateNoonEnd(it) }
    }

    private fun updateEnable(sedentary: RemindSedentary?) {
        // Only on == 1 counts as enabled; null or any other number gives false.
        enableLiveData.value = sedentary?.on == 1
    }

    private fun updateStartTime(sedentary: RemindSedentary?) {
        // The time falls back to 08:00 when absent, and each part is padded again, so "8:5"
        // becomes "08:05". A value without a colon, or with non-numeric parts, throws here.
        val time = sedentary?.startTime ?: "08:00"
        val list: List<String> = time.split(":")
        startTimeLiveData.value = String.format("%02d:%02d", list[0].toInt(), list[1].toInt())
    }

    private fun updateEndTime(sedentary: RemindSedentary?) {
        // Parsed like the start time, with 18:00 as the default.
        val time = sedentary?.endTime ?: "18:00"
        val list: List<String> = time.split(":")
        endTimeLiveData.value = String.format("%02d:%02d", list[0].toInt(), list[1].toInt())
    }

    private fun updateNoonBreakEnable(sedentary: RemindSedentary?) {
        noonBreakEnableLiveData.value = sedentary?.noon_on == 1
    }

    private fun updateNoonStart(sedentary: RemindSedentary?) {
        // Parsed like the start time, with 12:00 as the default; the noon end below defaults to
        // 14:00.
        val time = sedentary?.noon_start ?: "12:00"
        val list: List<String> = time.split(":")
        noonStartLiveData.value = String.format("%02d:%02d", list[0].toInt(), list[1].toInt())
    }

    private fun updateNoonEnd(sedentary: RemindSedentary?) {
        val time = sedentary?.noon_end ?: "14:00"
        val list: List<String> = time.split(":")
        noonEndLiveData.value = String.format("%02d:%02d", list[0].toInt(), list[1].toInt())
    }

    fun setEnable(enable: Boolean) {
        enableLiveData.setValue(enable)
        // Turning the reminder off also turns the noon break off; turning it on leaves the noon
        // break as it was.
        if (!enable) noonBreakEnableLiveData.value = enable
    }

    fun setNoonBreakEnable(enable: Boolean) {
        noonBreakEnableLiveData.setValue(enable)
    }

    fun setNoonStart(hour: Int, minute: Int) {
        // The setters store zero-padded HH:mm, the same format the update methods produce.
        noonStartLiveData.value = String.format("%02d:%02d", hour, minute)
    }

    fun setNoonEnd(hour: Int, minute: Int) {
        noonEndLiveData.value = String.format("%02d:%02d", hour, minute)
    }

    fun setStartTime(hour: Int, minute: Int) {
        startTimeLiveData.value = String.format("%02d:%02d", hour, minute)
    }

    fun setEndTime(hour: Int, minute: Int) {
        endTimeLiveData.value = String.format("%02d:%02d", hour, minute)
    }

    fun save(callback: (Boolean) -> Unit) {
        // 验证时间合法性
        if (DateUtils.compareTimeOfDay(startTimeLiveData.value, endTimeLiveData.value) == 2) {
            return
        }
        // Any other non-negative result is rejected with the start-before-stop toast; only a
        // negative result lets the save continue.
        if (DateUtils.compareTimeOfDay(startTimeLiveData.value, endTimeLiveData.value) >= 0) {
            application.showToastResource(R.string.start_time_must_before_stop_time)
            return
        }
        // The noon window is checked the same way even when the noon break is off.
        if (DateUtils.compareTimeOfDay(noonStartLiveData.value, noonEndLiveData.value) >= 0) {
            application.showToastResource(R.string.start_time_must_before_stop_time)
            return
        }
        // 验证时间间隔大于60分钟
        if (DateUtils.getMinutesBetween(startTimeLiveData.value, endTimeLiveData.value)
            <= 60
        ) {
            // Because the test is <= 60, a result of exactly 60 is also rejected, and the same 60
            // is filled into the error message.
            val msg = String.format(
                application.getString(R.string.effective_time_error_format),
                60
            )
            application.showToast(msg)
            return
        }
        val userId = userModel.getUserId()
        val deviceId = deviceStateModel.deviceId
        val sedentaryBody = RemindSedentaryBody(userId, deviceId)
        // Each !! assumes its mediator already holds a value, either from a config emission or
        // from the matching setter.
        sedentaryBody.setOn(if (enableLiveData.value!!) 1 else 0)
        sedentaryBody.setStartTime(startTimeLiveData.value!!)
        sedentaryBody.setEndTime(endTimeLiveData.value!!)
        sedentaryBody.setNoon_on(if (noonBreakEnableLiveData.value!!) 1 else 0)
        sedentaryBody.setNoon_start(noonStartLiveData.value!!)
        sedentaryBody.setNoon_end(noonEndLiveData.value!!)
        // 如果没有修改直接返回成功
        val lastConfig = sedentaryLiveData.value
        // When nothing has changed, save reports success at once without any cloud or device call.
        // This check depends on how equals compares a RemindSedentary with the body.
        if (lastConfig != null && lastConfig == sedentaryBody) {
            callback.invoke(true)
            return
        }
        launch(
            true,
            {
                // An exception thrown by the cloud call skips the local and device steps below.
                if (userModel.isSettingInfoCloudOn) {
                    sedentaryModel.remindSedentary(sedentaryBody)
                }
                localConfigModel.updateRemindSedentary(sedentaryBody)
                // By this point the local config has already been updated, even if the device call
                // returns false.
                callback.invoke(deviceConfigModel.setActivityReminder(sedentaryBody))
            },
            { t ->
                callback.invoke(false)
                // The callback has already received false. An ApiException shows its own message,
                // or the network error text when that message is null, and any other failure shows
                // the network error text.
                if (t is ApiException) {
                    application.showToast(
                        t.message ?: application.getString(R.string.toast_network_error)
                    )
                } else {
                    application.showToastResource(
                        R.string.toast_network_error
                    )
                }
            })
    }
}
