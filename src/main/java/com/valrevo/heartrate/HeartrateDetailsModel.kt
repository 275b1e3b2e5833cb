/*
 * Loads heart-rate data for one user and device, either as a server response or by rebuilding the
 * same response shape from local database rows. getDataFromLocal picks a DAO query by the range
 * string, adds empty placeholder records for each day of the week or month or each month of the
 * year, and hands the rows to one of three fill methods. Those methods parse each row's JSON
 * readings into its recordList, write per-day or per-month peaks into the records, and put the
 * range-wide average, minimum, maximum and silent heart rate into the response meta. Both fetch
 * methods switch to the IO dispatcher before doing any work.
 */
package com.valrevo.heartrate

import android.text.TextUtils
import api.AppApi
import app.chart.DeviceUtils
import app.data.provider.DataProvider
import app.date.DateUtils
import com.google.gson.reflect.TypeToken
import com.valrevo.database.AppDatabase
import com.valrevo.database.dao.HeartrateDao
import com.valrevo.database.entities.DBHeartBean
import com.valrevo.mvvm.base.BaseModel
import com.valrevo.mvvm.base.bean.BaseResponse
import com.valrevo.sport.bean.HeartRateRecord
import com.valrevo.sport.bean.HeartRateRespData
import com.valrevo.state.bean.HeartRateDbItem
import java.util.Calendar
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger

class HeartrateDetailsModel @Inject constructor(dataRepository: DataProvider) :
    BaseModel(dataRepository) {

    /**
     * Created on first use, so the API service is only looked up when the server path runs.
     */
    private val service by lazy { getService(AppApi::class.java) }

    /**
     * Taken from the app database on first use; every local read in this class goes through this
     * DAO.
     */
    private val hrDao: HeartrateDao by lazy { getDatabase(AppDatabase::class.java).heartrateDao }

    suspend fun getDataFromServer(
        userId: Long,
        deviceId: Long,
        date: Date,
        range: String
    ): BaseResponse<HeartRateRespData?> {
        // The server response is handed back exactly as received, with nothing written to the
        // local database here.
        return withContext(Dispatchers.IO) {
            val res = service.getHeartRateData(
                userId,
                deviceId,
                DateUtils.formatDateIso(date),
                range
            )
            res
        }
    }

    suspend fun getDataFromLocal(
        userId: Long,
        deviceId: Long,
        date: Date,
        range: String
    ): HeartRateRespData {
        return withContext(Dispatchers.IO) {
            val calendar = Calendar.getInstance()
            calendar.time = date
            val year = calendar[Calendar.YEAR]
            // Calendar months are zero-based, so one is added to match the one-based month stored
            // on database rows and used by the fill methods.
            val month = calendar[Calendar.MONTH] + 1
            val day = calendar[Calendar.DAY_OF_MONTH]
            // Meta and records start non-null and empty, so an unknown range string or a range
            // with no rows still returns an empty response instead of nulls.
            val hrData = HeartRateRespData()
            hrData.meta = HeartRateRespData.Meta()
            hrData.records = ArrayList()
            when (range) {
                "day" -> {
                    val items = hrDao.getDataByDay(userId, deviceId, year, month, day)
                    if (items != null && !items.isEmpty()) {
                        // Only the last row returned for the day is expanded; any earlier rows for
                        // the same date are ignored.
                        fillDetailStats(items[items.size - 1], hrData)
                    }
                }

                "week" -> {
                    val startDate = DateUtils.formatWeekStart(calendar.time, 2)
                    val endDate = DateUtils.formatWeekEnd(calendar.time, 2)
                    val items = hrDao.getDataByWeek(userId, deviceId, startDate, endDate)
                    // One empty record per date is added first so that days without rows still
                    // appear; fillDailyStats then fills in the ones that have data.
                    for (item in DateUtils.getWeekDates(date)) {
                        val data = HeartRateRecord()
                        data.date = item
                        val `val` = DateUtils.parseYearMonthDay(item)
                        data.year = `val`.first
                        data.month = `val`.second
                        data.day = `val`.third
                        hrData.records?.add(data)
                    }
                    fillDailyStats(items, hrData)
                }

                "year" -> {
                    val items = hrDao.getDataByYear(userId, deviceId, year)
                    for (i in 1..12) {
                        val data = HeartRateRecord()
                        // formatYmd takes a zero-based month, hence i - 1, while the record keeps
                        // the one-based i that fillMonthlyStats matches on.
                        data.date = DateUtils.formatYmd(year, i - 1, 1)
                        data.year = year
                        data.month = i
                        data.day = 1
                        hrData.records?.add(data)
                    }
                    fillMonthlyStats(items, hrData)
                }

                "month" -> {
                    val items = hrDao.getDataByMonth(userId, deviceId, year, month)
                    for (item in DateUtils.getMonthDates(date)) {
                        val data = HeartRateRecord()
                        data.date = item
                        val `val` = DateUtils.parseYearMonthDay(item)
                        data.year = `val`.first
                        data.month = `val`.second
                        data.day = `val`.third
                        hrData.records?.add(data)
                    }
                    fillDailyStats(items, hrData)
                }
            }
            hrData
        }
    }

    /**
     * Merges one database row per day into the matching placeholder records, setting each day's
     * max and min, then writes range-wide stats into meta. Example: day A with readings 70, 80, 90
     * and day B with 60, 100 give total 400 over count 5, so avg 80, min 60 and max 100; day A's
     * record gets heartRate 90 and minHeartRate 70.
     */
    fun fillDailyStats(items: List<DBHeartBean>?, hrData: HeartRateRespData) {
        var min = 0
        var max = 0
        var silentTotal = 0
        var total = 0
        var count = 0
        // With no rows, meta keeps its defaults and the placeholder records stay empty.
        if (items == null || items.isEmpty()) return
        for (item in items) {
            val date = DateUtils.formatYmd(item.year, item.month - 1, item.day)
            var meta: HeartRateRecord? = null
            for (m in hrData.records.orEmpty()) {
                // Matching is by substring, so a placeholder whose date merely contains the row's
                // formatted date also counts as a match.
                if (m.date?.contains(date) == true) {
                    meta = m
                    break
                }
            }
            if (meta == null) {
                meta = HeartRateRecord()
                meta.date = date
            }
            meta.year = item.year
            meta.month = item.month
            meta.day = item.day
            silentTotal += item.silent_heart_rate
            // A parse failure is only logged; recordList then keeps whatever value the row already
            // had.
            if (!TextUtils.isEmpty(item.records)) {
                try {
                    item.recordList = DeviceUtils.getGson().fromJson(
                        item.records,
                        DailyRecordListType().type
                    )
                } catch (e: Exception) {
                    Logger.d(e)
                }
            }
            var itemTotal = 0
            var itemMin = 0
            var itemMax = 0
            val recordList = item.recordList
            if (recordList != null) {
                for (record in recordList) {
                    itemTotal += record.data
                    // Zero means not yet set, so a reading of exactly 0 is handled the same as
                    // having no reading at all.
                    if (itemMin == 0) {
                        itemMin = record.data
                    } else if (itemMin > record.data) {
                        itemMin = record.data
                    }
                    if (itemMax == 0) {
                        itemMax = record.data
                    } else if (itemMax < record.data) {
                        itemMax = record.data
                    }
                }
            }

            val itemCount = if (!item.recordList.isNullOrEmpty()) item.recordList!!.size else 1
            val itemAvg = itemTotal / itemCount

            meta.heartRate = itemMax
            meta.minHeartRate = itemMin

            total += itemTotal
            // Only actual readings are counted, so a row without readings adds to neither total
            // nor count and does not pull the average down.
            count += item.recordList?.size ?: 0
            // Zero counts as unset, so a row without readings (itemMin 0) leaves min as it is.
            if (min == 0 || (itemMin != 0 && min > itemMin)) {
                min = itemMin
            }
            if (max == 0 || max < itemMax) {
                max = itemMax
            }
        }
        // Silent heart rate is averaged per row, not per reading; items is non-empty here, so the
        // fallback of 1 is never used. Example: 55 and 58 give 113 / 2 = 56 by integer division.
        val silentAvg = silentTotal / if (items != null && !items.isEmpty()) items.size else 1
        val avg = total / if (count > 0) count else 1
        val respMeta = hrData.meta
        if (respMeta != null) {
            respMeta.avg = avg
            respMeta.min = min
            respMeta.max = max
            respMeta.silentHeartRate = silentAvg
        }
    }

    /**
     * Expands one day's row into one record per reading with a clock time and puts that day's
     * stats into meta; a null row leaves hrData untouched.
     */
    fun fillDetailStats(item: DBHeartBean?, hrData: HeartRateRespData) {
        if (item != null) {
            if (!TextUtils.isEmpty(item.records)) {
                try {
                    item.recordList = DeviceUtils.getGson().fromJson(
                        item.records,
                        DetailRecordListType().type
                    )
                } catch (e: Exception) {
                    Logger.d(e)
                }
            }

            // Each record's offset is added to the running minute of the day
            var offset = item.minute_offset
            var min = 0
            var max = 0
            var total = 0
            val recordList = item.recordList
            if (recordList != null) {
                for (record in recordList) {
                    val data = HeartRateRecord()
                    data.year = item.year
                    data.month = item.month
                    data.day = item.day
                    data.date = DateUtils.formatYmd(item.year, item.month - 1, item.day)
                    // Offsets accumulate. For example, minute_offset 480 with record offsets 0, 5
                    // and 10 gives minutes 480, 485 and 495. These become hour 8 minute 0, hour 8
                    // minute 5, and hour 8 minute 15.
                    offset += record.offset
                    data.datetime = DateUtils.formatDateTime(
                        data.year,
                        data.month,
                        data.day,
                        offset / 60,
                        offset % 60,
                        0
                    )
                    data.minuteOffset = offset
                    data.heartRate = record.data
                    hrData.records?.add(data)
                    total += record.data

                    if (min == 0) {
                        min = record.data
                    } else if (min > record.data) {
                        min = record.data
                    }

                    if (max == 0) {
                        max = record.data
                    } else if (max < record.data) {
                        max = record.data
                    }
                }
            }
            // Dividing by 1 when there are no readings keeps avg at 0 instead of dividing by zero.
            val count = if (!item.recordList.isNullOrEmpty()) item.recordList!!.size else 1

            val avg = total / count
            val meta = hrData.meta
            if (meta != null) {
                meta.year = item.year
                meta.month = item.month
                meta.day = item.day
                meta.avg = avg
                meta.min = min
                meta.max = max
                // Unlike the week, month and year paths, silent heart rate here is the row's own
                // value rather than an average.
                meta.silentHeartRate = item.silent_heart_rate
            }
        }
    }

    /**
     * Groups a year's day rows by month and gives each month's record the highest and lowest
     * reading of that whole month. It then writes year-wide average, min, max and averaged silent
     * heart rate into meta, following the same zero-as-unset rules as fillDailyStats.
     */
    fun fillMonthlyStats(items: List<DBHeartBean>?, hrData: HeartRateRespData) {
        var min = 0
        var max = 0
        var silentTotal = 0
        var total = 0
        var count = 0
        if (items == null || items.isEmpty()) return
        // LinkedHashMap keeps months in the order their first row appears; the year and month
        // written to each record come from that group's first row.
        val groups = LinkedHashMap<Int, MutableList<DBHeartBean>>()
        var monthList: MutableList<DBHeartBean>?
        for (item in items) {
            monthList = groups[item.month]
            if (monthList == null) {
                monthList = ArrayList<DBHeartBean>()
                groups[item.month] = monthList
            }
            monthList.add(item)
        }
        for (entry in groups.entries) {
            val year = entry.value[0].year
            val month = entry.value[0].month
            val date = DateUtils.formatYmd(year, month - 1, 1)
            var meta: HeartRateRecord? = null
            for (m in hrData.records.orEmpty()) {
                // Matched by month number against the twelve placeholders added by the year branch
                // of getDataFromLocal.
                if (m.month == entry.key) {
                    meta = m
                    break
                }
            }
            if (meta == null) {
                meta = HeartRateRecord()
                meta.date = date
            }
            meta.year = year
            meta.month = month
            meta.day = 1

            var itemTotal = 0
            var itemCount = 0
            var itemMax = 0
            var itemMin = 0
            // The totals and the min and max for each month span every reading from every day row
            // in that month, not per-day values.
            for (item in entry.value) {
                silentTotal += item.silent_heart_rate
                if (!TextUtils.isEmpty(item.records)) {
                    try {
                        item.recordList = DeviceUtils.getGson().fromJson(
                            item.records,
                            MonthlyRecordListType().type
                        )
                    } catch (e: Exception) {
                        Logger.d(e)
                    }
                }
                val recordList = item.recordList
                if (recordList != null) {
                    for (r in recordList) {
                        itemTotal += r.data
                        if (itemMin == 0) {
                            itemMin = r.data
                        } else if (itemMin > r.data) {
                            itemMin = r.data
                        }
                        if (itemMax == 0) {
                            itemMax = r.data
                        } else if (itemMax < r.data) {
                            itemMax = r.data
                        }
                    }
                }
                // Only parsed readings are counted, so a month whose rows have no readings keeps
                // itemCount at 0 and does not affect the year average.
                itemCount += item.recordList?.size ?: 0
            }
            val monthAvg = itemTotal / if (itemCount > 0) itemCount else 1

            meta.heartRate = itemMax
            meta.minHeartRate = itemMin

            total += itemTotal
            count += itemCount

            // As for days: a month without readings (itemMin 0) leaves min as it is.
            if (min == 0 || (itemMin != 0 && min > itemMin)) {
                min = itemMin
            }
            if (max == 0 || max < itemMax) {
                max = itemMax
            }
        }

        // Averaged over all day rows in the year, not over months; a month with many rows
        // therefore weighs more.
        val silentAvg = silentTotal / if (items != null && !items.isEmpty()) items.size else 1
        val avg = total / if (count > 0) count else 1
        val respMeta = hrData.meta
        if (respMeta != null) {
            respMeta.avg = avg
            respMeta.min = min
            respMeta.max = max
            respMeta.silentHeartRate = silentAvg
        }
    }

    /**
     * Gson needs a TypeToken subclass to keep the generic list element type at runtime; all three
     * tokens describe the same List of HeartRateDbItem.
     */
    internal class DailyRecordListType : TypeToken<List<HeartRateDbItem>>()
    internal class DetailRecordListType : TypeToken<List<HeartRateDbItem>>()
    internal class MonthlyRecordListType : TypeToken<List<HeartRateDbItem>>()
}
