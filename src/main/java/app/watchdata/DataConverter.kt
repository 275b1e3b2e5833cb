/*
 * Turns the bracelet SDK's daily heart rate, sleep, SpO₂, step and sport reports into database
 * beans, and also maps locales, watch types and notification packages to device codes. Each build
 * method reads one SDK object, copies or derives its totals into the bean, and serializes its
 * detailed points to a JSON string with Gson. Heart, sleep and step beans get their date from a
 * date string, SpO₂ beans are grouped by the date of each measurement, and sport beans use the
 * epoch-millisecond start time. The helper methods hold shared arithmetic such as time
 * differences, pace and GPS offsets.
 */
package app.watchdata

import app.chart.DeviceUtils
import app.date.DateUtils
import app.sport.SportTypeResources
import com.google.gson.Gson
import com.valrevo.database.entities.DBHeartBean
import com.valrevo.database.entities.DBSleepBean
import com.valrevo.database.entities.DBSpoBean
import com.valrevo.database.entities.DBSportRecordBean
import com.valrevo.database.entities.DBStepsBean
import com.valrevo.sport.bean.GpsEntity
import com.valrevo.state.bean.HeartRateDbItem
import com.valrevo.state.bean.SleepRecord
import com.valrevo.state.bean.SpoDbItem
import com.valrevo.state.bean.StepsRecord
import com.melrenia.zhbraceletsdk.bean.MotionInfo
import com.melrenia.zhbraceletsdk.bean.OffSpo2Info
import com.melrenia.zhbraceletsdk.bean.SleepData
import com.melrenia.zhbraceletsdk.bean.SleepInfo
import com.melrenia.zhbraceletsdk.bean.SportModleInfo
import com.melrenia.zhbraceletsdk.bean.WoHeartInfo
import java.util.Date
import java.util.Locale

/**
 * Converts SDK protocol data models to app-level database entities.
 * Each build*() method receives SDK data, converts values, and returns a database entity.
 */
object DataConverter {

    // Notification package → notify type mapping
    var PACKAGE_NAMES = arrayOf(
        "com.tencent.mobileqq", "com.tencent.mm", "com.android.mms",
        "com.skype.raider", "com.whatsapp", "com.facebook.katana",
        "com.linkedin.android", "com.twitter.android", "com.viber.voip",
        "jp.naver.line.android", "com.google.android.gm",
        "com.microsoft.office.outlook", "com.instagram.android",
        "com.snapchat.android", "com.facebook.orca", "com.google.android.apps.googlevoice"
    )
    /**
     * Parallel to PACKAGE_NAMES by index, so both arrays must stay the same length and order; for
     * example the fourth package maps to 5. Because PACKAGE_NAMES is a var, replacing it with an
     * array of a different length breaks this pairing.
     */
    val NOTIFY_TYPES = intArrayOf(
        2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 14, 15, 16, 17, 7, 4
    )

    // ===== Heart Rate =====

    fun buildHeartBean(data: WoHeartInfo): DBHeartBean {
        // The date string is split into year, month and day, and these three values fill the
        // bean's date fields.
        val (y, m, d) = DateUtils.parseYearMonthDay(data.woHeartDate)
        val bean = DBHeartBean(0, 0, 0, 0, y, m, d)
        bean.minute_offset = 0
        bean.silent_heart_rate = 0

        val items = mutableListOf<HeartRateDbItem>()

        // Trim leading/trailing zeros
        val list = data.woHeartData
        // Samples are 5 minutes apart, so the index of the first non-zero sample times 5 gives the
        // minute of day where the records begin.
        val start = list.indexOfFirst { it > 0 }
        var end = list.indexOfLast { it > 0 }
        // When every sample is zero, start is -1, the list is left untouched and minute_offset
        // stays 0.
        if (start > -1) {
            bean.minute_offset = start * 5
            if (end == start || end < 0) end = data.woHeartData.lastIndex
            // This replaces the SDK object's list, so the caller's WoHeartInfo is changed.
            // Example: [0,0,70,0,0,72,0] gives start 2 and end 5, so minute_offset is 10 and the
            // list becomes [70,0,0,72].
            data.woHeartData = data.woHeartData.subList(start, end + 1)
        }

        // Aggregate in 5-min blocks
        for (hr in data.woHeartData) {
            // Each item's offset is the number of minutes since the previous item: 0 for the first
            // and 5 for every later one.
            items.add(HeartRateDbItem(if (items.isEmpty()) 0 else 5, hr))
        }

        // Compact: accumulate zero-HR blocks into offset of next non-zero
        val compacted = mutableListOf<HeartRateDbItem>()
        // Zero readings are dropped, and their minutes are added to the offset of the next
        // non-zero item. Example: (0,70),(5,0),(5,0),(5,72) becomes (0,70),(15,72). Zeros after
        // the last non-zero item are discarded with their minutes.
        var accumulated = 0
        for (item in items) {
            if (item.data == 0) {
                accumulated += item.offset
            } else {
                item.offset += accumulated
                accumulated = 0
                compacted.add(item)
            }
        }

        // The serialized list is the only per-sample detail stored; the time of each sample is
        // rebuilt by adding the offsets to minute_offset.
        bean.records = Gson().toJson(compacted)
        return bean
    }

    // ===== Sleep =====

    fun buildSleepBean(data: SleepInfo): DBSleepBean {
        val (y, m, d) = DateUtils.parseYearMonthDay(data.sleepDate)
        val bean = DBSleepBean(0, "", 0, 0, y, m, d)

        bean.light_sleep_minute = data.sleepLightTime
        bean.deep_sleep_minute = data.sleepDeepTime

        var lightCount = 0
        var deepCount = 0
        val records = mutableListOf<SleepRecord>()

        // Each entry's duration runs until the start of the next entry, so the last entry
        // contributes no record and only supplies the end time below.
        if (data.sleepData != null) {
            var last: SleepData? = null
            for (cur in data.sleepData) {
                if (last != null) {
                    // Start times are "H:MM" strings, and minutesBetween handles a gap that
                    // crosses midnight.
                    val duration = minutesBetween(last.startTime, cur.startTime)
                    // SDK type 4 is stored as record type 1, and its minutes also go into
                    // wake_minute. Entries of any other type than 2, 3 or 4 produce no record and
                    // are not counted.
                    when (last.sleep_type.toInt()) {
                        2 -> { lightCount++;  records.add(SleepRecord(2, duration)) }
                        3 -> { deepCount++;   records.add(SleepRecord(3, duration)) }
                        4 -> { bean.wake_minute += duration; records.add(SleepRecord(1, duration)) }
                    }
                }
                last = cur
            }
        }

        // The end time is the start of the last SDK entry. It falls back to 0:00 when the list is
        // null or empty.
        val startParts = (data.sleepData?.lastOrNull()?.startTime ?: "0:0").split(":")
        bean.end_time_hour = startParts[0].toInt()
        bean.end_time_minute = startParts[1].toInt()

        // This counts only the typed records, so it is at most one less than the number of SDK
        // entries.
        bean.sleep_item_count = records.size
        bean.light_sleep_count = lightCount
        bean.deep_sleep_count = deepCount
        bean.total_minute = data.sleepTotalTime
        bean.sleep_score = data.sleepScore

        bean.records = Gson().toJson(records)
        return bean
    }

    // ===== SpO₂ =====

    fun buildSpo2Beans(dataList: List<OffSpo2Info>?): List<DBSpoBean> {
        val result = mutableListOf<DBSpoBean>()
        // A null input gives an empty list, not an exception.
        if (dataList == null) return result

        // Group by date
        val grouped = mutableMapOf<String, MutableList<OffSpo2Info>>()
        for (item in dataList) {
            // The key is the ISO date of each measurement. Since mutableMapOf keeps insertion
            // order, beans come out in the order in which each date first appears.
            val dateKey = DateUtils.formatDateIso(DateUtils.parseDate(item.measuringTime))
            grouped.getOrPut(dateKey) { mutableListOf() }.add(item)
        }

        for ((dateKey, items) in grouped) {
            val (y, m, d) = DateUtils.parseYearMonthDay(dateKey)
            val bean = DBSpoBean(0, 0, 0, y, m, d)

            // Each item stores the measurement's epoch seconds and its value, keeping the input
            // order within the day.
            val records = items.map { SpoDbItem(DateUtils.parseEpochSeconds(it.measuringTime), it.value) }
            bean.records = Gson().toJson(records)
            result.add(bean)
        }
        return result
    }

    // ===== Sport =====

    fun buildSportRecordBean(data: SportModleInfo): DBSportRecordBean {
        // The start time is passed to Date as epoch milliseconds, and both the date and the time
        // of day come from it.
        val (y, m, d) = DateUtils.getYearMonthDay(Date(data.reportSportStartTime))
        val (h, min, s) = DateUtils.getHourMinuteSecond(Date(data.reportSportStartTime))

        val bean = DBSportRecordBean(0, 0, 0, y, m, d).apply {
            hour = h; minute = min; second = s
        }

        bean.type = mapSportType(data.recordPointSportType)
        // The type is fixed at 1, so this is seconds per 1000 distance units. Example: distance
        // 5000 and duration 1500 give 300.
        bean.avg_pace_secs = computeAvgPaceSecs(type = 1, data.reportDistance.toLong(), data.reportDuration.toLong())
        bean.step             = data.reportTotalStep.toInt()
        bean.duration         = data.reportDuration.toLong()
        bean.distance         = data.reportDistance.toLong()
        bean.calories         = data.reportCal.toFloat()
        bean.avg_hr           = data.reportAvgHeart
        bean.max_hr           = data.reportMaxHeart
        bean.warm_up          = data.reportHeartWarmUp.toInt()
        bean.aerobic_exercise = data.reportHeartAerobic.toInt()
        bean.anaerobic_exercise = data.reportHeartAnaerobic.toInt()
        bean.extreme_exercise = data.reportHeartLimitTime.toInt()
        bean.fat_burn_minutes = data.reportHeartFatBurning.toInt()

        // A null point list is serialized as JSON null, not as an empty array.
        val heartList = data.recordPointSportData?.map { it.heart }
        bean.heartRate = Gson().toJson(heartList)

        // GPS track
        if (data.map_data != null && data.recordGpsTime != null) {
            val gpsDate = Date(bean.timestamp())
            val entity = buildGpsEntity(gpsDate, data.map_data!!, data.recordGpsTime!!)
            bean.gps = DeviceUtils.getGson().toJson(entity)
        }

        return bean
    }

    /**
     * The mapping is done in SportTypeResources, outside this object.
     */
    fun mapSportType(code: Int): Int = SportTypeResources.SportCodeOffset1000.applyOffset(code)

    /**
     * True when the pace of [minutes]:[seconds] is not positive or exceeds 3058 seconds.
     */
    fun isInvalidDuration(minutes: Int, seconds: Int): Boolean {
        // Example: 5 minutes 0 seconds gives 300, which is valid; 0 or anything above 3058 is
        // rejected.
        val total = minutes * 60 + seconds
        return total > 3058 || total <= 0
    }

    /**
     * Computes average pace in seconds, per mile when [type] is not 1.
     * Returns 0 when the pace is out of range.
     * @param distance Total distance
     * @param duration Total duration
     */
    fun computeAvgPaceSecs(type: Int, distance: Long, duration: Long): Int {
        val secPerMinute = 60f

        // Zero distance gives pace 0, which isInvalidDuration rejects, so the result is 0 and
        // there is no division by zero.
        val pace = if (distance != 0L) (duration / (distance / 1000f)) else 0f
        // The pace is split into whole minutes and remaining seconds only to run the range check.
        val mins = (pace / secPerMinute).toInt()
        val secs = (pace % secPerMinute).toInt()

        val result = if (isInvalidDuration(mins, secs)) {
            0f
        } else if (type != 1) {
            // This divides by the distance in units of 1.61 thousand. Example: distance 5000 and
            // duration 1500 give about 483 instead of 300.
            duration / (distance / 1000f / 1.61f)
        } else {
            pace
        }

        // Truncates toward zero, so fractional seconds are dropped.
        return result.toInt()
    }

    // ===== Step Motion =====

    fun buildStepsBean(data: MotionInfo): DBStepsBean {
        val (y, m, d) = DateUtils.parseYearMonthDay(data.motionDate)
        val dateStr = String.format("%04d-%02d-%02d", y, m, d)

        val records = mutableListOf<StepsRecord>()

        if (data.motionData != null) {
            // Each index is one hour of the day, labelled "HH:00". calorieList and distanceList
            // must be at least as long as motionData, or indexing throws.
            for (i in 0..(data.motionData!!.size - 1)) {
                records.add(StepsRecord().apply {
                    date = dateStr
                    time = String.format("%02d:%02d", i, 0)
                    active_time = 60
                    minute_offset = 0
                    step_count = data.motionData!![i]
                    calories = data.calorieList[i].toInt()
                    // The distance is multiplied by 1000 and truncated, the same scaling used for
                    // the daily total below.
                    distance = (data.distanceList[i] * 1000).toInt()
                })
            }
        }

        val bean = DBStepsBean(0, 0, 0, y, m, d)
        bean.time = 0
        bean.step = data.motionStep
        bean.cal = data.motionCalorie.toInt()
        bean.distance = (data.motionDistance * 1000).toInt()
        bean.duration = 0
        bean.stepdetailed = Gson().toJson(records)
        return bean
    }

    // ===== Helpers =====

    fun minutesBetween(startHHMM: String, endHHMM: String): Int {
        val a = startHHMM.split(":")
        val b = endHHMM.split(":")
        // When the start hour is greater than the end hour, the span is taken to cross midnight.
        // Example: "23:30" to "1:15" gives 60 - 30 + 60 + 15 = 105.
        return if (a[0].toInt() > b[0].toInt()) {
            (24 - a[0].toInt()) * 60 - a[1].toInt() + b[0].toInt() * 60 + b[1].toInt()
        } else {
            (b[0].toInt() - a[0].toInt()) * 60 + (b[1].toInt() - a[1].toInt())
        }
    }

    fun buildGpsEntity(date: Date, gpsCoords: String, gpsTimes: String): GpsEntity {
        // Points are separated by ';' and each point is two comma-separated numbers. Times are a
        // comma-separated list of integers.
        val coords = gpsCoords.split(";")
        val times = gpsTimes.split(",")
        val gps = mutableListOf<GpsEntity.GpsLatLng>()
        // Extra entries in the longer list are ignored, so the points and times stay paired by
        // index.
        val count = minOf(coords.size, times.size)
        if (count > 0) {
            var lastTime: Long? = null
            for (i in 0 until count) {
                val coord = coords[i].split(",")
                val time = times[i].toLong()
                // Each point stores the time elapsed since the previous point, and the first point
                // stores 0. Example: times 100,103,110 give offsets 0,3,7.
                val offset = if (lastTime == null) 0L else (time - lastTime)
                lastTime = time
                // The second number of the pair is passed as the first constructor argument, and
                // the first number as the second.
                gps.add(GpsEntity.GpsLatLng(coord[1].toDouble(), coord[0].toDouble(), offset.toInt()))
            }
        }
        return GpsEntity().also { it.date = date; it.gps = ArrayList(gps) }
    }

    /**
     * Null maps to 11 through the else branch. A non-numeric string throws NumberFormatException.
     * Codes 1 and 19 both map to 0.
     */
    fun mapWatchType(watchType: String?): Int = when (watchType?.toInt()) {
        1, 19 -> 0; 2 -> 1; 3 -> 2; 18 -> 3; 4 -> 5; 5 -> 7; 6 -> 4; 7 -> 10; 8 -> 8
        else -> 11
    }

    fun getCurrentLanguageCode(): Int = getLanguageCode(Locale.getDefault())

    /**
     * Branches are tested in order, so simplified Chinese is checked before traditional, and the
     * substring checks on Locale.toString() decide before the startsWith checks. Any locale that
     * matches nothing gives 0.
     */
    fun getLanguageCode(locale: Locale): Int {
        val s = locale.toString()
        return when {
            Locale.CHINESE == locale || Locale.SIMPLIFIED_CHINESE == locale ||
            s.contains("zh_CN") ||
            s.contains("zh_BR_#Hans") -> 1
            Locale.TRADITIONAL_CHINESE == locale ||
            s.contains("zh_HK") ||
            s.contains("zh_MO") ||
            s.contains("zh_BR_#Hant") ||
            s.contains("zh_TW") -> 2
            Locale.JAPAN == locale || Locale.JAPANESE == locale || s.contains("ja") -> 3
            Locale.FRANCE == locale || Locale.FRENCH == locale || s.contains("fr") -> 4
            Locale.GERMAN == locale || Locale.GERMANY == locale || s.contains("de") -> 5
            Locale.ITALIAN == locale || Locale.ITALY == locale || s.contains("it") -> 6
            Locale.KOREAN == locale || Locale.KOREA == locale || s.contains("ko") -> 11
            s.startsWith("es") -> 7
            s.startsWith("ru") -> 8
            s.startsWith("pt") -> 9
            s.startsWith("ms") -> 10
            s.startsWith("pl") -> 12
            s.startsWith("th") -> 13
            s.startsWith("ro") -> 14
            s.startsWith("bg") -> 15
            s.startsWith("hu") -> 16
            s.startsWith("tr") -> 17
            s.startsWith("cs") -> 18
            s.startsWith("sk") -> 19
            s.startsWith("da") -> 20
            s.startsWith("nb") -> 21
            s.startsWith("sv") -> 22
            s.startsWith("tl") -> 23
            s.startsWith("uk") -> 24
            s.startsWith("vi") -> 25
            s.startsWith("nl") -> 26
            s.startsWith("hr") -> 27
            s.startsWith("ar") -> 28
            s.startsWith("in") -> 29
            s.startsWith("el") -> 30
            else -> 0
        }
    }

    fun getNotifyTypeByPackage(packageName: String): Int {
        val idx = PACKAGE_NAMES.indexOf(packageName)
        // A package that is not in the list gets type 4.
        return if (idx >= 0) NOTIFY_TYPES[idx] else 4
    }
}
