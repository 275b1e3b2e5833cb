/*
 * Checks what StepsRespData.build makes of hand-made step rows per week, month and year, and that
 * the sleep duration score drops past ten hours. It also checks that the step and heart rate
 * detail screens show their empty state. That part needs a guest login, so stored rows and screen
 * reads share one user and device.
 */
package com.valrevo.health

import android.view.View
import app.sleep.SleepScoreCalculator
import com.valrevo.BackendStandIn
import com.valrevo.database.entities.DBStepsBean
import com.valrevo.heartrate.HeartrateDetailsActivity
import com.valrevo.heartrate.fragment.HeartrateWeekFragment
import com.valrevo.idleUntil
import com.valrevo.state.bean.StepsRespData
import com.valrevo.step.StepDetailsActivity
import com.valrevo.step.fragment.StepsDayFragment
import com.valrevo.step.fragment.StepsMonthFragment
import com.valrevo.step.fragment.StepsWeekFragment
import com.valrevo.step.fragment.StepsYearFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.util.Calendar

/** The rules the detail charts rest on: bucketing by day, week, month and year, sums and averages, empty data. */
@RunWith(RobolectricTestRunner::class)
class HealthRulesTest {

    companion object {
        /**
         * Starts the backend once for the class, because the guest login in the last test needs
         * it.
         */
        @BeforeClass @JvmStatic fun server() { BackendStandIn.start() }
    }

    /**
     * Builds a row for the session's device and user, read at call time, so rows made after
     * guestLogin belong to the account the screens load.
     */
    private fun row(y: Int, m: Int, d: Int, step: Int, cal: Int = 0) = DBStepsBean(0, currentDevice, currentUser, y, m, d).also { it.step = step; it.cal = cal }

    /**
     * clear() drops the time of day and Calendar months start at 0, so date(2024, 3, 6) is
     * midnight of 6 March 2024.
     */
    private fun date(y: Int, m: Int, d: Int) = Calendar.getInstance().apply { clear(); set(y, m - 1, d) }.time

    @Test
    fun weekSumsAllDaysAndAveragesOverActiveDaysOnly() {
        // 2024-03-04 is a Monday; the Tuesday without steps is no active day.
        val data = StepsRespData.build(listOf(row(2024, 3, 4, 3000, 100), row(2024, 3, 5, 0), row(2024, 3, 6, 1001, 51)), "week", date(2024, 3, 6))
        assertEquals(listOf(3000, 0, 1001, 0, 0, 0, 0), data.records!!.map { it.step_count })
        assertEquals("2024-03-04", data.records!![0].date)
        // Worked numbers: 3000 + 0 + 1001 = 4001. Two days have steps, so 4001 / 2 = 2000.5 and
        // calories 151 / 2 = 75.5, and both are expected cut down, not rounded.
        assertEquals(4001, data.meta!!.total_step)
        assertEquals(2000, data.meta!!.avg_step)
        assertEquals(75, data.meta!!.avg_total_cal)
    }

    @Test
    fun monthHasOneSlotPerDayAndYearOnePerMonth() {
        val month = StepsRespData.build(listOf(row(2024, 2, 29, 700)), "month", date(2024, 2, 10))
        // February 2024 has 29 days, so the month has 29 slots and the row of the 29th fills the
        // last one.
        assertEquals(29, month.records!!.size)
        assertEquals(700, month.records!!.last().step_count)
        val year = StepsRespData.build(listOf(row(2024, 1, 1, 100), row(2024, 1, 15, 200), row(2024, 3, 3, 50)), "year", date(2024, 6, 1))
        assertEquals(listOf(300, 0, 50, 0, 0, 0, 0, 0, 0, 0, 0, 0), year.records!!.map { it.step_count })
        assertEquals("2024-03-01", year.records!![2].date)
        // 350 steps over the three days with steps is 116.67, cut to 116.
        assertEquals(116, year.meta!!.avg_step)
    }

    @Test
    fun theLongerTheOversleepTheLowerTheDurationScore() {
        // Durations in minutes, 600 to 840, which is ten to fourteen hours.
        val scores = (10..14).map { SleepScoreCalculator.durationScore(it * 60) }
        assertEquals(100, scores[0])
        assertEquals(scores.sortedDescending(), scores)
        assertTrue(scores[1] > scores[4])
    }

    @Test
    fun noRecordsGiveZeroTotalsAndEmptyPages() {
        val none = StepsRespData.build(emptyList(), "week", date(2024, 3, 6))
        // No rows give no slots at all, but meta still holds zero totals.
        assertNull(none.records)
        assertEquals(0, none.meta!!.total_step)
        guestLogin()
        val today = Calendar.getInstance()
        // The only stored row is on 1 January of last year, outside the current day, week, month
        // and year, so every tab must find nothing.
        store { getStepsDao().insert(row(today.y - 1, 1, 1, 5000)) }
        // All four tabs are selected first so that each page has loaded before its check.
        val steps = Robolectric.buildActivity(StepDetailsActivity::class.java).setup().get()
        (0..3).forEach { steps.showTab(it) }
        assertEquals(View.VISIBLE, steps.page<StepsDayFragment>().viewBinding.noDataText.visibility)
        assertEquals(View.VISIBLE, steps.page<StepsWeekFragment>().viewBinding.noDataText.visibility)
        assertEquals(View.VISIBLE, steps.page<StepsMonthFragment>().viewBinding.noDataText.visibility)
        assertEquals(View.VISIBLE, steps.page<StepsYearFragment>().viewBinding.noDataText.visibility)
        assertEquals("0 steps", steps.page<StepsWeekFragment>().viewBinding.totalStepsNumText.text.toString())
        val heart = Robolectric.buildActivity(HeartrateDetailsActivity::class.java).setup().get().also { it.showTab(1) }.page<HeartrateWeekFragment>()
        // With no heart rate data, the weekly average shows the invalid string instead of a
        // number.
        assertEquals(heart.getString(com.renrolin.aqfit.R.string.heartrate_invalid), heart.viewBinding.heartrateAvgTxt.text.toString())
    }
}
