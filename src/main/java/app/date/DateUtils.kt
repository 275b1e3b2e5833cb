/*
 * Converts between Date, Calendar fields, epoch seconds or milliseconds, and text in fixed
 * patterns such as "yyyy-MM-dd", "yyyy.MM.dd" and "HH:mm", working in the device's default time
 * zone through Calendar.getInstance. The object holds no fields, and each call builds its own
 * Calendar and SimpleDateFormat, so no formatter is shared between calls. Several helpers chain
 * together: isUpcomingTime runs parseMillis, getYearMonthDay, getHourMinuteSecond, formatDateTime
 * and parseDateOrNull in turn, and the formatMinutesBefore variants end in formatTimeMillis. Month
 * numbering differs by method: getYearMonthDay, getTodayYmd, isTodayYmd and formatDateTime use
 * 1-based months, while getDate, formatYmd, toEpochSeconds and getDateTime pass the month straight
 * to Calendar.set, which is 0-based. On a parse failure, some methods return 0, an empty string,
 * zeros or null, and others let ParseException propagate.
 */
package app.date

import android.annotation.SuppressLint
import android.content.Context
import android.text.format.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * 날짜/시간 변환 및 포맷 유틸.
 */
object DateUtils {

    /**
     * Fields are read in the default time zone, and Calendar.MONTH is 0-based, so the +1 below
     * turns January into 1, giving (year, 1..12, day).
     */
    fun getYearMonthDay(date: Date): Triple<Int, Int, Int> {
        val calendar = Calendar.getInstance()
        calendar.time = date
        return Triple(
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH) + 1,
            calendar.get(Calendar.DAY_OF_MONTH)
        )
    }

    fun parseYearMonthDay(date: String): Triple<Int, Int, Int> {
        // A ParseException from parseDate propagates when the text is not "yyyy-MM-dd"; the month
        // in the result is 1-based.
        return getYearMonthDay(parseDate(date))
    }

    fun parseDate(value: String): Date {
        // The result is midnight local time of that day; SimpleDateFormat.parse throws
        // ParseException on unparseable text, and nothing here catches it.
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        return sdf.parse(value)
    }

    fun formatDate(date: Date, format: String): String {
        val sdf = SimpleDateFormat(format)
        return try {
            // Only formatting sits inside the try, and any exception there yields ""; an invalid
            // pattern is rejected by the constructor above, outside the try.
            sdf.format(date)
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * The month goes straight into Calendar.set, so it is 0-based; hour, minute, second and
     * milliseconds keep the values of the moment getInstance was called.
     */
    fun getDate(year: Int, month: Int, dayOfMonth: Int): Date {
        val calendar = Calendar.getInstance()
        calendar.set(year, month, dayOfMonth)
        return calendar.time
    }

    fun getWeekDays(date: Date, dateFormat: String = "yyyy-MM-dd"): List<String> {
        val weekDays = arrayListOf<String>()
        val calendar = Calendar.getInstance()
        calendar.time = date
        // This must come before the DAY_OF_WEEK writes below, because it decides which seven days
        // count as the week of date.
        calendar.firstDayOfWeek = Calendar.MONDAY
        // The hour, minute and second are zeroed so each formatted day shows midnight;
        // milliseconds are left as they are.
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        for (i in 0 until 7) {
            // Each pass overwrites DAY_OF_WEEK relative to firstDayOfWeek on the same Calendar, so
            // the seven values are i days after the week's first day.
            calendar[Calendar.DAY_OF_WEEK] = calendar.firstDayOfWeek + i
            val sdf =
                SimpleDateFormat(dateFormat)
            weekDays.add(sdf.format(calendar.time))
        }
        return weekDays
    }

    /** The seven "yyyy-MM-dd" dates, Monday to Sunday, of the week holding [date]. */
    fun getWeekDates(date: Date): List<String> = getWeekDays(date)

    /** Every "yyyy-MM-dd" date of the month holding [date]. */
    fun getMonthDates(date: Date): List<String> = getDaysOfMonth(date)

    fun getTodayYmd(): Triple<Int, Int, Int> {
        return Triple(
            Calendar.getInstance().get(Calendar.YEAR),
            Calendar.getInstance().get(Calendar.MONTH) + 1,
            Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
        )
    }

    /**
     * type picks the field to step back: "day", "week", "month" or "year"; any other string
     * returns d unchanged. Calendar.add clamps the day, so stepping back one month from the 31st
     * into a 30-day month lands on the 30th.
     */
    fun getDateBefore(d: Date, type: String): Date {
        val calendar = Calendar.getInstance()
        calendar.time = d
        when (type) {
            "day" -> calendar.add(Calendar.DAY_OF_YEAR, -1)
            "week" -> calendar.add(Calendar.WEEK_OF_YEAR, -1)
            "month" -> calendar.add(Calendar.MONTH, -1)
            "year" -> calendar.add(Calendar.YEAR, -1)
        }
        return calendar.time
    }

    /**
     * This mirrors getDateBefore with +1 and has the same rules for type; an unknown type returns
     * d unchanged.
     */
    fun getDateAfter(d: Date, type: String): Date {
        val calendar = Calendar.getInstance()
        calendar.time = d
        when (type) {
            "day" -> calendar.add(Calendar.DAY_OF_YEAR, 1)
            "week" -> calendar.add(Calendar.WEEK_OF_YEAR, 1)
            "month" -> calendar.add(Calendar.MONTH, 1)
            "year" -> calendar.add(Calendar.YEAR, 1)
        }
        return calendar.time
    }

    /**
     * The day count comes from getActualMaximum before the loop, so February of a leap year gives
     * 29 entries. Each entry keeps the time of day of date.
     */
    fun getDaysOfMonth(date: Date, dateFormat: String = "yyyy-MM-dd"): List<String> {
        val daysOfMonth = arrayListOf<String>()
        val calendar = Calendar.getInstance()
        calendar.time = date
        val days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
        for (i in 1..days) {
            // Setting DAY_OF_MONTH in place never leaves the month, because days is that month's
            // own maximum.
            calendar.set(Calendar.DAY_OF_MONTH, i)
            val sdf = SimpleDateFormat(dateFormat)
            daysOfMonth.add(sdf.format(calendar.time))
        }
        return daysOfMonth
    }

    /**
     * firstDayOfWeek is a Calendar constant such as Calendar.SUNDAY or Calendar.MONDAY, and it
     * changes which day counts as the start.
     */
    fun formatWeekStart(date: Date, firstDayOfWeek: Int): String {
        return formatWeekStartWithPattern(date, firstDayOfWeek, "yyyy-MM-dd")
    }

    fun formatWeekStartDotted(date: Date): String {
        return formatWeekStartWithPattern(date, Calendar.MONDAY, "yyyy.MM.dd")
    }

    /**
     * firstDayOfWeek is set before DAY_OF_WEEK, so the Calendar resolves to the first day of the
     * week holding date as counted from that day. For a Wednesday, MONDAY gives the Monday before
     * it and SUNDAY gives the Sunday before it. The time is cleared to 00:00:00.
     */
    fun formatWeekStartWithPattern(date: Date, firstDayOfWeek: Int, pattern: String): String {
        val day = Calendar.getInstance()
        day.time = date
        day.firstDayOfWeek = firstDayOfWeek
        day[Calendar.DAY_OF_WEEK] = day.firstDayOfWeek
        day[Calendar.HOUR_OF_DAY] = 0
        day[Calendar.MINUTE] = 0
        day[Calendar.SECOND] = 0
        val sdf = SimpleDateFormat(pattern)
        return sdf.format(day.time)
    }

    fun formatWeekEnd(date: Date, firstDayOfWeek: Int): String {
        return formatWeekEndWithPattern(date, firstDayOfWeek, "yyyy-MM-dd")
    }

    fun formatWeekEndDotted(date: Date): String {
        return formatWeekEndWithPattern(date, Calendar.MONDAY, "yyyy.MM.dd")
    }

    /**
     * The last day is six days after firstDayOfWeek in the week holding date. The time is set to
     * 23:59:59, which only appears if pattern includes time fields.
     */
    fun formatWeekEndWithPattern(date: Date, firstDayOfWeek: Int, pattern: String): String {
        val day = Calendar.getInstance()
        day.time = date
        day.firstDayOfWeek = firstDayOfWeek
        day[Calendar.DAY_OF_WEEK] = day.firstDayOfWeek + 6
        day[Calendar.HOUR_OF_DAY] = 23
        day[Calendar.MINUTE] = 59
        day[Calendar.SECOND] = 59
        val sdf = SimpleDateFormat(pattern)
        return sdf.format(day.time)
    }

    fun formatMonthStartDotted(date: Date): String {
        val day = Calendar.getInstance()
        day.time = date
        day.add(Calendar.MONTH, 0)
        // This jumps to day 1 of the same month and year, keeping the time of day.
        day[Calendar.DAY_OF_MONTH] = 1
        val sdf = SimpleDateFormat("yyyy.MM.dd")
        return sdf.format(day.time)
    }

    fun formatMonthEndDotted(date: Date): String {
        val day = Calendar.getInstance()
        day.time = date
        // getActualMaximum gives 28 to 31, depending on the month and on leap years.
        day[Calendar.DAY_OF_MONTH] = day.getActualMaximum(Calendar.DAY_OF_MONTH)
        val sdf = SimpleDateFormat("yyyy.MM.dd")
        return sdf.format(day.time)
    }

    fun formatYearStart(date: Date): String {
        val day = Calendar.getInstance()
        day.time = date
        day.add(Calendar.MONTH, 0)
        // DAY_OF_YEAR 1 is the first of January of date's year.
        day[Calendar.DAY_OF_YEAR] = 1
        val sdf = SimpleDateFormat("yyyy.MM.dd")
        return sdf.format(day.time)
    }

    fun formatYearEnd(date: Date): String {
        val day = Calendar.getInstance()
        day.time = date
        // The maximum is 365 or 366, depending on whether the year is a leap year.
        day[Calendar.DAY_OF_YEAR] = day.getActualMaximum(Calendar.DAY_OF_YEAR)
        val sdf = SimpleDateFormat("yyyy.MM.dd")
        return sdf.format(day.time)
    }

    /**
     * A negative dayCount moves backward; Calendar.add carries the change across month and year
     * boundaries.
     */
    fun addDays(curDate: Date, dayCount: Int): Date {
        val cal = Calendar.getInstance()
        cal.time = curDate
        cal.add(Calendar.DAY_OF_YEAR, dayCount)
        return cal.time
    }

    /**
     * Today's local date, with dots; getTodayDate below gives the same date with dashes.
     */
    fun getTodayDotted(): String {
        val sdf = SimpleDateFormat("yyyy.MM.dd")
        return sdf.format(Date())
    }

    fun getTodayDate(): String {
        val sdf = SimpleDateFormat("yyyy-MM-dd")
        return sdf.format(Date())
    }

    /**
     * 두 "HH:mm"을 문자열 기준으로 비교해 같으면 0, 앞쪽이 크면 1, 작으면 -1, 형식이 맞지 않으면 2 반환
     */
    fun compareTimeOfDay(first: String?, second: String?): Int {
        // The result stays 2 when either argument is null or has no ":".
        var result = 2
        if (first != null && first.contains(":") && second != null && second.contains(":")) {
            val firstTime = first.split(":")
            val secondTime = second.split(":")
            // contains(":") guarantees at least two parts after split. Parts are compared as text,
            // so the order matches clock order only when both use the same digit widths: for
            // example, "09:30" against "10:00" gives -1.
            result = if (firstTime[0] == secondTime[0] && firstTime[1] == secondTime[1]) {
                0
            } else if (firstTime[0] < secondTime[0] || (firstTime[0] == secondTime[0] && firstTime[1] < secondTime[1])) {
                -1
            } else {
                1
            }
        }
        return result
    }

    fun getAge(birth: Date): Int {
        val bir = Calendar.getInstance()
        val now = Calendar.getInstance()
        now.time = Date()
        bir.time = birth

        // A birth date later than now gives 0.
        if (bir.after(now)) return 0

        // Only the calendar years are subtracted, so any birth date within the same year gives the
        // same result.
        return now[Calendar.YEAR] - bir[Calendar.YEAR]
    }

    fun formatYmd(y: Int, m: Int, d: Int): String {
        val calendar = Calendar.getInstance()
        // m is 0-based for Calendar.set, but the output month is 1-based: m = 0 prints "01".
        calendar.set(y, m, d)
        return SimpleDateFormat("yyyy-MM-dd").format(calendar.time)
    }

    fun reformatToTime(dateTime: String, inputFormat: String): String {
        // The same formatter first parses with inputFormat, then applyPattern switches it to
        // "HH:mm" for output, so the parse must come first. A failed parse returns "".
        val sdf = SimpleDateFormat(inputFormat)
        return try {
            val date = sdf.parse(dateTime)
            sdf.applyPattern("HH:mm")
            sdf.format(date)
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * 연/월/일과 하루 중 분(minutesOfDay)을 "yyyy-MM-dd HH:mm:00" 문자열로 만든다
     */
    @SuppressLint("SimpleDateFormat")
    fun formatDateTimeFromMinutes(year: Int, month: Int, day: Int, minutesOfDay: Int): String {
        // For example, minutesOfDay 605 gives hour 10 and minute 5, so "10:05:00". Nothing wraps,
        // so 1440 or more gives an hour of 24 or above. The month is 1-based text, so 3 becomes
        // "03".
        val hour = minutesOfDay / 60
        val minute = minutesOfDay % 60
        val monthText = if (month < 10) "0$month" else month.toString()
        val dayText = if (day < 10) "0$day" else day.toString()
        val hourText = if (hour < 10) "0$hour" else hour.toString()
        val minuteText = if (minute < 10) "0$minute" else minute.toString()
        return "$year-$monthText-$dayText $hourText:$minuteText:00"
    }

    fun formatMinutesAndSeconds(timeSecond: Long): String {
        val minutes = timeSecond / 60 // 분
        val seconds = timeSecond % 60 // 초
        // 125 gives 02'05", and minutes are not capped, so 6000 gives 100'00".
        return (if (minutes.toString().length < 2) "0$minutes" else minutes.toString()) +
                "'" +
                (if (seconds.toString().length < 2) "0$seconds" else seconds.toString()) +
                """""""
    }

    /**
     * 하루 미만의 초를 "HH:mm:ss"로 표시, 하루 이상이면 "00:00:00"
     */
    fun formatSecondsAsClock(seconds: Long): String {
        // 86400 is the number of seconds in a day. For example, 3725 gives 62 minutes, which
        // prints as "01:02:05".
        if (seconds < 86400L) {
            val minutes = seconds / 60
            return padTwoDigits(minutes / 60) + ":" + padTwoDigits(minutes % 60) + ":" + padTwoDigits(seconds % 60)
        }
        return "00:00:00"
    }

    fun getHourOfDay(epochSeconds: Long): Int {
        val calendar = Calendar.getInstance()
        // Seconds are multiplied by 1000 to get milliseconds; the hour is read in the default time
        // zone.
        calendar.timeInMillis = epochSeconds * 1000
        return calendar[Calendar.HOUR_OF_DAY]
    }

    fun getHourMinuteSecondFromEpoch(epochSeconds: Long): Triple<Int, Int, Int> {
        val date = Date(epochSeconds * 1000)
        return getHourMinuteSecond(date)
    }

    fun getHourMinuteSecond(date: Date): Triple<Int, Int, Int> {
        val calendar = Calendar.getInstance()
        calendar.time = date
        return Triple(
            calendar[Calendar.HOUR_OF_DAY],
            calendar[Calendar.MINUTE],
            calendar[Calendar.SECOND]
        )
    }

    fun getMinutesOfDay(epochSeconds: Long): Int {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = epochSeconds * 1000
        // For example, 14:30 local time gives 14 × 60 + 30 = 870.
        return calendar[Calendar.HOUR_OF_DAY] * 60 + calendar[Calendar.MINUTE]
    }

    /**
     * 두 "HH:mm" 사이의 분 차이를 반환. 같으면 0, 두 번째가 첫 번째보다 이르면 자정을 넘긴 것으로 계산
     */
    fun getMinutesBetween(first: String?, second: String?): Int {
        var minutes = 0
        if (first != null && first.contains(":") && second != null && second.contains(":")) {
            val firstTime = first.split(":")
            val secondTime = second.split(":")

            // Equal times return 0 rather than a full day of 1440.
            if (firstTime[0] == secondTime[0] && firstTime[1] == secondTime[1]) { return 0 }

            // When first is the same as or later than second (compared as text), the span wraps
            // past midnight: 23:00 to 01:00 gives (24−23)×60 − 0 + 1×60 + 0 = 120. Otherwise the
            // plain difference applies: 09:15 to 10:45 gives 90.
            minutes = if (firstTime[0] >= secondTime[0] &&
                (firstTime[0] != secondTime[0] || firstTime[1] >= secondTime[1])) {
                (24 - firstTime[0].toInt()) * 60 - firstTime[1].toInt() +
                        secondTime[0].toInt() * 60 + secondTime[1].toInt()
            } else {
                (secondTime[0].toInt() - firstTime[0].toInt()) * 60 +
                        secondTime[1].toInt() - firstTime[1].toInt()
            }
        }
        return minutes
    }

    fun formatWithTimeOfDay(dateString: String, hour: Int, minute: Int, dateFormat: String = "yyyy-MM-dd"): String {
        val dateFormatter = SimpleDateFormat(dateFormat, Locale.getDefault())
        // parse throws ParseException if dateString does not match dateFormat. Only the time of
        // day appears in the output, so hour 7 and minute 5 give "07:05".
        val date = dateFormatter.parse(dateString)

        val calendar = Calendar.getInstance()
        calendar.time = date
        calendar[Calendar.HOUR_OF_DAY] = hour
        calendar[Calendar.MINUTE] = minute

        return SimpleDateFormat("HH:mm").format(calendar.time)
    }

    /**
     * 연/월/일과 하루 중 분(timeMinutes)을 epochSeconds로 변환
     */
    fun toEpochSeconds(y: Int, m: Int, d: Int, timeMinutes: Int): Long {
        val cal = Calendar.getInstance()
        // m is 0-based. timeMinutes 90 splits into hour 1 and minute 30.
        cal.set(y, m, d)
        val hour = timeMinutes / 60
        val min = timeMinutes % 60

        cal.set(Calendar.HOUR_OF_DAY, hour)
        cal.set(Calendar.MINUTE, min)

        // Dividing by 1000 drops the milliseconds to give whole epoch seconds.
        return cal.timeInMillis / 1000
    }

    /**
     * For example, 5 gives "05".
     */
    fun padDigit(value: Int): String = padTwoDigits(value.toLong())

    fun parseTime(timeText: String): Triple<Int, Int, Int> {
        var hour = 0
        var minute = 0
        var second = 0
        // Only text with exactly three parts is parsed, so "10:30" gives (0, 0, 0). A part that is
        // not a number makes toInt throw NumberFormatException.
        if (timeText.contains(":")) {
            val parts = timeText.split(":")
            if (parts.size == 3) {
                hour = parts[0].toInt()
                minute = parts[1].toInt()
                second = parts[2].toInt()
            }
        }
        return Triple(hour, minute, second)
    }

    fun formatEpochSecondsTime(epochSeconds: Long): String {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = epochSeconds * 1000
        // The time is formatted in the default time zone, from seconds scaled to milliseconds.
        return SimpleDateFormat("HH:mm:ss").format(calendar.time)
    }

    fun formatEpochSecondsDateTime(epochSeconds: Long): String {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = epochSeconds * 1000
        return SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(calendar.time)
    }

    /**
     * On ParseException the stack trace is printed and 0 is returned as the failure value.
     */
    fun parseEpochSeconds(dateTime: String): Long {
        val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        return try {
            val date: Date = formatter.parse(dateTime)
            date.time / 1000
        } catch (e: ParseException) {
            e.printStackTrace()
            0L
        }
    }

    fun formatEpochSecondsDate(epochSeconds: Long): String {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = epochSeconds * 1000
        return SimpleDateFormat("yyyy-MM-dd").format(calendar.time)
    }

    /**
     * Parse a "yyyy-MM-dd HH:mm:ss" string into (hour, minute, second). On parse failure, zeros.
     */
    fun splitDateTimeHms(datetime: String): Triple<Int, Int, Int> {
        // If parsing fails, the result stays (0, 0, 0); the fields are read in the local time
        // zone.
        val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        var hour = 0
        var minute = 0
        var second = 0
        try {
            val date = formatter.parse(datetime)
            val calendar = Calendar.getInstance()
            calendar.time = date
            hour = calendar.get(Calendar.HOUR_OF_DAY)
            minute = calendar.get(Calendar.MINUTE)
            second = calendar.get(Calendar.SECOND)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return Triple(hour, minute, second)
    }

    /**
     * pattern must accept two string arguments, minutes then seconds: "%s:%s" with 125 gives
     * "02:05".
     */
    fun formatMinutesSecondsPattern(pattern: String, timeSecond: Long): String {
        val min = timeSecond / 60
        val sec = timeSecond % 60
        val minute = if (min.toString().length < 2) "0$min" else min.toString()
        val second = if (sec.toString().length < 2) "0$sec" else sec.toString()
        return String.format(pattern, minute, second)
    }

    fun formatDateIso(date: Date): String {
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        return sdf.format(date)
    }

    fun formatDateTime(
        year: Int,
        month: Int,
        day: Int,
        hour: Int,
        minute: Int,
        second: Int
    ): String {
        val pattern = "yyyy-MM-dd HH:mm:ss"
        val dateFormat = SimpleDateFormat(pattern)
        // The components are left unpadded, such as "9:7:0". SimpleDateFormat parsing accepts
        // single-digit fields and formatting pads them, so the output ends "09:07:00". The month
        // is 1-based here.
        val dateString = "$year-$month-$day $hour:$minute:$second"
        var parsedDate: Date? = null
        try {
            parsedDate = dateFormat.parse(dateString)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return dateFormat.format(parsedDate)
    }

    fun formatDateTimeMinusMinutes(
        delayTime: Int,
        startYear: Int,
        startMonth: Int,
        startDay: Int,
        endHour: Int,
        endMinute: Int
    ): String {
        // Same computation, with the full date and time as output.
        return formatMinutesBefore(
            delayTime, startYear, startMonth, startDay, endHour, endMinute,
            "yyyy-MM-dd HH:mm:ss"
        )
    }

    fun formatTimeMinusMinutes(
        delayTime: Int,
        startYear: Int,
        startMonth: Int,
        startDay: Int,
        endHour: Int,
        endMinute: Int
    ): String {
        // Same computation, with only "HH:mm" as output.
        return formatMinutesBefore(
            delayTime, startYear, startMonth, startDay, endHour, endMinute,
            "HH:mm"
        )
    }

    /**
     * 주어진 연/월/일 시:분에서 minutes만큼 뺀 시각을 dateFormat으로 반환, 실패 시 ""
     */
    fun formatMinutesBefore(
        minutes: Int,
        startYear: Int,
        startMonth: Int,
        startDay: Int,
        endHour: Int,
        endMinute: Int,
        dateFormat: String
    ): String {
        // The text is unpadded and the month is 1-based; parsing with "yyyy-MM-dd HH:mm" accepts
        // single-digit fields.
        val dateString = "$startYear-$startMonth-$startDay $endHour:$endMinute"
        val dateFormatter = SimpleDateFormat("yyyy-MM-dd HH:mm")
        try {
            val calculatedDate = dateFormatter.parse(dateString)
            val calendar = Calendar.getInstance()
            calendar.time = calculatedDate
            // Subtracting can cross midnight and change the date: 00:10 minus 30 minutes gives
            // 23:40 of the previous day.
            calendar.add(Calendar.MINUTE, -minutes)

            // formatTimeMillis returns "" for a time at or before 0 milliseconds.
            return formatTimeMillis(calendar.timeInMillis, dateFormat)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }

    fun parseMillis(s: String): Long {
        val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        return try {
            // The result is epoch milliseconds; 0 is returned on ParseException.
            formatter.parse(s).getTime()
        } catch (e: ParseException) {
            e.printStackTrace()
            0L
        }
    }

    /**
     * Build a Date from components (month is 0-based as in Calendar).
     */
    fun getDateTime(
        year: Int,
        month: Int,
        day: Int,
        hour: Int,
        minute: Int,
        second: Int
    ): Date {
        val cal = Calendar.getInstance()
        cal.set(year, month, day, hour, minute, second)
        return cal.time
    }

    fun formatTimeMillis(timeMillis: Long, timeFormat: String): String {
        // Non-positive values, including the 0 that the parse helpers return on failure, give "".
        return if (timeMillis > 0) {
            val sdf = SimpleDateFormat(timeFormat)
            val date = Date()
            date.time = timeMillis
            sdf.format(date)
        } else ""
    }

    fun parseDateOrNull(value: String, pattern: String): Date? {
        return try {
            // DateFormat.parse reads from the start and may ignore trailing text, so a longer
            // string whose start matches pattern still parses. Any exception gives null.
            SimpleDateFormat(pattern, Locale.getDefault()).parse(value)
        } catch (e: Exception) {
            null
        }
    }

    fun is24HourFormat(context: Context): Boolean {
        // This follows the device's 12- or 24-hour setting for context.
        return DateFormat.is24HourFormat(context)
    }

    /**
     * Days since 1970-01-01, rounded up.
     */
    fun getEpochDay(): Long {
        // 86_400_000 is the number of milliseconds in a day. The count is in UTC days, not local
        // ones, and a time exactly on a day boundary is not rounded up.
        val day = System.currentTimeMillis() / 86_400_000L
        return if (System.currentTimeMillis() % 86_400_000L > 0) day + 1 else day
    }

    fun getNextEpochDay(): Long {
        return getEpochDay() + 1L
    }

    /**
     * rawTime 날짜의 지정 시:분이 아직 오지 않았는지 확인. 지정 시각이 rawTime 시각 이전(또는 같음)이면 다음 날 기준
     */
    fun isUpcomingTime(rawTime: String, launcherHour: Int, launcherMinute: Int): Boolean {
        // If parseMillis fails, it returns 0 and date becomes the epoch instant.
        val date: Date = Date(DateUtils.parseMillis(rawTime))
        val (launcherYear, launcherMonth, launcherDay) = DateUtils.getYearMonthDay(date)
        val (launcherHourActual, launcherMinuteActual) = DateUtils.getHourMinuteSecond(date)

        // formatDateTime normalises the text to "yyyy-MM-dd HH:mm:ss" with a 1-based month.
        // Parsing it with "yyyy-MM-dd HH:mm" reads the leading part and ignores the trailing
        // seconds.
        val dateOfLauncher = parseDateOrNull(
            DateUtils.formatDateTime(
                launcherYear,
                launcherMonth,
                launcherDay,
                launcherHour,
                launcherMinute,
                0
            ),
            "yyyy-MM-dd HH:mm"
        )

        // If the target hour and minute come later in the day than rawTime's own time, that
        // same-day moment is checked against now. Otherwise the next day's moment is checked:
        // rawTime at 22:00 with a target of 07:00 tests 07:00 of the following day.
        return if (launcherHour > launcherHourActual ||
            (launcherHour == launcherHourActual && launcherMinute > launcherMinuteActual)
        ) {
            dateOfLauncher != null && dateOfLauncher.after(Date())
        } else {
            val dateOfLauncherTomorrow = Calendar.getInstance().apply {
                time = dateOfLauncher
                add(Calendar.DAY_OF_YEAR, 1)
            }
            dateOfLauncherTomorrow.time.after(Date())
        }
    }

    /**
     * Return true only if supplied y/m/d is today.
     */
    fun isTodayYmd(y: Int, m: Int, d: Int): Boolean {
        try {
            val date = Date()
            val cal = Calendar.getInstance()
            cal.time = date
            val year = cal.get(Calendar.YEAR)
            val month = cal.get(Calendar.MONTH) + 1
            val day = cal.get(Calendar.DAY_OF_MONTH)
            // y, m and d are compared with today's fields, and m is 1-based.
            if (year == y && month == m && day == d) return true
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    fun isToday(date: Date): Boolean {
        val calendar = Calendar.getInstance()
        calendar.time = date

        val year = calendar.get(Calendar.YEAR)
        // The month is converted to 1-based to match what isTodayYmd expects.
        val month = calendar.get(Calendar.MONTH) + 1
        val day = calendar.get(Calendar.DAY_OF_MONTH)

        return isTodayYmd(year, month, day)
    }

    // 생년월일("yyyy-MM-dd") 기준 만 16세 이상인지 확인
    fun isAdult(birth: String): Boolean {
        val sdf = SimpleDateFormat("yyyy-MM-dd")
        var bir: Date? = null
        try {
            bir = sdf.parse(birth)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val now = Calendar.getInstance()
        val birthCalendar = Calendar.getInstance()
        // A birth string that fails to parse returns false.
        birthCalendar.time = bir ?: return false

        val yearDiff = now[Calendar.YEAR] - birthCalendar[Calendar.YEAR]
        // The ladder compares years, then months, then days, so someone who turns exactly 16
        // counts from the birthday itself: a dayDiff of 0 gives true.
        if (yearDiff > 16) {
            return true
        } else if (yearDiff < 16) {
            return false
        } else if (yearDiff == 16) {
            val monthDiff = now[Calendar.MONTH] - birthCalendar[Calendar.MONTH]
            if (monthDiff > 0) {
                return true
            } else if (monthDiff < 0) {
                return false
            } else if (monthDiff == 0) {
                val dayDiff = now[Calendar.DAY_OF_MONTH] - birthCalendar[Calendar.DAY_OF_MONTH]
                return dayDiff >= 0
            }
        }
        return false
    }

    fun isTimeAfter(timeAfter: String, timeBefore: String, format: String): Boolean {
        val simpleDateFormat = SimpleDateFormat(format)
        val dateTimeAfter: Date = simpleDateFormat.parse(timeAfter)
        val dateTimeBefore: Date = simpleDateFormat.parse(timeBefore)

        // Equal times give false. Both strings use the same format, and a mismatch throws
        // ParseException.
        return dateTimeAfter.after(dateTimeBefore)
    }

    /**
     * padStart never truncates, so 7 gives "07" and 123 stays "123".
     */
    fun padTwoDigits(value: Long): String = value.toString().padStart(2, '0')

}
