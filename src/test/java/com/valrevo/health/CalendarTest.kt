/*
 * Stores 2500 steps for one day of the current month, opens the step screen and follows its
 * toolbar button to the calendar. It then taps that day's cell at touch coordinates worked out
 * from the grid's layout and hands the calendar's result back to the step screen. The checks cover
 * the result code and date the calendar returns, and the date and step total the day page then
 * shows.
 */
package com.valrevo.health

import android.view.MotionEvent
import app.date.DateUtils
import com.valrevo.BackendStandIn
import com.valrevo.calendarview.SimpleMonthAdapter
import com.valrevo.database.entities.DBStepsBean
import com.valrevo.frame.calendar.CalendarActivity
import com.valrevo.idleUntil
import com.valrevo.step.StepDetailsActivity
import com.valrevo.step.fragment.StepsDayFragment
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Calendar
import java.util.Date

/** F8: the calendar picks a day for the step screen's day page, which then shows that day's steps. */
@RunWith(RobolectricTestRunner::class)
class CalendarTest {

    companion object {
        @BeforeClass @JvmStatic fun server() { BackendStandIn.start() }
    }

    @Test
    fun pickedDayIsShownOnTheDayPage() {
        guestLogin()
        // Day 1 of the current month, or day 2 when d is 1, so the picked day never equals d.
        val picked = Calendar.getInstance().apply { set(Calendar.DAY_OF_MONTH, if (d == 1) 2 else 1) }
        store { getStepsDao().insert(DBStepsBean(0, currentDevice, currentUser, picked.y, picked.m, picked.d).also { it.step = 2500 }) }
        val steps = Robolectric.buildActivity(StepDetailsActivity::class.java).setup().get()
        // The condition never holds, so this only lets queued work run for the full wait before
        // the toolbar is tapped.
        idleUntil(1000) { false }
        steps.viewBinding.toolbar.tvToolbarRight.performClick()
        val request = shadowOf(steps).peekNextStartedActivityForResult()
        assertEquals(CalendarActivity::class.java.name, request.intent.component!!.className)
        val calendar = Robolectric.buildActivity(CalendarActivity::class.java, request.intent).setup().get()
        idleUntil(1000) { false }

        // Tap the picked day in its month's grid (title 44dp, weekday row 28dp, rows of 44dp, 7 columns from Sunday).
        val list = calendar.viewBinding.calendarView
        val month = list.layoutManager!!.findViewByPosition((list.adapter as SimpleMonthAdapter).positionOf(picked))!!
        val dp = month.resources.displayMetrics.density
        // The first of the month's weekday counted from Sunday, plus the day minus one, gives the
        // cell's index; a month starting on a Wednesday (DAY_OF_WEEK 4) puts day 1 at index 3,
        // column 3 of row 0.
        val index = (picked.clone() as Calendar).apply { set(Calendar.DAY_OF_MONTH, 1) }.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY + picked.d - 1
        val x = month.width / 7f * (index % 7 + 0.5f)
        // Centre of the cell's row: 44 + 28 + 22 = 94 dp down for row 0, and 44 dp more for each
        // later row.
        val y = (44 + 28 + 44 * (index / 7) + 22) * dp
        month.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0))
        // A down and an up at the same point, 10 ms apart, make the tap.
        month.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0))

        assertEquals(2, shadowOf(calendar).resultCode)
        val date = shadowOf(calendar).resultIntent.getSerializableExtra("select_date") as Date
        assertEquals(DateUtils.formatDateIso(picked.time), DateUtils.formatDateIso(date))
        // The step screen gets the same code 2 and the intent carrying select_date, as the
        // calendar set them.
        shadowOf(steps).receiveResult(request.intent, 2, shadowOf(calendar).resultIntent)
        idleUntil(2000) { false }
        val day = steps.page<StepsDayFragment>()
        assertEquals(DateUtils.formatDateIso(picked.time).replace("-", "."), day.viewBinding.dayText.text.toString())
        assertEquals("2500 steps", day.viewBinding.totalStepsNumText.text.toString())
    }
}
