/*
 * Builds blood-oxygen chart data for a user and device, either straight from the remote API or by
 * aggregating readings stored through SpoDao. getBloodOxygenGraph passes the request to the API
 * unchanged. getLocalSpoGraph seeds a SpoRespData, adding one empty record per day of a week or
 * month, or per month of a year, then hands the stored rows to one of three fill helpers. Each
 * helper decodes a row's JSON records string into SpoDbItem samples with Gson, writes per-bucket
 * count, average, min and max into the matching record, and writes range totals into meta. The
 * helpers change the SpoRespData passed in, so the placeholders must exist before they run, and
 * both public methods do their work on Dispatchers.IO.
 */
package com.valrevo.spo

import android.text.TextUtils
import api.AppApi
import app.chart.DeviceUtils
import app.data.provider.DataProvider
import app.date.DateUtils
import com.google.gson.reflect.TypeToken
import com.valrevo.database.AppDatabase
import com.valrevo.database.dao.SpoDao
import com.valrevo.database.entities.DBSpoBean
import com.valrevo.mvvm.base.BaseModel
import com.valrevo.mvvm.base.bean.BaseResponse
import com.valrevo.spo.bean.SpoRecord
import com.valrevo.spo.bean.SpoRespData
import com.valrevo.state.bean.SpoDbItem
import java.util.Calendar
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger

class SpoDetailsModel @Inject constructor(dataRepository: DataProvider) : BaseModel(dataRepository) {
    /**
     * Obtained through BaseModel's getService the first time it is used.
     */
    private val api by lazy { getService(AppApi::class.java) }
    /**
     * Opened lazily from AppDatabase; the shown code touches it only inside
     * withContext(Dispatchers.IO).
     */
    private val spoDao: SpoDao by lazy { getDatabase(AppDatabase::class.java).getSpoDao() }

    /**
     * Remote path: the server's response is returned unchanged, with date and range passed through
     * as strings.
     */
    suspend fun getBloodOxygenGraph(
        userId: Long,
        deviceId: Long,
        date: String,
        range: String,
    ): BaseResponse<SpoRespData?> = withContext(Dispatchers.IO) {
        api.getSpoData(userId, deviceId, date, range)
    }

    /**
     * Local path: gives the same SpoRespData shape as the server; any range other than day, week,
     * month or year returns the empty result built below, with zero meta and no records.
     */
    suspend fun getLocalSpoGraph(
        userId: Long,
        deviceId: Long,
        date: Date,
        range: String,
    ): SpoRespData = withContext(Dispatchers.IO) {
        val calendar = Calendar.getInstance()
        calendar.setTime(date)
        val yearValue = calendar.get(Calendar.YEAR)
        // Calendar.MONTH is zero-based, so March yields 2 and monthValue becomes 3; the DAO
        // queries and DBSpoBean.month use this 1-based form, and the formatYmd calls pass month -
        // 1 back.
        val monthValue = calendar.get(Calendar.MONTH) + 1
        val dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH)
        val data = SpoRespData(meta = SpoRespData.Meta(0, 0, false, false, 0, 0), records = arrayListOf())
        when (range) {
            "day" -> {
                data.apply {
                    // getData returns one row or null; with null the result keeps no records and
                    // zero meta.
                    spoDao.getData(
                        userId, deviceId, yearValue, monthValue, dayOfMonth
                    )?.let { fillSingleDayStats(it, this) }
                }
            }

            "week" -> {
                data.apply {
                    // Both bounds are formatted with Calendar.MONDAY as the week start and limit
                    // the DAO query to that week's rows.
                    val formatWeekStart = DateUtils.formatWeekStart(calendar.time, Calendar.MONDAY)
                    val formatWeekEnd = DateUtils.formatWeekEnd(calendar.time, Calendar.MONDAY)
                    val dailySpoWithinDateRange =
                        spoDao.getSpoByWeek(userId, deviceId, formatWeekStart, formatWeekEnd)
                    // A placeholder per date gives the chart a slot even for days with no stored
                    // row; fillDailyStats finds these by date string, so getWeekDates must produce
                    // the same format as formatYmd.
                    DateUtils.getWeekDates(date).forEach {
                        val record = SpoRecord()
                        record.date = it
                        val peek = DateUtils.parseYearMonthDay(it)
                        record.year = peek.first
                        record.month = peek.second
                        record.day = peek.third
                        records.add(record)
                    }
                    fillDailyStats(
                        dailySpoWithinDateRange, this
                    )
                }
            }

            "year" -> {
                data.apply {
                    val spoByYear = spoDao.getSpoByYear(userId, deviceId, yearValue)
                    var monthsNum = 1
                    // The post-increment test runs the body for monthsNum 1 through 12: after the
                    // pass with 12, the check 12 < 12 fails, so exactly twelve placeholders, each
                    // dated the 1st, are added.
                    do {
                        SpoRecord().let {
                            it.date = DateUtils.formatYmd(yearValue, monthsNum - 1, 1)
                            it.year = yearValue
                            it.month = monthsNum
                            it.day = 1
                            records.add(it)
                        }
                    } while (monthsNum++ < 12)

                    // fillMonthlyStats finds these placeholders by their 1-based month field, not
                    // by date.
                    fillMonthlyStats(spoByYear, this)
                }
            }

            "month" -> {
                data.apply {
                    val dailySpoWithinDateRange = spoDao.getSpoByMonth(userId, deviceId, yearValue, monthValue)
                    // As with weeks, every date of the month gets a placeholder before the stats
                    // pass matches rows to it by date string.
                    DateUtils.getMonthDates(date).forEach {
                        val record = SpoRecord()
                        record.date = it
                        val peek = DateUtils.parseYearMonthDay(it)
                        record.year = peek.first
                        record.month = peek.second
                        record.day = peek.third
                        records.add(record)
                    }
                    fillDailyStats(
                        dailySpoWithinDateRange, this
                    )
                }
            }
        }

        return@withContext data
    }

    /**
     * Gson needs a concrete TypeToken subclass to keep the generic List<SpoDbItem> type at
     * runtime; all three capture the same type, and each fill helper uses its own.
     */
    class SpoItemListTypeToken : TypeToken<List<SpoDbItem>>()
    class SpoDayItemListTypeToken : TypeToken<List<SpoDbItem>>()
    class SpoMonthItemListTypeToken : TypeToken<List<SpoDbItem>>()

    /**
     * The range average is the sum of all samples over the total sample count, not a mean of daily
     * averages: day A with 96 and 98 and day B with 90 give daily averages 97 and 90, but a meta
     * average of 284 / 3 = 94 after integer division.
     */
    private fun fillDailyStats(
        spoListWithinRange: List<DBSpoBean>?,
        spoRespData: SpoRespData
    ) {
        if (spoListWithinRange.isNullOrEmpty()) {
            return
        }

        var totalValuesCount = 0   //区间内的采集样本总数

        var recordTotalMinValue = 0  //区间的最低值
        var recordTotalMaxValue = 0   //区间的最高值

        //用于计算区间平均值
        var recordTotalAvgValue = 0

        for (daySpo in spoListWithinRange) {
            // The row's 1-based month is turned back to zero-based so the key equals the
            // placeholder dates.
            val date = DateUtils.formatYmd(daySpo.year, daySpo.month - 1, daySpo.day)
            // An exact, case-sensitive string comparison picks the placeholder this row fills.
            var spoRecord = spoRespData.records.firstOrNull { it.date.equals(date, false) }
            if (spoRecord == null) {
                spoRecord = SpoRecord()
                spoRecord.date = date
            }
            spoRecord.date = date
            spoRecord.year = daySpo.year
            spoRecord.month = daySpo.month
            spoRecord.day = daySpo.day

            // If parsing fails, the error is only logged and recordList keeps whatever it held, so
            // a row whose list stays null counts zero samples.
            if (!TextUtils.isEmpty(daySpo.records)) {
                try {
                    daySpo.recordList = DeviceUtils.getGson().fromJson<MutableList<SpoDbItem>>(
                        daySpo.records, SpoItemListTypeToken().type
                    )
                } catch (e: Exception) {
                    Logger.d(e)
                }
            }

            var valueCount = 0       //单天有值的次数
            var totalAvgValue = 0  // 单天数值总和
            var minValue = 0
            var maxValue = 0

            daySpo.recordList?.let { item ->
                for (spoItem in item) {
                    valueCount++
                    totalAvgValue += spoItem.spo2_val

                    // Zero marks "not yet set", so the first sample seeds min and max; the samples
                    // 97, 95, 99 move min through 97, 95, 95 and max through 97, 97, 99.
                    minValue =
                        if (minValue == 0) spoItem.spo2_val else kotlin.math.min(
                            minValue,
                            spoItem.spo2_val
                        )
                    maxValue =
                        if (maxValue == 0) spoItem.spo2_val else kotlin.math.max(
                            maxValue,
                            spoItem.spo2_val
                        )
                }
            }

            // This guards against dividing by zero for a day with no samples; avg is then left
            // untouched while max, min and count are written as 0.
            if (valueCount > 0) {
                spoRecord.avg = totalAvgValue / valueCount
            }

            spoRecord.max = maxValue
            spoRecord.min = minValue
            spoRecord.count = valueCount

            // 本次有多少次采集样本
            totalValuesCount += valueCount
            recordTotalAvgValue += totalAvgValue

            // Days without samples have min 0 and are skipped once a range minimum exists: daily
            // mins 95, 0, 92 give 95, then 95, then 92. Max needs no such guard, because 0 never
            // wins a max.
            recordTotalMinValue =
                if (recordTotalMinValue == 0) minValue else if (minValue == 0) recordTotalMinValue else kotlin.math.min(
                    recordTotalMinValue,
                    minValue
                )
            recordTotalMaxValue =
                if (recordTotalMaxValue == 0) maxValue else kotlin.math.max(
                    recordTotalMaxValue,
                    maxValue
                )
        }
        /**
         * Meta is written only when at least one sample exists, so an all-empty range keeps the
         * zero meta from getLocalSpoGraph.
         */
        if (totalValuesCount > 0) {
            spoRespData.meta.avg_value = recordTotalAvgValue / totalValuesCount
            spoRespData.meta.max_value = recordTotalMaxValue
            spoRespData.meta.min_value = recordTotalMinValue
            spoRespData.meta.count = totalValuesCount
        }
    }

    /**
     * Each sample of the day's row becomes its own chart point rather than a bucket, and meta gets
     * the day's sample count, integer average, min and max.
     */
    private fun fillSingleDayStats(dbSpoBean: DBSpoBean, spoRespData: SpoRespData) {
        if (!TextUtils.isEmpty(dbSpoBean.records)) {
            try {
                dbSpoBean.recordList = DeviceUtils.getGson().fromJson<MutableList<SpoDbItem>>(
                    dbSpoBean.records, SpoDayItemListTypeToken().type
                )
            } catch (e: Exception) {
                Logger.d(e)
            }
        }

        var totalValuesCount = 0   //当天的采集样本数

        var recordTotalMinValue = 0  //区间的最低值
        var recordTotalMaxValue = 0   //区间的最高值

        //用于计算区间平均值
        var recordTotalAvgValue = 0

        // Points are appended in the order stored in the JSON; nothing here sorts them by time.
        dbSpoBean.recordList?.let { items ->
            if (items.isNotEmpty()) {
                totalValuesCount = items.size
                for (item in items) {
                    val spoRecord = SpoRecord()
                    spoRecord.date = DateUtils.formatEpochSecondsDate(item.utc_seconds)
                    spoRecord.time = DateUtils.formatEpochSecondsTime(item.utc_seconds)

                    val offset = DateUtils.getHourMinuteSecondFromEpoch(item.utc_seconds)
                    // The first component times 60 plus the second, so a triple starting 13, 45
                    // gives 825.
                    spoRecord.minute_offset = offset.first * 60 + offset.second

                    spoRecord.year = dbSpoBean.year
                    spoRecord.month = dbSpoBean.month
                    spoRecord.day = dbSpoBean.day

                    // A lone sample has no spread, so value, min_value and max_value hold the same
                    // number.
                    spoRecord.value = item.spo2_val
                    spoRecord.min_value = item.spo2_val
                    spoRecord.max_value = item.spo2_val

                    spoRespData.records.add(spoRecord)

                    recordTotalAvgValue += spoRecord.value
                    // The zero-as-unset rule from fillDailyStats applies here to single samples.
                    recordTotalMinValue =
                        if (recordTotalMinValue == 0) spoRecord.value else kotlin.math.min(
                            recordTotalMinValue,
                            spoRecord.value
                        )
                    recordTotalMaxValue =
                        if (recordTotalMaxValue == 0) spoRecord.value else kotlin.math.max(
                            recordTotalMaxValue,
                            spoRecord.value
                        )
                }
            }
        }

        if (totalValuesCount > 0) {
            spoRespData.meta.avg_value = recordTotalAvgValue / totalValuesCount
            spoRespData.meta.max_value = recordTotalMaxValue
            spoRespData.meta.min_value = recordTotalMinValue
            spoRespData.meta.count = totalValuesCount
        }

    }

    /**
     * 填充月统计数据
     */
    private fun fillMonthlyStats(
        monthsSpoWithinRange: List<DBSpoBean>?, spoRespData: SpoRespData
    ) {
        if (monthsSpoWithinRange.isNullOrEmpty()) {
            return
        }

        // Step1: summary 按月份组织数据
        val dataSetsByMonth =
            mutableMapOf<Int, MutableList<DBSpoBean>>()  //Map<月份， DBSpoBean集合> e.g: 1月的记录， 2月的记录

        // Rows are grouped by 1-based month; mutableMapOf keeps insertion order, so months are
        // processed in the order their first row appears.
        for (single in monthsSpoWithinRange) {
            if (!dataSetsByMonth.containsKey(single.month)) {
                dataSetsByMonth[single.month] = mutableListOf()
            }
            dataSetsByMonth[single.month]?.add(single)
        }

        var totalValuesCount = 0   //区间内的采集样本总数

        var recordTotalMinValue = 0  //区间的最低值
        var recordTotalMaxValue = 0   //区间的最高值
        //用于计算区间平均值
        var recordTotalAvgValue = 0

        // Step2: 通过每个月的数据进行汇总
        for (dataSet in dataSetsByMonth) {
            // The year comes from the group's first row, because grouping uses the month alone.
            val firstOfMonth = dataSet.value.first()
            val year = firstOfMonth.year
            val month = firstOfMonth.month
            val date = DateUtils.formatYmd(year, month - 1, 1)

            // Year placeholders are matched on the month field, which the year branch set from 1
            // to 12.
            var spoRecord = spoRespData.records.firstOrNull { it.month == dataSet.key }
            if (spoRecord == null) {
                spoRecord = SpoRecord()
                spoRecord.date = date
                spoRecord.year = year
                spoRecord.month = month
                spoRecord.day = 1
            }

            var valueCount = 0       //当月有值的次数
            var totalAvgValue = 0  // 当月数值总和
            var minValue = 0
            var maxValue = 0

            // Step 3: 计算当月的数据
            for (daySpo in dataSet.value) {
                if (!TextUtils.isEmpty(daySpo.records)) {
                    try {
                        daySpo.recordList = DeviceUtils.getGson().fromJson<MutableList<SpoDbItem>>(
                            daySpo.records, SpoMonthItemListTypeToken().type
                        )
                    } catch (e: Exception) {
                        Logger.d(e)
                    }
                }

                // Samples from every day of the month pool into one count and sum, so each sample
                // weighs equally: 30 samples averaging 96 plus 2 at 90 give (2880 + 180) / 32 =
                // 95.
                daySpo.recordList?.let { item ->
                    for (spoItem in item) {
                        valueCount++
                        totalAvgValue += spoItem.spo2_val

                        minValue =
                            if (minValue == 0) spoItem.spo2_val else kotlin.math.min(
                                minValue,
                                spoItem.spo2_val
                            )
                        maxValue =
                            if (maxValue == 0) spoItem.spo2_val else kotlin.math.max(
                                maxValue,
                                spoItem.spo2_val
                            )
                    }
                }

            }

            if (valueCount > 0) {
                spoRecord.avg = totalAvgValue / valueCount
            }

            spoRecord.max = maxValue
            spoRecord.min = minValue
            spoRecord.count = valueCount

            // 本次有多少次采集样本
            totalValuesCount += valueCount
            recordTotalAvgValue += totalAvgValue

            // The skip-zero rule from fillDailyStats applies here to monthly minima.
            recordTotalMinValue =
                if (recordTotalMinValue == 0) minValue else if (minValue == 0) recordTotalMinValue else kotlin.math.min(
                    recordTotalMinValue,
                    minValue
                )
            recordTotalMaxValue =
                if (recordTotalMaxValue == 0) maxValue else kotlin.math.max(
                    recordTotalMaxValue,
                    maxValue
                )
        }

        // 为最终结果中的 summary 赋值
        if (totalValuesCount > 0) {
            // These totals span every month present in the year's rows.
            spoRespData.meta.avg_value = recordTotalAvgValue / totalValuesCount
            spoRespData.meta.max_value = recordTotalMaxValue
            spoRespData.meta.min_value = recordTotalMinValue
            spoRespData.meta.count = totalValuesCount
        }

    }
}
