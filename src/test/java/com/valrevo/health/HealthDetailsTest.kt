/*
 * Signs in as a guest before each test, stores health records in Room for days inside and outside
 * the current week, and opens each metric's detail screen on its week tab (index 1). One check
 * uses the day tab (index 0) and one the year tab (index 3). Charts are read as their bar entries,
 * and the labels are checked against averages, ranges and shares worked out from the stored
 * numbers. Monday and Sunday of the week come from mondayPlus(0) and mondayPlus(6); mondayPlus(-1)
 * and mondayPlus(7) fall outside it.
 */
package com.valrevo.health

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.github.mikephil.charting.charts.BarLineChartBase
import com.github.mikephil.charting.data.BarEntry
import com.renrolin.aqfit.R
import com.valrevo.BackendStandIn
import com.valrevo.calorie.CalorieDetailsActivity
import com.valrevo.calorie.fragment.CalorieWeekFragment
import com.valrevo.database.entities.DBHeartBean
import com.valrevo.database.entities.DBSleepBean
import com.valrevo.database.entities.DBSpoBean
import com.valrevo.database.entities.DBStepsBean
import com.valrevo.database.entities.DBStressBean
import com.valrevo.heartrate.HeartrateDetailsActivity
import com.valrevo.heartrate.fragment.HeartrateWeekFragment
import com.valrevo.heartrate.fragment.HeartrateYearFragment
import com.valrevo.idleUntil
import com.valrevo.sleep.SleepDetailsActivity
import com.valrevo.sleep.fragment.SleepWeekFragment
import com.valrevo.spo.SpoDetailsActivity
import com.valrevo.spo.fragment.SpoDayFragment
import com.valrevo.spo.fragment.SpoWeekFragment
import com.valrevo.step.StepDetailsActivity
import com.valrevo.step.fragment.StepsWeekFragment
import com.valrevo.stress.StressDetailsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.util.Calendar

/**
 * F2-F7: records stored in Room (as a guest, so the local store is read) show on the week page
 * of the screen that owns them, each in its day's slot; a record of the week before stays out.
 */
@RunWith(RobolectricTestRunner::class)
class HealthDetailsTest {

    companion object {
        @BeforeClass @JvmStatic fun server() { BackendStandIn.start() }
    }

    @Before
    fun guest() {
        guestLogin()
    }

    /** Opens the screen on its week tab. */
    private fun <A : FragmentActivity> open(cls: Class<A>): A =
        Robolectric.buildActivity(cls).setup().get().also { it.showTab(1) }

    private fun text(view: TextView) = view.text.toString()

    /**
     * Every entry of the chart's first data set, in order, read as bars.
     */
    private fun bars(chart: BarLineChartBase<*>): List<BarEntry> =
        chart.data.getDataSetByIndex(0).let { set -> (0 until set.entryCount).map { set.getEntryForIndex(it) as BarEntry } }

    /**
     * Inserts one steps row for the day, holding the given steps and calories.
     */
    private fun steps(day: Calendar, step: Int, cal: Int) =
        store { getStepsDao().insert(DBStepsBean(0, currentDevice, currentUser, day.y, day.m, day.d).also { it.step = step; it.cal = cal }) }

    @Test
    fun stepsOfTheWeekShowPerDay() {
        steps(mondayPlus(0), 3000, 120)
        steps(mondayPlus(6), 4000, 160)
        // The Sunday before this week; its 9999 steps must not show anywhere on the page.
        steps(mondayPlus(-1), 9999, 400)
        val week = open(StepDetailsActivity::class.java).page<StepsWeekFragment>()
        val bars = bars(week.viewBinding.barChart)
        assertEquals(7, bars.size)
        // One bar per day from Monday to Sunday, so 3000 leads and 4000 ends the list.
        assertEquals(listOf(3000f, 0f, 0f, 0f, 0f, 0f, 4000f), bars.map { it.y })
        assertEquals("7000 steps", text(week.viewBinding.totalStepsNumText))
        // Total is 3000 + 4000 = 7000; the highest day is Sunday's 4000.
        assertEquals("4000 steps", text(week.viewBinding.highestStepsNumText))
    }

    @Test
    fun caloriesOfTheWeekShowPerDayWithTheirAverage() {
        steps(mondayPlus(0), 3000, 120)
        steps(mondayPlus(6), 4000, 160)
        // Next Monday, outside the week, so its 999 kcal stays out.
        steps(mondayPlus(7), 5000, 999)
        val week = open(CalorieDetailsActivity::class.java).page<CalorieWeekFragment>()
        assertEquals(listOf(120f, 0f, 0f, 0f, 0f, 0f, 160f), bars(week.viewBinding.calorieChart).map { it.y })
        // (120 + 160) / 2 = 140, the mean over the two days with data rather than over all seven.
        assertEquals("140 kcal", text(week.viewBinding.avgCalorieText))
    }

    @Test
    fun heartRatesOfTheWeekGiveAverageRangeAndResting() {
        // Monday holds readings 60 and 80 with a resting rate of 55; Sunday below holds 100 with
        // 65.
        store { heartrateDao.insert(DBHeartBean(0, currentDevice, currentUser, 480, mondayPlus(0).y, mondayPlus(0).m, mondayPlus(0).d).also {
            it.records = """[{"offset":0,"data":60},{"offset":10,"data":80}]"""; it.silent_heart_rate = 55
        }) }
        store { heartrateDao.insert(DBHeartBean(0, currentDevice, currentUser, 600, mondayPlus(6).y, mondayPlus(6).m, mondayPlus(6).d).also {
            it.records = """[{"offset":0,"data":100}]"""; it.silent_heart_rate = 65
        }) }
        val week = open(HeartrateDetailsActivity::class.java).page<HeartrateWeekFragment>()
        // Average (60 + 80 + 100) / 3 = 80, range 60 to 100, resting (55 + 65) / 2 = 60.
        assertEquals(String.format(week.getString(R.string.sport_chart_times_per_minute), 80), text(week.viewBinding.heartrateAvgTxt))
        assertEquals(String.format(week.getString(R.string.heartrate_range), 60, 100), text(week.viewBinding.heartrateRangeTxt))
        assertEquals(String.format(week.getString(R.string.sport_chart_times_per_minute), 60), text(week.viewBinding.heartrateRestingTxt))
    }

    @Test
    fun aLastDayWithOnlyItsRestingRateKeepsTheWeeksRange() {
        store { heartrateDao.insert(DBHeartBean(0, currentDevice, currentUser, 480, mondayPlus(0).y, mondayPlus(0).m, mondayPlus(0).d).also {
            it.records = """[{"offset":0,"data":60},{"offset":10,"data":80}]"""; it.silent_heart_rate = 55
        }) }
        store { heartrateDao.insert(DBHeartBean(0, currentDevice, currentUser, 600, mondayPlus(6).y, mondayPlus(6).m, mondayPlus(6).d).also {
            // Only a resting rate, no readings.
            it.silent_heart_rate = 65
        }) }
        val week = open(HeartrateDetailsActivity::class.java).page<HeartrateWeekFragment>()
        // Sunday has no readings, so the range stays 60 to 80 from Monday alone.
        assertEquals(String.format(week.getString(R.string.heartrate_range), 60, 80), text(week.viewBinding.heartrateRangeTxt))
    }

    @Test
    fun aLastMonthWithOnlyRestingRatesKeepsTheYearsRange() {
        val year = Calendar.getInstance().y
        // 10 January holds readings; 10 February below holds only a resting rate.
        store { heartrateDao.insert(DBHeartBean(0, currentDevice, currentUser, 480, year, 1, 10).also {
            it.records = """[{"offset":0,"data":60},{"offset":10,"data":80}]"""; it.silent_heart_rate = 55
        }) }
        store { heartrateDao.insert(DBHeartBean(0, currentDevice, currentUser, 600, year, 2, 10).also { it.silent_heart_rate = 65 }) }
        // Tab 3 is the year page; the range stays 60 to 80 from January's readings.
        val page = open(HeartrateDetailsActivity::class.java).also { it.showTab(3) }.page<HeartrateYearFragment>()
        assertEquals(String.format(page.getString(R.string.heartrate_range), 60, 80), text(page.viewBinding.heartrateRangeTxt))
    }

    @Test
    fun eachHourOfTheDayDrawsItsOwnBloodOxygenRange() {
        // Today at 00:00:00 local time, the base for the readings' offsets.
        val today = Calendar.getInstance().apply { set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0) }
        val midnight = today.timeInMillis / 1000
        store { getSpoDao().insert(DBSpoBean(0, currentDevice, currentUser, today.y, today.m, today.d).also {
            // Minute offsets 120 and 150 fall at 02:00 and 02:30, 1200 and 1230 at 20:00 and
            // 20:30, so each hour holds two readings.
            it.records = listOf(120 to 95, 150 to 98, 1200 to 90, 1230 to 99)
                .joinToString(",", "[", "]") { (minute, spo) -> """{"utc_seconds":${midnight + minute * 60},"spo2_val":$spo}""" }
        }) }
        val chart = open(SpoDetailsActivity::class.java).also { it.showTab(0) }.page<SpoDayFragment>().viewBinding.spoChart
        // The chart is measured and laid out at 1000 x 600 by hand, so it has a size to draw at.
        chart.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY))
        chart.layout(0, 0, 1000, 600)
        val rangeColor = chart.context.getColor(R.color.spo_chart_line)
        val heights = mutableListOf<Float>()
        // The canvas only records the height of each rectangle drawn in the range colour; nothing
        // is painted.
        chart.draw(object : Canvas(Bitmap.createBitmap(1000, 600, Bitmap.Config.ARGB_8888)) {
            override fun drawRect(left: Float, top: Float, right: Float, bottom: Float, paint: Paint) {
                if (paint.color == rangeColor) heights += bottom - top
            }
        })
        // 02:00 spans 95 to 98 and 20:00 spans 90 to 99, so the second bar is 10 / 4 as tall.
        assertEquals(2, heights.size)
        assertEquals(2.5f, heights[1] / heights[0], 0.01f)
    }

    @Test
    fun bloodOxygenOfTheWeekIsWeightedBySamples() {
        val monday = mondayPlus(0).timeInMillis / 1000
        store { getSpoDao().insert(DBSpoBean(0, currentDevice, currentUser, mondayPlus(0).y, mondayPlus(0).m, mondayPlus(0).d).also {
            it.records = """[{"utc_seconds":${monday + 3600},"spo2_val":96},{"utc_seconds":${monday + 7200},"spo2_val":98}]"""
        }) }
        store { getSpoDao().insert(DBSpoBean(0, currentDevice, currentUser, mondayPlus(6).y, mondayPlus(6).m, mondayPlus(6).d).also {
            it.records = """[{"utc_seconds":${monday + 6 * 86400 + 3600},"spo2_val":90}]"""
        }) }
        val week = open(SpoDetailsActivity::class.java).page<SpoWeekFragment>()
        // Weighted by samples: (96 + 98 + 90) / 3 = 94.67, shown as 94%; averaging the days'
        // means, 97 and 90, would give 93.5.
        assertEquals("94%", text(week.viewBinding.avgSpoTxt))
        assertEquals("90% - 98%", text(week.viewBinding.spoRangeTxt))
        // heartrateResting on this page shows the number of readings, here three.
        assertEquals("Measured 3 times", text(week.viewBinding.heartrateRestingTxt))
    }

    @Test
    fun stressOfTheWeekGivesAverageAndLevelShares() {
        val monday = mondayPlus(0).timeInMillis / 1000
        store { getStressDao().insert(DBStressBean(0, currentDevice, currentUser, mondayPlus(0).y, mondayPlus(0).m, mondayPlus(0).d).also {
            it.records = """[{"utc_seconds":${monday + 600},"value":20},{"utc_seconds":${monday + 1200},"value":50}]"""
        }) }
        store { getStressDao().insert(DBStressBean(0, currentDevice, currentUser, mondayPlus(6).y, mondayPlus(6).m, mondayPlus(6).d).also {
            it.records = """[{"utc_seconds":${monday + 6 * 86400},"value":85},{"utc_seconds":${monday + 6 * 86400 + 60},"value":85}]"""
        }) }
        val activity = open(StressDetailsActivity::class.java)
        val week = activity.pageWithArg("week") as com.valrevo.stress.fragment.StressFragment
        // (20 + 50 + 85 + 85) / 4 = 60.
        assertTrue(text(week.viewBinding.tvStressValue).startsWith("60"))
        week.viewBinding.stressLevelLayout.run {
            // Of four readings, 20 counts as relaxed, 50 as normal and both 85s as high: 25%, 25%,
            // 0%, 50%.
            assertEquals(listOf("25%", "25%", "0%", "50%"), listOf(tvStressLevelRelexValue, tvStressLevelNormalValue, tvStressLevelMediumValue, tvStressLevelHighValue).map(::text))
        }
    }

    @Test
    fun stressSharesRoundedUpStillAddUpTo100() {
        val monday = mondayPlus(0).timeInMillis / 1000
        // One, one, one and three of six readings round to 17 + 17 + 17 + 50; the point too many
        // comes off the largest share.
        store { getStressDao().insert(DBStressBean(0, currentDevice, currentUser, mondayPlus(0).y, mondayPlus(0).m, mondayPlus(0).d).also {
            // Six readings 10 minutes apart from 00:10; the expected shares put 20, 40 and 70 in
            // one level each and 85, 90 and 95 in high.
            it.records = listOf(20, 40, 70, 85, 90, 95).mapIndexed { i, v -> """{"utc_seconds":${monday + 600 * (i + 1)},"value":$v}""" }.joinToString(",", "[", "]")
        }) }
        val week = open(StressDetailsActivity::class.java).pageWithArg("week") as com.valrevo.stress.fragment.StressFragment
        week.viewBinding.stressLevelLayout.run {
            assertEquals(listOf("17%", "17%", "17%", "49%"), listOf(tvStressLevelRelexValue, tvStressLevelNormalValue, tvStressLevelMediumValue, tvStressLevelHighValue).map(::text))
        }
    }

    @Test
    fun sleepOfTheWeekStacksItsStagesPerNight() {
        // Stores one night whose total is the sum of its three stages, ending at hour 7.
        fun night(day: Calendar, deep: Int, light: Int, rem: Int) = store { getSleepDao().insert(
            DBSleepBean(0, null, currentDevice, currentUser, day.y, day.m, day.d).also {
                it.deep_sleep_minute = deep; it.light_sleep_minute = light; it.eye_move_sleep_minute = rem
                it.total_minute = deep + light + rem; it.end_time_hour = 7
            }) }
        night(mondayPlus(0), 120, 240, 60)
        night(mondayPlus(6), 150, 270, 60)
        // The night before this week's Monday; it must get no bar.
        night(mondayPlus(-1), 10, 10, 10)
        val week = open(SleepDetailsActivity::class.java).page<SleepWeekFragment>()
        val bars = bars(week.viewBinding.sleepBarchart)
        // Only the two nights in the week get bars, at x 1.5 and 7.5, six apart like Monday and
        // Sunday.
        assertEquals(listOf(1.5f, 7.5f), bars.map { it.x })
        // Stacked in the order deep, light, eye-move, with a fourth stage at 0.
        assertEquals(listOf(120f, 240f, 60f, 0f), bars[0].yVals.toList())
        assertEquals(listOf(150f, 270f, 60f, 0f), bars[1].yVals.toList())
    }
}
