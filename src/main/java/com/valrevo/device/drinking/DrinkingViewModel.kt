/*
 * Holds the drinking-reminder settings as editable LiveData for a settings screen, seeded from the
 * locally stored config. Every field mirrors remindDrinking until UI setters overwrite it. save()
 * then checks the time windows and builds a RemindDrinkingBody. It skips all work when nothing
 * changed; otherwise it uploads to the cloud (if enabled), updates local config and sends the
 * reminder to the device, in that order.
 */
package com.valrevo.device.drinking

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.map
import com.renrolin.aqfit.R
import com.valrevo.device.DeviceConfigModel
import com.valrevo.device.DeviceModel
import com.valrevo.device.DeviceStateModel
import com.valrevo.device.LocalConfigModel
import com.valrevo.device.bean.RemindDrinking
import com.valrevo.device.bean.RemindDrinkingBody
import com.valrevo.mvvm.base.DataViewModel
import com.valrevo.mvvm.base.http.ApiException
import com.valrevo.user.UserModel
import app.date.DateUtils
import app.util.showToast
import app.util.showToastResource
import javax.inject.Inject

/**
 * 喝水提醒
 */
class DrinkingViewModel @Inject constructor(
    val app: Application,
    val model: DrinkingModel,
    deviceModel: DeviceModel,
    private val deviceStateModel: DeviceStateModel,
    private val deviceConfigModel: DeviceConfigModel,
    private val localConfigModel: LocalConfigModel,
    private val userModel: UserModel,
) : DataViewModel(app, model) {

    /**
     * Each of these fields is re-filled from remindDrinking whenever the stored config emits, so a
     * new emission replaces any unsaved UI edits. They stay null until the first emission.
     */
    val enable = MediatorLiveData<Boolean>()
    val startTime = MediatorLiveData<String>() // hh:mm
    val endTime = MediatorLiveData<String>()
    val interval = MediatorLiveData<Int>()
    val noonBreakEnable = MediatorLiveData<Boolean>()
    val noonStart = MediatorLiveData<String>()
    val noonEnd = MediatorLiveData<String>()

    val remindDrinking: LiveData<RemindDrinking>

    init {
        // Sources only receive values while the mediators are observed, so the screen must observe
        // them before save() reads them.
        remindDrinking = localConfigModel.getConfigLiveData().map { it.remindDrinking }
        enable.addSource(remindDrinking, ::updateEnable)
        startTime.addSource(remindDrinking, ::updateStartTime)
        endTime.addSource(remindDrinking, ::updateEndTime)
        interval.addSource(remindDrinking, ::updateInterval)
        noonBreakEnable.addSource(remindDrinking, ::updateNoonBreakEnable)
        noonStart.addSource(remindDrinking, ::updateNoonStart)
        noonEnd.addSource(remindDrinking, ::updateNoonEnd)
    }

    private fun updateEnable(drinking: RemindDrinking?) {
        enable.value = drinking?.on == 1
    }

    private fun updateStartTime(drinking: RemindDrinking?) {
        // A missing start time falls back to 07:00. The stored string must contain a colon with
        // numeric parts, and is re-padded, e.g. "7:5" becomes "07:05".
        val split = (drinking?.startTime ?: "07:00").split(":")
        startTime.value = "%02d:%02d".format(split[0].toInt(), split[1].toInt())
    }

    private fun updateEndTime(drinking: RemindDrinking?) {
        val split = (drinking?.endTime ?: "17:00").split(":")
        endTime.value = "%02d:%02d".format(split[0].toInt(), split[1].toInt())
    }

    private fun updateInterval(drinking: RemindDrinking?) {
        // The interval is stored as a string and parsed here, defaulting to 60 when absent.
        interval.value = drinking?.interval?.toInt() ?: 60
    }

    private fun updateNoonBreakEnable(drinking: RemindDrinking?) {
        noonBreakEnable.value = drinking?.noon_on == 1
    }

    private fun updateNoonStart(drinking: RemindDrinking?) {
        val split = (drinking?.noon_start ?: "12:00").split(":")
        noonStart.value = "%02d:%02d".format(split[0].toInt(), split[1].toInt())
    }

    private fun updateNoonEnd(drinking: RemindDrinking?) {
        val split = (drinking?.noon_end ?: "14:00").split(":")
        noonEnd.value = "%02d:%02d".format(split[0].toInt(), split[1].toInt())
    }

    /**
     * 保存到服务器
     */
    fun save(callback: (Boolean) -> Unit) {
        // 检查参数
        if (DateUtils.compareTimeOfDay(startTime.value, endTime.value) == 2) return
        // If the first check returned 2, save already ended with no toast or callback. Only a
        // negative comparison result lets saving continue.
        if (DateUtils.compareTimeOfDay(startTime.value, endTime.value) >= 0) {
            app.showToastResource(R.string.start_time_must_before_stop_time)
            return
        }
        // The noon window is validated even when the noon break is switched off.
        if (DateUtils.compareTimeOfDay(noonStart.value, noonEnd.value) >= 0) {
            app.showToastResource(R.string.start_time_must_before_stop_time)
            return
        }
        // The whole window must be longer than one interval: a 60-minute window with interval 60
        // fails because 60 <= 60.
        if (DateUtils.getMinutesBetween(
                startTime.value,
                endTime.value
            ) <= interval.value!!
        ) {
            val format = app.getString(R.string.effective_time_error_format)
            app.showToast(format.format(interval.value))
            return
        }
        // 保存数据到服务器
        val body = RemindDrinkingBody(userModel.getUserId(), deviceStateModel.deviceId)
        // These non-null assertions rely on the sources having emitted or the setters having run.
        body.on = if (enable.value!!) 1 else 0
        body.startTime = startTime.value!!
        body.endTime = endTime.value!!
        // Converted back to a string to match the stored form read in updateInterval.
        body.interval = interval.value.toString()
        body.noon_on = if (noonBreakEnable.value!!) 1 else 0
        body.noon_start = noonStart.value!!
        body.noon_end = noonEnd.value!!

        // 数据是否有修改
        if (remindDrinking.value?.equals(body) == true) {
            // When the stored config equals the new body, success is reported without any network
            // or device call.
            callback(true)
            return
        }
        launch (true, {
            // A failure in the cloud upload skips the local update and the device write, and goes
            // to the error handler.
            if (userModel.isSettingInfoCloudOn) {
                model.remindDrinking(body)
            }
            localConfigModel.updateRemindDrinking(body)
            val setWaterReminder = deviceConfigModel.setWaterReminder(body)
            // The reported result is the device write's outcome, after local config is already
            // updated.
            callback(setWaterReminder)
        }, { e ->
            callback(false)
            if (e is ApiException) {
                // A server message is preferred, with the generic network error as fallback.
                app.showToast(e.message ?: app.getString(R.string.toast_network_error))
            } else {
                app.showToastResource(R.string.toast_network_error)
            }
        })
    }

    fun setEnable(enable: Boolean) {
        this.enable.value = enable
        // Turning reminders off also turns the noon break off. Turning them on leaves the noon
        // break as it was.
        if (!enable) {
            this.noonBreakEnable.value = enable
        }
    }

    fun setNoonBreakEnable(enable: Boolean) {
        this.noonBreakEnable.value = enable
    }

    fun setInterval(time: Int) {
        this.interval.value = time
    }

    fun setNoonStart(hour: Int, minute: Int) {
        // The time setters zero-pad, e.g. (9, 5) gives "09:05", matching the format the update
        // functions produce.
        this.noonStart.value = "%02d:%02d".format(hour, minute)
    }

    fun setNoonEnd(hour: Int, minute: Int) {
        this.noonEnd.value = "%02d:%02d".format(hour, minute)
    }

    fun setStartTime(hour: Int, minute: Int) {
        this.startTime.value = "%02d:%02d".format(hour, minute)
    }

    fun setEndTime(hour: Int, minute: Int) {
        this.endTime.value = "%02d:%02d".format(hour, minute)
    }
}
