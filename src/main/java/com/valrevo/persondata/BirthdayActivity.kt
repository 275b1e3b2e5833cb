/*
 * Birthday screen: year, month and day wheel pickers feed selectYearVal, selectMonthVal and
 * selectDayVal. The next button joins them into one date, checks it with DateUtils.isAdult and, if
 * it passes, routes to the height screen with the birthday, sex and nickname. initData must call
 * loadPickerData first, because it fills the lists and sets the lateinit fields that the scroll
 * callbacks and the button read. A year or month change rebuilds the day list through
 * updateDayOptions.
 */
package com.valrevo.persondata

import android.os.Bundle

import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.AppUtils
import com.renrolin.aqfit.R
import com.valrevo.databinding.ActivityBirthdayBinding
import com.valrevo.mvvm.base.BaseActivity

import dagger.hilt.android.AndroidEntryPoint

import app.date.DateUtils

import router.RouterHelper

import app.util.setOnSingleClickListener
import app.util.showToastResource

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

@AndroidEntryPoint
@Route(path = "/login/birthdayActivity")
class BirthdayActivity : Hilt_BirthdayActivity<BirthdayViewModel, ActivityBirthdayBinding>() {
    /**
     * Picker values kept as unpadded strings such as "2000", "3" and "7". loadPickerData sets them
     * first, and the scroll callbacks update them afterwards.
     */
    lateinit var selectYearVal: String
    lateinit var selectMonthVal: String
    lateinit var selectDayVal: String
    override fun isBrandVariant(): Boolean {
        return AppUtils.getAppName().contains("OYV")
    }

    override fun createBinding(): ActivityBirthdayBinding {
        return ActivityBirthdayBinding.inflate(layoutInflater)
    }
    /**
     * Days in the month of date via Calendar.getActualMaximum. For example, it gives 29 for
     * February of a leap year and 28 otherwise.
     */
    fun getMaxDayOfMonth(date: Date): Int {
        val calendar = Calendar.getInstance()
        calendar.time = date
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
    }
    // 加载数据
    fun loadPickerData(
        years: ArrayList<String>,
        months: ArrayList<String>,
        days: ArrayList<String>
    ) {
        val currentDate = Calendar.getInstance()
      val currentYear=    currentDate.get(Calendar.YEAR)
      // If the current year is Y, the list runs from Y-100 up to Y-3, which is 98 ascending
      // entries, so index 0 holds the oldest year.
      val start= currentYear - 100
      val end=  currentYear - 3


       for (i in start..end) {
           years.add(i.toString())
       }

        // 月份从1到12
        for (i in 1..12) {
            months.add(i.toString())
        }


        viewBinding.yearActivityBirthday.setLists(years)
        viewBinding.monthActivityBirthday.setLists(months)

        // The default is today's month and day 18 years back. That year is always in the list,
        // because 18 lies between 3 and 100.
        val selectYear =
            (currentDate.get(Calendar.YEAR) - 18).toString()
        // Calendar.MONTH counts from 0, so adding 1 gives 1..12 to match the month list.
        val month = (currentDate.get(Calendar.MONTH) + 1).toString()
        val date = currentDate.get(Calendar.DAY_OF_MONTH).toString()


        if (years.contains(selectYear)) {
            val yearIndex = years.indexOf(selectYear)
            viewBinding.yearActivityBirthday.setSelectIndex(yearIndex)
        }
        if (months.contains(month)) {
            val monthIndex = months.indexOf(month)
            viewBinding.monthActivityBirthday.setSelectIndex(monthIndex)
        }


        // The values are read back from the pickers' indexes so the fields match what the wheels
        // actually show.
        selectYearVal = years[viewBinding.yearActivityBirthday.getSelectIndex()]

        selectMonthVal = months[viewBinding.monthActivityBirthday.getSelectIndex()]
        val format = SimpleDateFormat("yyyy-MM-dd")
        // Builds an unpadded string such as "2000-3-1". The dash separators let the yyyy-MM-dd
        // pattern accept single-digit month and day.
        val parse = format.parse("${selectYearVal}-${selectMonthVal}-1")

        val maxDay = getMaxDayOfMonth(parse)

                if(maxDay>=1){
                    for (day in 1..maxDay) {
                        days.add(day.toString())
                    }
                }



        viewBinding.dayActivityBirthday.setLists(days)

           // If today's day is missing from that month (29 February when the year 18 back is not a
           // leap year), selectDayVal is read back from the day picker's current index.
           if (days.contains(date)) {
            viewBinding.dayActivityBirthday.setSelectIndex(days.indexOf(date))
            selectDayVal = date
        } else {
            selectDayVal = days[viewBinding.dayActivityBirthday.getSelectIndex()]
        }
    }

     /**
      * Refills the shared days list for the given year and month, for example 31 entries for month
      * 1 and 28 for February in a common year. The parameters shadow the fields of the same name,
      * so the last line needs this. to reset the selectDayVal field to "1".
      */
     fun updateDayOptions(selectYearVal: String,selectMonthVal: String,days: ArrayList<String>) {
         val parse = SimpleDateFormat("yyyy-MM-dd").parse("${selectYearVal}-${selectMonthVal}-1")
         val maxDay = getMaxDayOfMonth(parse)

            // days is the same list the day callback indexes, so it is cleared in place rather
            // than replaced. This keeps later callback positions aligned with the new month.
            days.clear()
         if(maxDay>=1){
             for (day in 1..maxDay) {
                 days.add(day.toString())
             }
         }

         viewBinding.dayActivityBirthday.setLists(days)
         this.selectDayVal = "1"
    }

    override fun initData(savedInstanceState: Bundle?) {
        val yearOptions = ArrayList<String>()
        val monthOptions = ArrayList<String>()
        // The three lists live as long as these callbacks and are captured by them. Each callback
        // index is looked up in the list that its picker was given.
        val dayOptions = ArrayList<String>()
        loadPickerData(yearOptions, monthOptions, dayOptions)

        viewBinding.yearActivityBirthday.setEndScrollCallBack {
            selectYearVal = yearOptions[it]
            updateDayOptions(selectYearVal, selectMonthVal, dayOptions)
        }
        viewBinding.monthActivityBirthday.setEndScrollCallBack {
            selectMonthVal = monthOptions[it]
            updateDayOptions(selectYearVal, selectMonthVal, dayOptions)
        }
        viewBinding.dayActivityBirthday.setEndScrollCallBack {
            selectDayVal = dayOptions[it]
        }

    }

    override fun initView() {
        viewBinding.toolbar.setBackAction { finish() }


        val nextButton=  viewBinding.nextActivityBirthday

        // The birthday string is rebuilt from the three fields, for example "2000-3-7". The same
        // text goes to isAdult and to the height screen under "birthday".
        nextButton.setOnSingleClickListener {

            val sex=intent.getStringExtra("sex")
            // If the extra is missing, nickname.toString() sends the text "null", whereas sex is
            // passed on as it is, possibly null.
            val nickname=intent.getStringExtra("nickname")

            if(DateUtils.isAdult("${selectYearVal}-${selectMonthVal}-${selectDayVal}")){
                RouterHelper.router().build("/persondata/heightActivity")
                    .withString("birthday","${selectYearVal}-${selectMonthVal}-${selectDayVal}")
                    .withString("sex",sex)
                    .withString("nickname",nickname.toString())
                    .navigation(this)
            }else{
                // Shown instead of navigating when isAdult rejects the date.
                this.showToastResource(R.string.birthday_activity_brithday_error)
            }


        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
}
