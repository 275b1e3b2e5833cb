/*
 * Scores a night's sleep from minute counts and classifies sleep figures into small integer codes.
 * Duration is scored by whole hours. Deep, light and REM sleep are scored by their share of the
 * total, using piecewise linear rules. Shares are computed with BigDecimal at a fixed scale and
 * then turned into Float, so scores change in steps set by that rounding. overallScore weights the
 * four scores equally, passing duration as the total for every stage. The remaining helpers map
 * stage ratios, duration and bedtime to group codes, turn minute counts into percentages, and
 * average clock times across midnight.
 */
package app.sleep

import app.date.DateUtils
import java.math.BigDecimal

object SleepScoreCalculator {

    /**
     * Example: 330 min gives hour 5 and minute 30, so 100-20-10 = 70; 765 min gives hour 12, so
     * 100-40-20 = 40; 6–10 h keeps 100; exactly 900 min (15:00) passes the range check and scores
     * 100.
     */
    fun durationScore(duration: Int): Int {
        if (duration == 0) return 0
        var score = 100
        val hour = duration/60
        val minute = duration%60

        if (hour < 6) {
            score -= (6 - hour) * 20
            if (minute >= 30) {
                score -= 10
            }
        }

        if (hour in 11..14) {
            score -= (hour - 10) * 20
            if (minute >= 30){
                score -= 20
            }else{
                score -= 10
            }
        }

        //判断总睡眠时间是否在1小时-15小时之间
        if ((hour in 1..14) || (hour == 15 && minute <= 0)) {

        } else {
            score = 0
        }

        return if(score >= 0) score else 0
    }

    fun deepSleepScore(deepSleep: Int, totalSleep: Int): Int {
        if (totalSleep == 0) return 0
        var score = 100
        // The ratio is truncated to one decimal, so 180/400 = 0.45 becomes 0.4 and scores 100-5 =
        // 95; at 0.3 or below it stays 100.
        val scale = BigDecimal(deepSleep).divide(BigDecimal(totalSleep), 1, BigDecimal.ROUND_DOWN).toFloat()

        val b1 = BigDecimal(scale.toString())
        val b2 = BigDecimal(0.3f.toString())
        var difference = b1.subtract(b2)
        if (scale > 0.3f && scale <= 0.5f) {
            score = 100 - (difference.toFloat() * 5 * 10).toInt()
        }

        val b3 = BigDecimal(scale.toString())
        val b4 = BigDecimal(0.5f.toString())
        difference = b3.subtract(b4)
        // Above 0.5 the score starts from 90 and falls 16 per 0.1, e.g. 0.7 → 90-32 = 58.
        if (scale > 0.5f) {
            score = 90 - (difference.toFloat() * 16 * 10).toInt()
        }
        return if(score >= 0) score else 0
    }

    fun lightSleepScore(lightSleep: Int, totalSleep: Int): Int {
        if (totalSleep == 0) return 0
        var score = 100
        var difference = 0.0f
        // The ratio is rounded half-even to two decimals; example scores: 0.10 → 80-40 = 40, 0.40
        // → 80+10 = 90.
        val scale = BigDecimal(lightSleep).divide(BigDecimal(totalSleep), 2, BigDecimal.ROUND_HALF_EVEN).toFloat()
        if (scale <= 0.2f) {
            val b1 = BigDecimal(0.2f.toString())
            val b2 = BigDecimal(scale.toString())
            difference = b1.subtract(b2).toFloat()
            score = 80 - (difference * 4 * 100).toInt()
        }

        val b3 = BigDecimal(scale.toString())
        val b4 = BigDecimal(0.2f.toString())
        difference = b3.subtract(b4).toFloat()
        if (scale > 0.2f && scale <= 0.6f) {
            score = 80 + (difference * 5 * 10).toInt()
        }

        val b5 = BigDecimal(0.8f.toString())
        val b6 = BigDecimal(scale.toString())
        difference = b5.subtract(b6).toFloat()

        // This branch keeps the initial 100, so 0.70 → 100-(0.10×500) = 50 and 0.79 → 95, while
        // anything above 0.8 drops to 0.
        if (scale > 0.6f && scale <= 0.8f) {
            score -= (difference * 5 * 100).toInt()
        }

        if (scale > 0.8f) {
            score = 0
        }
        return if(score >= 0) score else 0
    }

    /**
     * Example: 0.05 → 90-40 = 50; 0.15 → 100; 0.15–0.25 stays 100; 0.26 → 100-8 = 92; 0.40 → 90-45
     * = 45; above 0.5 → 0.
     */
    fun remSleepScore(remSleep: Int, totalSleep: Int): Int {
        if (totalSleep == 0) return 0
        var score = 100
        var difference = 0.0f
        val scale = BigDecimal(remSleep).divide(BigDecimal(totalSleep), 2, BigDecimal.ROUND_HALF_EVEN).toFloat()
        if (scale <= 0.1f) {
            val b1 = BigDecimal(0.1f.toString())
            val b2 = BigDecimal(scale.toString())
            difference = b1.subtract(b2).toFloat()
            score = 90 - (difference * 8 * 100).toInt()
        }

        val b3 = BigDecimal(scale.toString())
        val b4 = BigDecimal(0.1f.toString())
        difference = b3.subtract(b4).toFloat()
        if (scale > 0.1f && scale <= 0.15f) {
            score = 90 + (difference * 2 * 100).toInt()
        }

        if (scale > 0.25f && scale <= 0.3f) {
            val b7 = BigDecimal(0.3f.toString())
            val b8 = BigDecimal(scale.toString())
            difference = b7.subtract(b8).toFloat()
            score -= (difference * 2 * 100).toInt()
        }

        val b5 = BigDecimal(0.5f.toString())
        val b6 = BigDecimal(scale.toString())
        difference = b5.subtract(b6).toFloat()
        if (scale > 0.3f && scale <= 0.5f) {
            // 4.5 is a Double, so this product is a Double before truncation.
            score = 90 - (difference * 4.5 * 100).toInt()
        }

        if (scale > 0.5f) {
            score = 0
        }
        return score
    }

    fun overallScore(duration: Int, deepSleep: Int, lightSleep: Int, remSleep: Int): Int {
        val weight: Float = 0.25f
        // The four scores are summed and multiplied by 0.25, then rounded half-even, e.g.
        // 70+95+90+100 = 355 → 88.75 → 89.
        return BigDecimal(weight.toString()).multiply(BigDecimal((durationScore(duration) + deepSleepScore(deepSleep, duration) + lightSleepScore(lightSleep, duration) + remSleepScore(remSleep, duration)).toString())).setScale(0, BigDecimal.ROUND_HALF_EVEN).toInt()
    }

    /**
     * 20–60 inclusive gives 1, below 20 gives 2, above 60 gives 3.
     */
    fun deepSleepRatioType(ratio: Int): Int {
        if (ratio in 20..60) {
            return 1
        } else if(ratio < 20) {
            return 2
        }
        return 3
    }

    fun lightSleepRatioType(ratio: Int): Int {
        if (ratio <= 55) {
            return 1
        }
        return 2
    }

    fun eyeMoveRatioType(ratio: Int): Int {
        if (ratio <= 30) {
            return 1
        }
        return 2
    }

    fun durationGroup(duration: Int): Int {
        //判断总睡眠时间分为三组
        val hour = duration/60
        return when {
            hour < 6 -> 2
            // Under 6 h gives 2, 6–10 h gives 1, and 11 h or more gives 3.
            hour in 6..10 -> 1
            else -> 3
        }
    }

    fun sleepStageRatios(totalSleep: Int, lightSleep: Int, deepSleep: Int, remSleep: Int, awakeDuration: Int): Map<String, Int> {
        val result: MutableMap<String, Int> = HashMap()
        val lightRatio = ratioPercent(lightSleep, totalSleep, awakeDuration)
        val deepRatio = ratioPercent(deepSleep, totalSleep, awakeDuration)
        ratioPercent(remSleep, totalSleep, awakeDuration)
        result["lightSleepRatio"] = lightRatio
        result["deepSleepRatio"] = deepRatio
        // The REM share is the remainder, so the three values always sum to 100.
        result["eyeMoveSleepRatio"] = 100 - lightRatio - deepRatio
        return result
    }

    /**
     * The share is rounded to two decimals, divided by awakeDuration (treated as 1 when zero),
     * then scaled: 120/400 → 0.30 → 30 when awake is 0, but 3 when awake is 10.
     */
    fun ratioPercent(numerator: Int, denominator: Int, awakeDuration: Int): Int {
        return if (denominator == 0) {
            0
        } else BigDecimal(numerator).divide(BigDecimal(denominator), 2, BigDecimal.ROUND_HALF_EVEN).divide(BigDecimal(if (awakeDuration == 0) 1 else awakeDuration), 2, BigDecimal.ROUND_HALF_EVEN).multiply(BigDecimal("100")).toInt()
    }

    fun bedtimeType(sleepTime: String?): Int {
        if (sleepTime == null || sleepTime.isEmpty()) return 0
        val time = DateUtils.parseTime(sleepTime)
        val minutes = time.first * 60 + time.second
        return when {
            // first is treated as hours, so 780–1320 is 13:00 through 22:00 inclusive; null or
            // empty input returns 0.
            minutes in 780..1320 -> 1
            else -> 2
        }
    }

    fun averageClockTime(timeValues: List<String>): String? {
        if (timeValues.isEmpty()) return null
        var totalMinutes = 0
        timeValues.forEach { timeValue ->
            if (timeValue.isEmpty()) return@forEach
            var time = DateUtils.splitDateTimeHms(timeValue)
            var hour = time.first
            var min = time.second
            // Hours before noon are shifted by 24 so after-midnight times average with evening
            // ones: 23:00 and 01:00 give 1380 and 1500 → 1440, passed on as hour 24, minute 0.
            if (hour < 12) {
                hour = hour.plus(24)
            }
            totalMinutes += hour * 60 + min
        }

        // Empty strings are skipped and left out of the count; maxOf avoids dividing by zero when
        // every value is empty.
        val average = totalMinutes / maxOf(1, timeValues.count { it.isNotEmpty() })
        val lastTime = timeValues.lastOrNull()
        // The date comes from the last value when it is non-empty, otherwise from today's date.
        return DateUtils.formatWithTimeOfDay(lastTime?.takeIf { it.isNotEmpty() } ?: DateUtils.getTodayDate(), average/60, average%60)
    }
}
