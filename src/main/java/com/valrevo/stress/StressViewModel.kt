/*
 * Loads stress graph data for a selected date and a range string, and publishes the summary, the
 * records and a no-data flag as one-shot events. requestData reads from the local store when cloud
 * health data is off and from the remote call otherwise. On error it logs and falls back to the
 * local store. Shifting or selecting a date updates curDate before requesting, because every
 * request reads curDate.value.
 */
package com.valrevo.stress

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.date.DateUtils
import app.usersession.UserSession
import com.valrevo.mvvm.base.BaseViewModel
import com.valrevo.mvvm.base.livedata.SingleLiveEvent
import com.valrevo.stress.bean.StressRecord
import com.valrevo.stress.bean.StressRespData
import com.valrevo.user.UserModel
import logging.Logger
import java.util.Date
import javax.inject.Inject

class StressViewModel @Inject constructor(app: Application, val stressModel: StressModel, val userModel: UserModel) : BaseViewModel<StressModel>(app, stressModel) {
    /**
     * Passed to both loaders and to DateUtils, so it sets both the data window and the size of
     * each shift step.
     */
    var range = "day"
    val curDate = MutableLiveData(Date())
    val metaEvent = SingleLiveEvent<StressRespData.Meta>()
    val recordsEvent = SingleLiveEvent<MutableList<StressRecord>>()
    val noDataEvent = SingleLiveEvent<Boolean>()

    suspend fun getLocalStressGraph() {
        val rsp = stressModel.getLocalStressGraph(UserSession.getUserId(), UserSession.deviceId, curDate.value!!, range)
        postStressData(rsp)
    }

    private fun postStressData(data: StressRespData) {
        metaEvent.postValue(data.meta)
        recordsEvent.postValue(data.records)
        // No data when the average is zero or there are no records
        noDataEvent.postValue(data.meta.avg_value == 0 || data.records.isNullOrEmpty())
    }

    fun shiftBackward() {
        // The new date must be set before requestData runs, since the request reads curDate.value
        // rather than taking a parameter.
        curDate.value = DateUtils.getDateBefore(curDate.value!!, range)
        requestData()
    }

    fun shiftForward() {
        curDate.value = DateUtils.getDateAfter(curDate.value!!, range)
        requestData()
    }

    fun requestData() {
        launch(true, {
            val stressRespData: StressRespData? = if (!userModel.isHealthDataCloudOn) {
                stressModel.getLocalStressGraph(
                    UserSession.getUserId(), UserSession.deviceId, curDate.value!!, range
                )
            } else {
                // The remote call yields null when its response has no data, which leads to the
                // empty branch below.
                stressModel.getStressGraph(
                    UserSession.getUserId(), UserSession.deviceId, DateUtils.formatDateIso(curDate.value!!), range
                ).data
            }
            // A null result clears the records and signals no data.
            stressRespData?.let { data ->
                postStressData(data)
            } ?: run {
                recordsEvent.postValue(mutableListOf())
                noDataEvent.postValue(true)
            }
        }, {
            Logger.d(it)
            // The fallback goes straight to postStressData, so a failed remote call still shows
            // any local data for the same date and range.
            launch(false) { getLocalStressGraph() }
        })
    }

    fun selectDate(date: Date) {
        curDate.value = date
        requestData()
    }
}
