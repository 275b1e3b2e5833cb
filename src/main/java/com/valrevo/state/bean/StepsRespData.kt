/*
 * Builds the step-statistics response for a day, week, month or year view from stored per-day step
 * rows. build drops rows with no positive step count. For week, month and year it first creates
 * one empty record per date slot, then hands the rows to statisticalData or statisticalYearData.
 * Those helpers fill the matching slots by date string and write totals and averages into meta.
 * The day view instead parses the row's stored JSON detail list into records. Because the helpers
 * search data.records, the slot list must be assigned before they run.
 */
package com.valrevo.state.bean

import app.date.DateUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.valrevo.database.entities.DBStepsBean
import com.valrevo.mvvm.base.bean.BaseBean
import logging.Logger
import java.util.Date

class StepsRespData : BaseBean {

    var records: List<StepsRecord>? = null // 今日步数详情/周/月统计记录
    var meta: MetaBean? = null
    var weekly: WeeklyBean? = null

    /**
     * Holds totals and per-active-day averages; the averages use integer division and are 0 when
     * no row has data.
     */
    class MetaBean {
        var total_step = 0
        var avg_step = 0
        var total_cal = 0
        var avg_total_cal = 0
        var total_distance = 0
    }

    /**
     * build never assigns this, so it stays null unless set elsewhere.
     */
    class WeeklyBean {
        var today_step = 0
        var total_step = 0
        var records: List<RecordsBean>? = null

        class RecordsBean {
            var date: String? = null
            var step_count = 0
            var isAchieved = false
        }
    }

    companion object {

        /**
         * Each row is matched to a pre-built slot by its zero-padded yyyy-MM-dd date. A row whose
         * date has no slot updates a new record that is not added to the list, but its values
         * still count toward meta.
         */
        private fun statisticalData(data: StepsRespData, steps: List<DBStepsBean>?) {
            var total = 0
            var avg = 0
            var totalCal = 0
            var avgCal = 0
            var totalDistance = 0
            var activeDayCount = 0
            steps?.forEach {
                val date = "%04d-%02d-%02d".format(it.year, it.month, it.day)
                val record =
                    data.records?.firstOrNull { o -> date == o.date } ?: StepsRecord().apply {
                        this.date = date
                    }
                // time is split as minutes, e.g. 605 becomes "10:05".
                record.time = "%02d:%02d".format(it.time / 60, it.time % 60)
                record.step_count = it.step
                record.calories = it.cal
                record.distance = it.distance

                total += it.step
                totalCal += it.cal
                totalDistance += it.distance

                // 当天有步数、卡路里、公里数任一有值就计入活跃天数
                val hasData = it.step > 0 || it.cal > 0 || it.distance > 0
                if (hasData) activeDayCount++
            }
            // Integer division: 10001 steps over 3 active days gives 3333.
            avg = if (activeDayCount == 0) 0 else total / activeDayCount
            avgCal = if (activeDayCount == 0) 0 else totalCal / activeDayCount

            data.meta = MetaBean().apply {
                total_step = total
                avg_step = avg
                total_cal = totalCal
                avg_total_cal = avgCal
                total_distance = totalDistance
            }
        }

        /**
         * 统计年度数据（按月聚合）
         */
        private fun statisticalYearData(data: StepsRespData, steps: List<DBStepsBean>?) {
            var total = 0
            var avg = 0
            var totalCal = 0
            var avgCal = 0
            var totalDistance = 0
            var activeDayCount = 0

            // Rows are grouped by month number only, and every row of a group adds into the single
            // record for that month.
            val stepsByMonth = steps?.groupBy { it.month }

            stepsByMonth?.forEach { (_, monthSteps) ->
                // 构建月度日期字符串（固定为当月第一天，便于按月匹配）
                val dateStr = DateUtils.formatYmd(
                    monthSteps.first().year,
                    monthSteps.first().month-1,
                    1
                )

                // A month appears in the result only if DateUtils.formatYmd yields the same text
                // as a slot built in build; otherwise its sums go into a record outside the list.
                val record = data.records?.firstOrNull { it.date == dateStr }
                    ?: StepsRecord().apply { date = dateStr }

                monthSteps.forEach {
                    record.step_count += it.step
                    record.calories += it.cal
                    record.distance += it.distance

                    total += it.step
                    totalCal += it.cal
                    totalDistance += it.distance

                    // 当天有步数、卡路里、公里数任一有值就计入活跃天数
                    val hasData = it.step > 0 || it.cal > 0 || it.distance > 0
                    if (hasData) activeDayCount++
                }
            }

            // activeDayCount counts rows, not months, so these averages are per active day across
            // the year.
            avg = if (activeDayCount == 0) 0 else total / activeDayCount
            avgCal = if (activeDayCount == 0) 0 else totalCal / activeDayCount

            data.meta = MetaBean().apply {
                total_step = total
                avg_step = avg
                total_cal = totalCal
                avg_total_cal = avgCal
                total_distance = totalDistance
            }
        }

        /**
         * The returned meta is never null. records stay null for empty input, an unknown range, or
         * a day whose detail JSON is missing or fails to parse.
         */
        fun build(
            steps: List<DBStepsBean>?,
            range: String,
            date: Date
        ): StepsRespData {
            val data = StepsRespData().apply {
                meta = MetaBean()
            }
            // Null or empty input, or no row with a positive step count, yields an all-zero meta.
            if (steps.isNullOrEmpty()) return data
            
            // 过滤掉步数为0或负数的数据
            val filteredSteps = steps.filter { it.step > 0 }
            if (filteredSteps.isEmpty()) return data
            
            when (range) {
                "day" -> {
                    // Only the first remaining row is used for the day view; any further rows are
                    // ignored.
                    val step = filteredSteps[0]
                    step.stepdetailed?.let {
                        // A parse failure is only logged, leaving records null while meta is still
                        // filled below.
                        try {
                            val records: List<StepsRecord>? =
                                Gson().fromJson(it, object : TypeToken<List<StepsRecord>>() {}.type)
                            data.records = records
                        } catch (e: Exception) {
                            Logger.d(e)
                        }
                    }

                    // The day meta leaves both averages at 0.
                    data.meta = MetaBean().also { meta ->
                        meta.total_step = step.step
                        meta.total_cal = step.cal
                        meta.total_distance = step.distance
                    }
                }

                "week" -> {
                    val records = ArrayList<StepsRecord>()
                    // Creates one empty slot per date string for the week containing date, so days
                    // without rows keep their initial values.
                    DateUtils.getWeekDates(date).forEach { dateStr ->
                        records.add(StepsRecord().apply {
                            this.date = dateStr
                        })
                    }
                    data.records = records
                    statisticalData(data, filteredSteps)
                }

                "month" -> {
                    val records = ArrayList<StepsRecord>()
                    DateUtils.getMonthDates(date).forEach { dateStr ->
                        records.add(StepsRecord().apply {
                            this.date = dateStr
                        })
                    }
                    data.records = records
                    statisticalData(data, filteredSteps)
                }

                "year" -> {
                    // Slots cover the 12 months of date's year, each keyed by the first day of its
                    // month.
                    val year = DateUtils.getYearMonthDay(date).first
                    val records = ArrayList<StepsRecord>()
                    for (month in 1..12) {
                        val dateStr = "%04d-%02d-%02d".format(year, month, 1)
                        records.add(StepsRecord().apply {
                            this.date = dateStr
                        })
                    }
                    data.records = records
                    statisticalYearData(data, filteredSteps)
                }
            }
            return data
        }
    }
}
