/*
 * Holds the selected date and a range string, and fetches calorie data for the current user and
 * device into stepsLiveData. The date-moving methods and setCurrentDate change currentDate first
 * and then call requestData, so every fetch uses the new date. requestData reads from local
 * storage when cloud health data is off. Otherwise it asks the server and falls back to local data
 * when the response carries no data or the request fails.
 */
package com.valrevo.calorie

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.date.DateUtils
import com.valrevo.mvvm.base.BaseViewModel
import com.valrevo.state.bean.StepsRespData
import com.valrevo.user.UserModel
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.Date
import javax.inject.Inject

@HiltViewModel
class CalorieDetailsViewModel @Inject constructor(
    app: Application,
    model: CalorieDetailsModel,
    private val userModel: UserModel
) : BaseViewModel<CalorieDetailsModel>(app, model) {

    private val calorieModel = model
    val stepsLiveData = MutableLiveData<StepsRespData>()
    val currentDate = MutableLiveData<Date>(Date())
    /**
     * Passed to both the DateUtils shifts and the model queries, so it sets the step size of
     * navigation and the span of the fetched data.
     */
    private var timeRange: String = "day"

    fun moveToPrevious() {
        // The non-null assertion relies on currentDate starting with Date() and only ever being
        // set to non-null dates here.
        currentDate.value = DateUtils.getDateBefore(currentDate.value!!, timeRange)
        requestData()
    }

    fun moveToNext() {
        currentDate.value = DateUtils.getDateAfter(currentDate.value!!, timeRange)
        requestData()
    }

    fun requestData() {
        val userId = userModel.getUserId()
        val deviceId = userModel.deviceId

        // On failure the local data is shown instead
        launch(true, {
            val result = if (!userModel.isHealthDataCloudOn)
                calorieModel.getCaloriesFromLocal(userId, deviceId, currentDate.value!!, timeRange)
            else {
                val response =  calorieModel.getCaloriesFromServer(userId, deviceId, currentDate.value!!, timeRange)
                // A server response with null data still shows something by falling back to the
                // local query for the same date and range.
                response.data ?: calorieModel.getCaloriesFromLocal(userId, deviceId, currentDate.value!!, timeRange)
            }
            // postValue can be called from any thread.
            stepsLiveData.postValue(result)
        }, {
            launch(false) {
                val result = calorieModel.getCaloriesFromLocal(userId, deviceId, currentDate.value!!, timeRange)
                stepsLiveData.postValue(result)
            }
        })
    }


    fun setCurrentDate(date: Date) {
        currentDate.value = date
        requestData()
    }

    fun setTimeRange(range: String) {
        // Does not refetch; the new range applies from the next requestData call.
        timeRange = range
    }
}
