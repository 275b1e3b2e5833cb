/*
 * Loads heart-rate data for the current date and range and publishes it through heartRateData,
 * reading from the server when health cloud sync is on and from local storage otherwise. Any
 * failure in that load triggers a second, local-only read. The previous, next and set-date methods
 * change curDate and then reload. setRange only stores the range, so a reload is needed
 * afterwards. showChart turns records into stacked bar entries whose x positions depend on the
 * same range.
 */
package com.valrevo.heartrate

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.chart.ChartStyler
import app.date.DateUtils
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.data.BarEntry
import com.renrolin.aqfit.R
import com.valrevo.mvvm.base.BaseViewModel
import com.valrevo.sport.bean.HeartRateRecord
import com.valrevo.sport.bean.HeartRateRespData
import com.valrevo.user.UserModel
import logging.Logger
import java.util.Date
import javax.inject.Inject

class HeartrateDetailsViewModel @Inject constructor(
    app: Application,
    private val model: HeartrateDetailsModel,
    private val userModel: UserModel
) : BaseViewModel<HeartrateDetailsModel>(app, model) {

    val heartRateData = MutableLiveData<HeartRateRespData>()

    /**
     * showChart checks for "week", "month" and "year"; any other value, including this default,
     * places bars at their list index.
     */
    private var range = "day"

    val curDate = MutableLiveData(Date())

    fun moveToPrevious() {
        // The non-null assertion holds because curDate starts with Date() and is only given
        // non-null dates here.
        curDate.value = DateUtils.getDateBefore(curDate.value!!, range)
        requestData()
    }

    fun moveToNext() {
        curDate.value = DateUtils.getDateAfter(curDate.value!!, range)
        requestData()
    }

    fun requestData() {
        val uid = userModel.getUserId()
        val deviceId = userModel.deviceId
        launch(true, {
            if (userModel.isHealthDataCloudOn) {
                val respBean =
                    model.getDataFromServer(uid, deviceId, curDate.value!!, range).data
                heartRateData.postValue(respBean)
            } else {
                val cache = model.getDataFromLocal(uid, deviceId, curDate.value!!, range)
                heartRateData.postValue(cache)
            }
        }, {
            // On failure fall back to the locally stored data
            Logger.d(it)
            // The failure handler reads local storage again and posts that result.
            launch(false) {
                val cache = model.getDataFromLocal(uid, deviceId, curDate.value!!, range)
                heartRateData.postValue(cache)
            }
        })
    }

    fun setDate(date: Date) {
        curDate.value = date
        requestData()
    }

    fun showChart(chart: BarChart, records: List<HeartRateRecord>) {
        val chartDatas: MutableList<BarEntry> = mutableListOf()
        for (index in records.indices) {
            val bean = records[index]
            var x: Float = index.toFloat()
            // Each bar stacks minHeartRate under the gap to heartRate: min 60 and rate 90 give y =
            // [60, 30]. Equal nonzero values give a 0.5 sliver.
            val onDurationTime = bean.heartRate.minus(bean.minHeartRate)
            val hr = if (onDurationTime > 0) {
                onDurationTime.toFloat()
            } else if (bean.minHeartRate > 0) {
                0.5f
            } else {
                0f
            }
            val y = floatArrayOf(bean.minHeartRate.toFloat(), hr)
            // With month, day 15 becomes x = 15.5; with week, index 2 becomes 2.5.
            when (range) {
                "week" -> x += 0.5f
                "month" -> x = (bean.day.toFloat() + 0.5f)
                "year" -> x = (bean.month.toFloat() + 0.5f)
            }
            chartDatas.add(BarEntry(x, y, bean))
        }

        val colors = chart.context.resources.getIntArray(R.array.heart_rate_colors).toList()
        ChartStyler.setBarDataColors(chart, ArrayList(chartDatas), colors)
    }

    /**
     * Does not reload; call requestData afterwards.
     */
    fun setRange(range: String) {
        this.range = range
    }

}
