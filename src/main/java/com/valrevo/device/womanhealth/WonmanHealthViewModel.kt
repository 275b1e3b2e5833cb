/*
 * Keeps one mutable WomenHealData record as shared state and derives the predicted period and
 * ovulation dates from it. The record is loaded from local config or from the cloud, depending on
 * the user's cloud-sync setting. Each update method creates the record if it is missing, changes
 * one field, saves it, and pushes a device config built from it. Getters fall back to a 28-day
 * cycle and a 5-day duration when fields are null.
 */
package com.valrevo.device.womanhealth

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import app.date.DateUtils
import app.usersession.UserSession
import app.util.showToast
import com.renrolin.aqfit.R
import com.valrevo.device.LocalConfigModel
import com.valrevo.device.bean.PhysiologicalCycleConfig
import com.valrevo.device.womanhealth.bean.WomenHealData
import com.valrevo.manager.DeviceManager
import com.valrevo.mvvm.base.BaseViewModel
import com.valrevo.mvvm.base.http.ApiException
import com.valrevo.user.UserModel
import java.util.Calendar
import java.util.Date
import javax.inject.Inject

class WonmanHealthViewModel @Inject constructor(
    val app: Application,
    val model: WonmanHealthModel,
    val userModel: UserModel,
    val localConfigModel: LocalConfigModel,
) : BaseViewModel<WonmanHealthModel>(app, model) {

    /**
     * Observers receive the record after each load. Edits made through the update methods change
     * womenHealData in place and are not posted here.
     */
    val womenHealLiveData = MutableLiveData<WomenHealData>()

    var womenHealData: WomenHealData? = null

    val cycleLength: Int
        get() {
            return womenHealData?.cycle ?: 28
        }

    val duration: Int
        get() {
            return womenHealData?.duration ?: 5
        }

    val menstrualDate: String
        get() {
            return womenHealData?.menstrualDate ?: ""
        }

    /**
     * Integer division truncates toward zero, so a date 2.5 days ahead gives 2. Past dates give
     * negative values, which the labels clamp to 0.
     */
    private fun daysUntil(date: Date): Long {
        val diff = date.time - System.currentTimeMillis()
        return diff / (1000 * 60 * 60 * 24)
    }

    /**
     * This is the last period start plus the cycle length. For example, a start date with a 28-day
     * cycle predicts the day 28 days later. It is null while no start date is stored.
     */
    val nextPeriodDate: Date?
        get() {
            val menstrualDate = menstrualDate
            if (!TextUtils.isEmpty(menstrualDate)) {
                val menstrual = DateUtils.parseDate(menstrualDate)
                val calendar = Calendar.getInstance()
                calendar.time = menstrual
                calendar.add(Calendar.DATE, cycleLength)
                return calendar.time
            } else {
                return null
            }
        }

    /**
     * The label is "MM.dd" followed by a space and the remaining days. The date is moved `period`
     * days earlier than the predicted start. For example, with period 2 and a 28-day cycle, it
     * falls 26 days after the last start.
     */
    val periodLabel: String
        get() {
            nextPeriodDate?.let {
                // 计算月经提前日期
                val calendar = Calendar.getInstance()
                calendar.time = it
                calendar.add(Calendar.DATE, -period)

                val nextPeriodDateText =
                    "${DateUtils.formatDate(calendar.time, "MM.dd")} ${daysUntil(calendar.time).coerceAtLeast(0)}"
                return nextPeriodDateText
            }

            return "--"
        }

    /**
     * The date falls 14 days plus `ovulation` days before the next period. With a 28-day cycle and
     * ovulation 2, that is 16 days before the next period, or 12 days after the last start.
     */
    val ovulationLabel: String
        get() {
            nextPeriodDate?.let {
                // 计算排卵日，规则：下次月经-14-提前天数
                val ovulationDate = Calendar.getInstance()
                ovulationDate.time = it
                ovulationDate.add(Calendar.DATE, -14 - ovulation)

                val nextOvulationDate =
                    "${DateUtils.formatDate(ovulationDate.time, "MM.dd")} ${daysUntil(ovulationDate.time).coerceAtLeast(0)}"


                return nextOvulationDate
            }

            return "--"
        }

    val ovulation: Int
        get() {
            return womenHealData?.ovulation ?: 0
        }

    val period: Int
        get() {
            return womenHealData?.period ?: 0
        }

    val remindTime: String
        get() {
            return womenHealData?.remindTime ?: ""
        }

    /**
     * When cloud sync is off, the record comes from local config; otherwise it comes from the API
     * response data, which may be null. The device is updated right after the record is posted.
     * Failures show the exception message for ApiException, or a generic connection-failure text
     * otherwise.
     */
    fun getWomenHealth() {
        launch(true, {
            womenHealData = if (!userModel.isSettingInfoCloudOn) {
                localConfigModel.getWomenHealData()
            } else {
                model.getWomenHealth().data
            }
            womenHealLiveData.postValue(womenHealData)

            pushConfigToDevice()
        }, {
            if (it is ApiException) {
                app.showToast(it.message ?: app.getString(R.string.connect_failure))
            } else {
                app.showToast(app.getString(R.string.connect_failure))
            }
        })

    }


    private fun saveWomenHealth() {
        launch(true, {
            // Defaults are written into the shared record itself, so later getters and device
            // pushes see the filled values.
            womenHealData?.let {
                if (it.duration == null) {
                    it.duration = 5
                }
                if (it.cycle == null) {
                    it.cycle = 28
                }
                if (TextUtils.isEmpty(it.menstrualDate)) {
                    it.menstrualDate = DateUtils.getTodayDate()
                }

                // If the cloud call throws, the local save below is not reached and the error
                // handler runs instead.
                if (userModel.isSettingInfoCloudOn) {
                    model.saveWomenHealth(it)
                }
                localConfigModel.saveWomenHealData(it)
            }
        }, {
            if (it is ApiException) {
                app.showToast(it.message ?: app.getString(R.string.connect_failure))
            } else {
                app.showToast(app.getString(R.string.connect_failure))
            }
        })
    }

    /**
     * Each update method follows the same order: create the record if needed, set one field,
     * persist it, then send the full config to the device.
     */
    fun updateCycle(cycle: Int) {
        ensureWomenHealData()
        womenHealData?.cycle = cycle
        saveWomenHealth()
        pushConfigToDevice()
    }

    fun updateDuration(duration: Int) {
        ensureWomenHealData()
        womenHealData?.duration = duration
        saveWomenHealth()
        pushConfigToDevice()
    }

    fun updateMenstrualDate(menstrualDate: String) {
        ensureWomenHealData()
        womenHealData?.menstrualDate = menstrualDate
        saveWomenHealth()
        pushConfigToDevice()
    }

    fun updateOvulation(ovulation: Int) {
        ensureWomenHealData()
        womenHealData?.ovulation = ovulation
        saveWomenHealth()
        pushConfigToDevice()
    }

    fun updatePeriod(period: Int) {
        ensureWomenHealData()
        womenHealData?.period = period
        saveWomenHealth()
        pushConfigToDevice()
    }

    private fun pushConfigToDevice() {
        womenHealData?.apply {
            // The reminder is expected as "hour:minute". Hour and minute are set only when the
            // split yields at least two parts.
            val time = remindTime?.split(":")
            val physiologicalCycleConfig = PhysiologicalCycleConfig()
            // The stored flag is numeric: only 1 counts as on.
            physiologicalCycleConfig.isOn = isOn == 1
            physiologicalCycleConfig.cycleLength = cycle ?: 28
            physiologicalCycleConfig.menstrualLength = duration ?: 5
            // Null cycle, duration and start date get the same defaults that saveWomenHealth
            // writes. The period and ovulation offsets are passed through as stored.
            physiologicalCycleConfig.startTime = menstrualDate ?: DateUtils.getTodayDate()
            physiologicalCycleConfig.remindMenstrual = period
            physiologicalCycleConfig.remindOvulation = ovulation
            if ((time?.size ?: 0) >= 2) {
                physiologicalCycleConfig.remindHour = time?.get(0)?.toInt()
                physiologicalCycleConfig.remindMinute = time?.get(1)?.toInt()
            }
            DeviceManager.getInstance(app).setPhysiologicalCycle(physiologicalCycleConfig)
        }
    }

    fun updateRemindTime(remindTime: String) {
        ensureWomenHealData()
        womenHealData?.remindTime = remindTime
        saveWomenHealth()
        pushConfigToDevice()
    }

    fun updateOn(on: Boolean) {
        ensureWomenHealData()
        womenHealData?.isOn = if (on) 1 else 0
        saveWomenHealth()
        pushConfigToDevice()
    }

    /**
     * A new record is created with a null first argument and the current user's id, so edits made
     * before any load still have a record to write into.
     */
    private fun ensureWomenHealData() {
        if (womenHealData == null) {
            womenHealData = WomenHealData(null, UserSession.getUserId())
        }
    }
}
