/*
 * Builds stress chart data for one user and device, either straight from the remote API or from
 * daily rows cached in the local database. For local reads, getLocalStressGraph picks the date
 * span from the range string, adds placeholder records for week, month or year views, and hands
 * the rows to a fill method. That method decodes each row's JSON readings, writes per-record
 * averages and tallies readings into four level buckets. applyLevelPercentages then turns the
 * tallies into whole-number shares stored on the response meta. The fill methods change both the
 * passed result and the database beans in place.
 */
package com.valrevo.stress

import android.text.TextUtils
import api.AppApi
import app.chart.DeviceUtils
import app.date.DateUtils
import app.data.provider.DataProvider
import com.google.gson.reflect.TypeToken
import com.valrevo.database.AppDatabase
import com.valrevo.database.dao.StressDao
import com.valrevo.database.entities.DBStressBean
import com.valrevo.mvvm.base.BaseModel
import com.valrevo.mvvm.base.bean.BaseResponse
import com.valrevo.state.bean.StressDbItem
import com.valrevo.stress.bean.GetStressGraphRequest
import com.valrevo.stress.bean.StressLevelCount
import com.valrevo.stress.bean.StressRecord
import com.valrevo.stress.bean.StressRespData
import logging.Logger

import java.math.BigDecimal
import java.util.Calendar
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 压力数据模型，负责拉取接口数据、读取本地数据库缓存，并组织成页面展示所需的结构。
 */
class StressModel @Inject constructor(dataRepository: DataProvider) : BaseModel(dataRepository) {
    /**
     * Resolved through getService on first access and reused afterwards.
     */
    private val service: api.AppApi by lazy { getService(api.AppApi::class.java) }
    /**
     * Same lazy pattern for the stress DAO, taken from the app database on first use.
     */
    private val stressDao: StressDao by lazy { getDatabase(com.valrevo.database.AppDatabase::class.java).getStressDao() }

    /**
     * 从远端接口获取某个日期和范围的压力数据。
     */
    suspend fun getStressGraph(userId: Long, deviceId: Long, date: String, range: String): BaseResponse<StressRespData?> = withContext(Dispatchers.IO) {
        // Runs on the IO dispatcher and returns the response as it comes, with no check of its
        // code or payload.
        service.getStressData(GetStressGraphRequest(userId, deviceId, date, range))
    }

    /**
     * 读取本地数据库中的压力数据，并按页面需要的结构整理输出。
     */
    suspend fun getLocalStressGraph(userId: Long, deviceId: Long, date: Date, range: String): StressRespData = withContext(Dispatchers.IO) {
        val calendar = Calendar.getInstance().apply { time = date }
        val year = calendar[Calendar.YEAR]
        // Calendar months are zero-based, so one is added: June gives 6, the 1-based month passed
        // to the DAO below.
        val month = calendar[Calendar.MONTH] + 1
        val day = calendar[Calendar.DATE]

        // Starts with a zero meta and no records, so an unknown range string or a period with no
        // data returns this empty shell.
        val result = StressRespData(StressRespData.Meta(0, 0, 0, 0, 0), mutableListOf())

        when (range) {
            "day" -> {
                val bean = stressDao.getData(userId, deviceId, year, month, day)
                fillSingleDayRecords(bean, result)
            }

            "week" -> {
                // The query covers the week's start and end, but the placeholder records come from
                // getWeekDates, and fillRecordsByDate matches rows to them by formatted date
                // string.
                val start = DateUtils.formatWeekStart(calendar.time, 2)
                val end = DateUtils.formatWeekEnd(calendar.time, 2)
                val list = stressDao.getStressByWeek(userId, deviceId, start, end)

                val weekDates = DateUtils.getWeekDates(date)
                // One empty record is added for each date of the week so that days without data
                // still appear; rows are merged into these records afterwards.
                weekDates.forEach { d ->
                    result.records.add(
                        StressRecord().apply {
                            this.date = d
                            val (y, m, day) = DateUtils.parseYearMonthDay(d)
                            this.year = y
                            this.month = m
                            this.day = day
                        },
                    )
                }
                fillRecordsByDate(list, result)
            }

            "month" -> {
                val list = stressDao.getStressByMonth(userId, deviceId, year, month)

                // Same placeholder step as the week view, one record for each date of the month.
                val monthDates = DateUtils.getMonthDates(date)
                monthDates.forEach { d ->
                    result.records.add(
                        StressRecord().apply {
                            this.date = d
                            val (y, m, day) = DateUtils.parseYearMonthDay(d)
                            this.year = y
                            this.month = m
                            this.day = day
                        },
                    )
                }
                fillRecordsByDate(list, result)
            }

            "year" -> {
                val list = stressDao.getStressByYear(userId, deviceId, year)

                // Twelve placeholders, one per month and dated the first. The month is passed to
                // formatYmd minus one, as in the other formatYmd calls in this class, and
                // fillRecordsByMonth later finds these records by month number.
                for (monthIndex in 1..12) {
                    result.records.add(
                        StressRecord().apply {
                            this.date = DateUtils.formatYmd(year, monthIndex - 1, 1)
                            this.year = year
                            this.month = monthIndex
                            this.day = 1
                        },
                    )
                }
                fillRecordsByMonth(list, result)
            }
        }
        result
    }

    /**
     * 统计压力 bucket 中各区域的数量。
     */
    private fun countLevel(value: Int, levelCount: StressLevelCount) {
        // Readings of 0, of 100 or more, or below 0 fall in no bucket, yet they still count toward
        // the total used by percentOf.
        when (value) {
            in 80..99 -> levelCount.hightCount += 1
            in 60..79 -> levelCount.mediumCount += 1
            in 30..59 -> levelCount.normalCount += 1
            in 1..29 -> levelCount.relexCount += 1
        }
    }

    /**
     * 为不同范围的展示数据写入 meta 统计信息。
     */
    private fun applyLevelPercentages(meta: StressRespData.Meta, levelCount: StressLevelCount, total: Int, avg: Int) {
        meta.avg_value = avg
        val relaxed = percentOf(levelCount.relexCount, total)
        val normal = percentOf(levelCount.normalCount, total)
        val medium = percentOf(levelCount.mediumCount, total)
        val tooHigh = percentOf(levelCount.hightCount, total)
        // The search starts at normal and the comparison below is strict, so on a tie normal keeps
        // the largest share; without normal in the tie, the first of relax, medium and tooHigh in
        // map order wins. If no reading landed in a bucket, all shares are 0 and normal receives
        // the whole 100.
        var maxTag = "normal"
        var maxValue = normal

        val map = mutableMapOf(
            "relax" to relaxed,
            "normal" to normal,
            "medium" to medium,
            "tooHigh" to tooHigh,
        )
        // rule: 找出占比最大的区间
        map.forEach {
            if (it.value > maxValue) {
                maxValue = it.value
                maxTag = it.key
            }
        }

        // With whole-number percentages the four shares can total less than 100, either from
        // rounding down or because values outside 1..99 count toward total but toward no bucket.
        // Example: 1, 1, 1 out of 3 gives 33 + 33 + 33, so diffNum is 1. Rounding up can also
        // give more: 1, 1, 1, 3 out of 6 gives 17 + 17 + 17 + 50, so diffNum is -1.
        val diffNum = 100 - (map["relax"] ?: 0) - (map["normal"] ?: 0) - (map["medium"] ?: 0) - (map["tooHigh"] ?: 0)

        // 百分比只保留整数  算不尽的 就放到占比最大的区间里面
        if (diffNum != 0) {
            // The remainder can be negative, which lowers the largest share, so the four stored
            // values always add up to exactly 100.
            map[maxTag] = (map[maxTag] ?: 0) + diffNum
        }

        meta.relax = map["relax"] ?: 0
        meta.normal = map["normal"] ?: 0
        meta.medium = map["medium"] ?: 0
        meta.tooHigh = map["tooHigh"] ?: 0
    }

    /**
     * 将按天存储的数据写入到按天的数组结构中。
     */
    fun fillRecordsByDate(list: List<DBStressBean>?, result: StressRespData) {
        // Null or empty input leaves result untouched, keeping the zero meta.
        if (list == null || list.isEmpty()) return

        val levelCount = StressLevelCount()
        var totalRecords = 0
        var totalValues = 0

        list.forEach { item ->

            val localDate = DateUtils.formatYmd(item.year, item.month - 1, item.day)

            // Matching is by exact date string, so this formatted date must equal the strings
            // produced by getWeekDates or getMonthDates for the row to land in a placeholder.
            var recordBean = result.records.firstOrNull { it.date.equals(localDate, false) }
            if (recordBean == null) {
                recordBean = StressRecord().apply { date = localDate }
            }
            recordBean.date = localDate
            recordBean.year = item.year
            recordBean.month = item.month
            recordBean.day = item.day

            // Decodes the JSON readings into recordList. A parse failure is only logged and leaves
            // recordList as it was, so a bean with no earlier list contributes no readings.
            if (!TextUtils.isEmpty(item.records)) {
                try {
                    item.recordList = DeviceUtils.getGson().fromJson<MutableList<StressDbItem>>(item.records, object : TypeToken<List<StressDbItem>>() {}.type)
                } catch (e: Exception) {
                    Logger.d(e)
                }
            }

            var dailyRecords = 0
            var dailyValues = 0
            item.recordList?.forEach { stress ->
                dailyRecords += 1
                dailyValues += stress.value
                countLevel(stress.value, levelCount)
            }
            if (dailyRecords > 0) {
                // Truncated integer average of that day's readings: 10, 20 and 25 give 55 / 3 =
                // 18.
                recordBean.avg = dailyValues / dailyRecords
            }
            totalRecords += dailyRecords
            totalValues += dailyValues
        }

        if (totalRecords > 0) {
            // The meta average is taken over all readings, not over daily averages: a day with 10
            // and 20 plus a day with 90 gives 120 / 3 = 40, not (15 + 90) / 2 = 52.
            applyLevelPercentages(result.meta, levelCount, totalRecords, totalValues / totalRecords)
        }
    }

    /**
     * 将单日数据直接填入结果对象。
     */
    fun fillSingleDayRecords(bean: DBStressBean?, result: StressRespData) {
        if (bean == null) return

        if (!TextUtils.isEmpty(bean.records)) {
            try {
                bean.recordList = DeviceUtils.getGson().fromJson<MutableList<StressDbItem>>(bean.records, object : TypeToken<List<StressDbItem>>() {}.type)
            } catch (e: Exception) {
                Logger.d(e)
            }

        }

        val list = bean.recordList
        // Covers a row with no JSON, an empty list and a failed parse; in each case result keeps
        // its zero meta and no records.
        if (list == null || list.isEmpty()) return

        var totalRecords = 0
        var totalValues = 0

        var levelCount = StressLevelCount()

        list.forEach { item ->
            totalRecords += 1
            totalValues += item.value
            countLevel(item.value, levelCount)

            // Each reading becomes its own record, appended after anything already in result, in
            // list order.
            val record = StressRecord()
            record.date = DateUtils.formatEpochSecondsDate(item.utc_seconds)
            record.time = DateUtils.formatEpochSecondsTime(item.utc_seconds)

            // rule: 由时、分计算 minute_offset
            val (h, m, _) = DateUtils.getHourMinuteSecondFromEpoch(item.utc_seconds)
            // Minutes since midnight from the timestamp's hour and minute: 13:45 gives 13 * 60 +
            // 45 = 825.
            record.minute_offset = h * 60 + m
            record.year = bean.year
            record.month = bean.month
            record.day = bean.day

            record.value = item.value
            result.records.add(record)
        }
        if (totalRecords > 0) {
            val avg = totalValues / totalRecords
            applyLevelPercentages(result.meta, levelCount, totalRecords, avg)
        }
    }

    /**
     * 将全年数据按月汇总写入到年视图的数组结构中。
     */
    fun fillRecordsByMonth(list: List<DBStressBean>?, result: StressRespData) {
        if (list == null || list.isEmpty()) return

        val levelCount = StressLevelCount()
        // Groups rows by month number; the map keeps first-seen order, which only decides the
        // order in which months are processed.
        val recordByMonth = mutableMapOf<Int, MutableList<DBStressBean>>()
        list.forEach { item ->
            val bucket = recordByMonth.getOrPut(item.month) { mutableListOf() }
            bucket.add(item)
        }

        var totalRecords = 0
        var totalValues = 0

        recordByMonth.forEach { (_, itemList) ->
            val year = itemList.first().year
            val month = itemList.first().month
            val localDate = DateUtils.formatYmd(year, month  - 1, 1)

            // Finds the placeholder by month number alone, without comparing the year.
            var recordBean = result.records.firstOrNull { it.month == month }
            if (recordBean == null) {
                recordBean = StressRecord().apply {
                    date = localDate
                    this.year = year
                    this.month = month
                    day = 1
                }
            }

            var dailyRecords = 0
            var dailyValues = 0

            itemList.forEach { item ->
                if (!TextUtils.isEmpty(item.records)) {
                    try {
                        item.recordList = DeviceUtils.getGson().fromJson<MutableList<StressDbItem>>(item.records, object : TypeToken<List<StressDbItem>>() {}.type)
                    } catch (e: Exception) {
                        Logger.d(e)
                    }
                }
                item.recordList?.forEach { stress ->
                    // for record avg
                    dailyRecords += 1
                    dailyValues += stress.value
                    //for meta avg
                    countLevel(stress.value, levelCount)

                }
            }
            if (dailyRecords > 0) {
                // A month's average is taken over all its readings, not over its daily averages:
                // 10 and 20 on one day and 60 on another give 90 / 3 = 30, not (15 + 60) / 2 = 37.
                recordBean.avg = dailyValues / dailyRecords
            }
            totalRecords += dailyRecords
            totalValues += dailyValues
        }

        if (totalRecords > 0) {
            val avg = totalValues / totalRecords
            applyLevelPercentages(result.meta, levelCount, totalRecords, avg)
        }
    }

    private fun percentOf(count: Int, total: Int) = if (total == 0) {
        0
    } else {
        // Divides to two decimal places with half-even rounding, then scales to a whole percent: 1
        // of 6 is 0.1666…, kept as 0.17, so 17; 1 of 8 is 0.125, rounded to the even 0.12, so 12.
        BigDecimal(count).divide(BigDecimal(total), 2, BigDecimal.ROUND_HALF_EVEN).multiply(BigDecimal("100")).toInt()
    }
}
