/*
 * Converts watch records into Google Fit data sets. Each function parses a start time, then walks
 * its records in order while a running millisecond cursor advances by each record's minutes.
 * Records must therefore arrive in time order, and each one is placed relative to the one before
 * it. Every point is built from the receiver data source, matching the set it joins.
 */
package app.fitness

import com.google.android.gms.fitness.data.DataPoint
import com.google.android.gms.fitness.data.DataSet
import com.google.android.gms.fitness.data.DataSource
import com.google.android.gms.fitness.data.Field
import com.valrevo.main.bean.StepsBody
import com.valrevo.state.bean.HeartRateDbItem
import com.valrevo.state.bean.SleepRecord
import logging.Logger
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.TimeUnit

fun DataSource.toHeartRateDataSet(startDateTime: String, heartRecords: List<HeartRateDbItem>): DataSet {
    val dataSetBuilder = DataSet.builder(this)
    // The pattern has no zone, so parsing uses the default time zone, and Locale.US only fixes the
    // format symbols. A string in another shape throws ParseException.
    val sdf1 = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
    var startTime = sdf1.parse(startDateTime).time
    heartRecords.forEach { hr ->
        val timeMillis = TimeUnit.MINUTES.toMillis(hr.offset.toLong())
        // Offsets add up: start 08:00:00 with offsets 0, 5, 5 stamps points at 08:00, 08:05 and
        // 08:10. The offset is added before stamping, so the first point is already shifted.
        startTime += timeMillis
        val dataPoint =
            DataPoint.builder(this)
                .setField(
                    Field.FIELD_BPM,
                    hr.data.toFloat()
                )
                .setTimestamp(startTime, TimeUnit.MILLISECONDS)
                .build()
        dataSetBuilder.add(dataPoint)
    }
    return dataSetBuilder.build()
}

fun DataSource.toSleepDataSet(startDateTime: String, sleepRecords: List<SleepRecord>): DataSet {
    val dataSetBuilder = DataSet.builder(this)
    val sdf1 = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
    var startTime = sdf1.parse(startDateTime).time
    // Segments sit back to back: start 23:00 with (status 2, 30 min) then (status 3, 45 min)
    // yields light sleep 23:00–23:30 and deep sleep 23:30–00:15.
    sleepRecords.forEach { slStatus ->
        val timeMillis = TimeUnit.MINUTES.toMillis(slStatus.duration_minutes.toLong())

        // 转换为 Google Fit 睡眠阶段值（1 清醒，4 浅睡，5 深睡，6 快速眼动）
        when (slStatus.sleep_status) {
            1        -> {
                val dataPoint =
                    DataPoint.builder(this)
                        .setField(Field.FIELD_SLEEP_SEGMENT_TYPE, 1)
                        .setTimeInterval(startTime, startTime+timeMillis, TimeUnit.MILLISECONDS)
                        .build()
                dataSetBuilder.add(dataPoint)
            }

            2        -> {
                val dataPoint =
                    DataPoint.builder(this)
                        .setField(Field.FIELD_SLEEP_SEGMENT_TYPE, 4)
                        .setTimeInterval(startTime, startTime+timeMillis, TimeUnit.MILLISECONDS)
                        .build()
                dataSetBuilder.add(dataPoint)
            }

            3        -> {
                val dataPoint =
                    DataPoint.builder(this)
                        .setField(Field.FIELD_SLEEP_SEGMENT_TYPE, 5)
                        .setTimeInterval(startTime, startTime+timeMillis, TimeUnit.MILLISECONDS)
                        .build()
                dataSetBuilder.add(dataPoint)
            }

            4        -> {
                val dataPoint =
                    DataPoint.builder(this)
                        .setField(Field.FIELD_SLEEP_SEGMENT_TYPE, 6)
                        .setTimeInterval(startTime, startTime+timeMillis, TimeUnit.MILLISECONDS)
                        .build()
                dataSetBuilder.add(dataPoint)
            }

            else -> {
                // Any status outside 1–4, such as 0, is recorded as awake.
                val dataPoint =
                    DataPoint.builder(this)
                        .setField(Field.FIELD_SLEEP_SEGMENT_TYPE, 1)
                        .setTimeInterval(startTime, startTime+timeMillis, TimeUnit.MILLISECONDS)
                        .build()
                dataSetBuilder.add(dataPoint)
            }
        }
        // Advances only after the point is built, so each segment starts where the last one ended.
        startTime += timeMillis
    }
    return dataSetBuilder.build()
}

fun DataSource.toStepsDataSet(startDateTime: String, stepsRecords: List<StepsBody.Record>): DataSet {
    val dataSetBuilder = DataSet.builder(this)
    val sdf1 = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
    var startTime = sdf1.parse(startDateTime).time
    stepsRecords.forEach { stepsRecord ->
        // 步数通常是时间范围，这里表示为 step_count:active_time
        val timeMillis = TimeUnit.MINUTES.toMillis(stepsRecord.active_time.toLong())
        // Each record covers active_time minutes from the cursor, so 120 steps over 10 minutes
        // from 09:00 span 09:00–09:10.
        val dataPoint =
            DataPoint.builder(this)
                .setField(Field.FIELD_STEPS, stepsRecord.step_count)
                .setTimeInterval(startTime, startTime+timeMillis, TimeUnit.MILLISECONDS)
                .build()
        dataSetBuilder.add(dataPoint)
        Logger.log("cursorMilliseconds = $startTime,stepsRecord.step_count = %s", stepsRecord.step_count)
        startTime += timeMillis
    }
    return dataSetBuilder.build()
}
