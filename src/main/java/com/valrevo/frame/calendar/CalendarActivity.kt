/*
 * Date-picker screen, reached at /calendar/activity, that returns the chosen day to its caller.
 * initView sets the toolbar's back action and shows today's date. It then gives the calendar view
 * a controller that allows days from one year ago through the end of the current year, and calls
 * refresh. Picking a day stores it under "select_date" and finishes with result code 2.
 */
package com.valrevo.frame.calendar

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.valrevo.calendarview.DatePickerController
import com.valrevo.calendarview.SimpleMonthAdapter
import com.valrevo.databinding.ActivityCalendarBinding
import app.date.DateUtils
import java.util.Calendar
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
@Route(path = "/calendar/activity")
class CalendarActivity :
    Hilt_CalendarActivity<CalendarViewModel, ActivityCalendarBinding>() {

    override fun createBinding(): ActivityCalendarBinding {
        return ActivityCalendarBinding.inflate(layoutInflater)
    }

    override fun initView() {
        viewBinding.toolbar.setBackAction { onBackClick(it) }
        viewBinding.todayText.text = DateUtils.getTodayDotted()
        viewBinding.calendarView.setController(object : DatePickerController {
            override fun onDayOfMonthSelected(year: Int, month: Int, day: Int) {
                val select = DateUtils.getDate(year, month, day)
                val intent = Intent()
                intent.putExtra("select_date", select)
                // Callers must check for result code 2, not RESULT_OK, before reading
                // "select_date".
                setResult(2, intent)
                finish()
            }

            override fun onDateRangeSelected(selectedDays: SimpleMonthAdapter.SelectedDays<SimpleMonthAdapter.CalendarDay>) {}
            override fun getMinDate(): Calendar {
                val startDate = Calendar.getInstance()
                // The minimum is today's date moved back one year, so the earliest selectable day
                // shifts each day the screen is opened.
                startDate.add(Calendar.YEAR, -1)
                return startDate
            }

            override fun getMaxYear(): Int {
                return Calendar.getInstance()[Calendar.YEAR]
            }
        })
        viewBinding.calendarView.refresh()
    }

    override fun initData(savedInstanceState: Bundle?) {
    }

    private fun onBackClick(view: View) {
        finish()
    }

}
