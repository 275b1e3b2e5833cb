/*
 * Holds the current date (starting now) and range (starting "day") and publishes step data through
 * LiveData. The previous and next calls shift the date by one range unit and reload. requestData
 * uses local data when cloud sync is off. Otherwise it uses server data, with local data when the
 * server returns none and again when the request fails. setRange does not reload, so callers must
 * call requestData afterward.
 */
package com.valrevo.step

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.date.DateUtils
import com.valrevo.mvvm.base.BaseViewModel
import com.valrevo.state.bean.StepsRespData
import com.valrevo.user.UserModel
import java.util.Date
import javax.inject.Inject

class StepDetailsViewModel @Inject constructor(app: Application, private val model: StepDetailsModel, private val userModel: UserModel) : BaseViewModel<StepDetailsModel>(app, model) {
    private val stepsData = MutableLiveData<StepsRespData>()

    /**
     * Starts with a date, so the non-null assertions on its value hold unless a null is set later.
     */
    private val curDate = MutableLiveData<Date>(Date())

    private var range = "day"

    fun getStepsData(): MutableLiveData<StepsRespData> {
        return stepsData
    }

    fun moveToPrevious() {
        // Uses setValue, so this must be called on the main thread.
        curDate.value = DateUtils.getDateBefore(curDate.value!!, range)
        requestData()
    }

    fun moveToNext() {
        curDate.value = DateUtils.getDateAfter(curDate.value!!, range)
        requestData()
    }

    fun requestData() {
        val userId = userModel.getUserId()
        val deviceId = userModel.deviceId
        launch(true, block = {
            val data = if (!userModel.isHealthDataCloudOn) {
                model.getStepsFromLocal(userId, deviceId, curDate.value!!, range)

            } else {
                // A response whose data is null falls through to the local query.
                model.getStepsFromServer(userId, deviceId, curDate.value!!, range).data
                    ?: model.getStepsFromLocal(userId, deviceId, curDate.value!!, range)
            }
            stepsData.postValue(data)
        }, error = {
            // the server request failed: fall back to the local data
            launch(false) {
                // Reads curDate again when the error handler runs, so it uses the date current at
                // that point.
                val stepsRespData = model.getStepsFromLocal(userId, deviceId, curDate.value!!, range)
                stepsData.postValue(stepsRespData)
            }
        })
    }

    fun setDate(date: Date) {
        curDate.value = date
        requestData()
    }

    fun getCurrentDate(): MutableLiveData<Date> {
        return curDate
    }

    /**
     * Only stores the range; the next requestData or date move uses it.
     */
    fun setRange(range: String) {
        this.range = range
    }
}
