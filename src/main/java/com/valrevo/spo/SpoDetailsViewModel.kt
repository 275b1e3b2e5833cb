/*
 * Loads graph data for a date and range and draws it as a three-set scatter chart. When the
 * health-data cloud setting is off it reads local data; otherwise it asks the model's remote call
 * and falls back to local data if that call fails. Every result passes through publishData, which
 * fills three single-fire events for the view. The view then hands the records to
 * drawScatterChart, which sorts them into dot, line and rectangle sets.
 */
package com.valrevo.spo

import android.annotation.SuppressLint
import android.app.Application
import android.graphics.Color
import androidx.annotation.DimenRes
import com.github.mikephil.charting.charts.ScatterChart
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.ScatterData
import com.github.mikephil.charting.data.ScatterDataSet
import com.github.mikephil.charting.interfaces.datasets.IScatterDataSet
import com.renrolin.aqfit.R
import com.valrevo.mvvm.base.BaseViewModel
import com.valrevo.mvvm.base.livedata.SingleLiveEvent
import com.valrevo.spo.bean.SpoRecord
import com.valrevo.spo.bean.SpoRespData
import com.valrevo.user.UserModel
import com.valrevo.widget.scatterchart.HollowCircleScatterShapeRenderer
import com.valrevo.widget.scatterchart.LineScatterShapeRenderer
import com.valrevo.widget.scatterchart.RectangleScatterShapeRenderer
import app.date.DateUtils
import logging.Logger
import app.usersession.UserSession
import javax.inject.Inject

class SpoDetailsViewModel @Inject constructor(
    application: Application,
    private val model: SpoDetailsModel,
    private val userModel: UserModel,
) : BaseViewModel<SpoDetailsModel>(application, model) {
    val metaEvent = SingleLiveEvent<SpoRespData.Meta>()
    val recordsEvent = SingleLiveEvent<MutableList<SpoRecord>?>()
    /**
     * Posted true when the average is zero, when there are no records, or when the cloud reply
     * carries null data.
     */
    val noDataEvent = SingleLiveEvent<Boolean>()

    /**
     * On error the exception is logged and a second launch reads local data, so a failed remote
     * call still yields a chart.
     */
    fun getBloodOxygenGraph(date: String, range: String) {
        launch(true, {
            if (!userModel.isHealthDataCloudOn) {
                //关
                model.getLocalSpoGraph(UserSession.getUserId(), UserSession.deviceId, DateUtils.parseDate(date), range)
                    .let { data ->
                        publishData(data)
                    }
            } else {
                // A null result signals no data, so the previous date's chart doesn't stay.
                model.getBloodOxygenGraph(UserSession.getUserId(), UserSession.deviceId, date, range).data?.let { data -> publishData(data) }
                    ?: noDataEvent.postValue(true)
            }

        }, error = {
            Logger.d(it)

            launch(false) { getLocalSpoGraph(date, range) }
        })
    }

    /**
     * Called only from the error fallback above.
     */
    private suspend fun getLocalSpoGraph(date: String, range: String) {
        publishData(
            model.getLocalSpoGraph(UserSession.getUserId(), UserSession.deviceId, DateUtils.parseDate(date), range)
        )
    }

    /**
     * Meta and records are posted even when the flag ends up true; an average of 0 with records
     * present still reports no data.
     */
    private fun publishData(data: SpoRespData) {
        metaEvent.postValue(data.meta)
        recordsEvent.postValue(data.records)
        noDataEvent.postValue(data.meta.avg_value == 0 || data.records.isNullOrEmpty())
    }

    @SuppressLint("SupportAnnotationUsage")
    fun drawScatterChart(
        chart: ScatterChart,
        records: List<SpoRecord>?,
        range: String,
        @DimenRes hollowShapeSize: Int,
        @DimenRes lineShapeSize: Int,
        @DimenRes rectangleShapeSize: Int,
    ) {
        // One bucket per drawing style, filled by the loop below.
        val strokeDots = mutableListOf<Entry>()
        val grayLines = mutableListOf<Entry>()
        val rectangles = mutableListOf<Entry>()

        // For the day range, x is the minute offset. For week it is index + 1.5, so the first
        // record sits at 1.5. For month, day 3 maps to 3.5; for year, month 7 maps to 7.5. Any
        // other range uses the bare index.
        records?.forEachIndexed { index, record ->
            val x = when (range) {
                "day" -> record.minute_offset
                //按周要偏移0.5
                "week" -> index + 1.5f
                "month" -> record.day + 0.5f
                "year" -> record.month + 0.5f
                else -> index
            }.toFloat()
            // Day charts plot each record's value and the other ranges plot its average; zero
            // readings are skipped entirely.
            val value = (if (range == "day") record.value else record.avg).toFloat()
            if (value == 0f) {
                return@forEachIndexed
            }
            val entry = Entry(x, value, record)
            // Example: count 3 with min 95 and max 98 becomes a rectangle. Records that match no
            // branch, such as count 0, are kept as dots only in the day range and are dropped
            // otherwise.
            when {
                record.count == 1 -> strokeDots.add(entry)
                record.count > 1 && record.min == record.max -> grayLines.add(entry)
                record.count > 1 && record.max > record.min -> rectangles.add(entry)
                else -> if (range == "day") strokeDots.add(entry)
            }
        }
        // Each of the three sets plots against the right axis and uses a transparent highlight
        // colour.
        val strokeDotsSet = ScatterDataSet(strokeDots, "").apply {
            axisDependency = YAxis.AxisDependency.RIGHT
            shapeRenderer =
                HollowCircleScatterShapeRenderer(
                    chart.context.resources.getDimension(
                        R.dimen.dp_1
                    )
                )
            setColor(chart.context.getColor(R.color.spo_marker_line))
            highLightColor = Color.TRANSPARENT
        }
        val grayLinesSet = ScatterDataSet(grayLines, "").apply {
            axisDependency = YAxis.AxisDependency.RIGHT
            shapeRenderer =
                LineScatterShapeRenderer(chart.context.resources.getDimension(R.dimen.dp_1))
            setColor(chart.context.getColor(R.color.spo_marker_line))
            highLightColor = Color.TRANSPARENT
        }
        val rectanglesSet = ScatterDataSet(rectangles, "").apply {
            axisDependency = YAxis.AxisDependency.RIGHT
            // The renderer receives the right axis maximum as it stands at this point in the call.
            shapeRenderer = RectangleScatterShapeRenderer(chart.axisRight.mAxisMaximum, chart)
            setColor(chart.context.getColor(R.color.spo_chart_line))
            highLightColor = Color.TRANSPARENT
        }
        // Sizes come from the dimension resource IDs passed in by the caller.
        strokeDotsSet.scatterShapeSize =
            chart.context.resources.getDimension(hollowShapeSize)
        grayLinesSet.scatterShapeSize =
            chart.context.resources.getDimension(lineShapeSize)
        rectanglesSet.scatterShapeSize =
            chart.context.resources.getDimension(rectangleShapeSize)

        // Sets are drawn in list order, so rectangles paint over lines and dots.
        val setList = mutableListOf<IScatterDataSet>().apply {
            add(strokeDotsSet)
            add(grayLinesSet)
            add(rectanglesSet)
        }
        // Value labels are turned off, and invalidate redraws the chart with the new data.
        chart.data = ScatterData(setList).apply { setDrawValues(false) }
        chart.invalidate()
    }
}
