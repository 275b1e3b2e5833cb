/*
 * Lets the user pick a target duration per sport using hour and minute wheels, and stores it in
 * SPUtils under a key built from the injected sport_type. Router injection in initData fills
 * sportType before initView reads the saved target and positions the wheels. The hour wheel's
 * listener grows or shrinks the minute list. Calorie controls are built but hidden, and time mode
 * is checked by default. The complete button saves hour*60+minute and closes the screen.
 */
package com.valrevo.sport.target

import com.valrevo.mvvm.base.BaseViewModel

import com.valrevo.mvvm.base.BaseActivity

import android.os.Bundle
import android.view.View
import android.widget.RadioGroup
import app.util.hide
import app.util.setOnSingleClickListener
import app.util.setVisibleIf
import app.util.show
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.SPUtils
import com.renrolin.aqfit.R
import com.valrevo.databinding.ActivitySetTargetBinding
import dagger.hilt.android.AndroidEntryPoint
import logging.Logger
import router.RouterHelper
import com.bigkoo.pickerview.adapter.ArrayWheelAdapter as ListWheelAdapter

/**
 * 设置运动目标
 */
@AndroidEntryPoint
@Route(path = "/setsporttarget/activity")
class SetTargetActivity : Hilt_SetTargetActivity<BaseViewModel<*>, ActivitySetTargetBinding>() {
    /**
     * Filled by RouterHelper.inject in initData. It selects which saved target keys are read and
     * written, e.g. sport_target_time_3 for type 3.
     */
    @JvmField
    @Autowired(name = "sport_type")
    var sportType: Int = 0

    private val hourOptions = arrayListOf<Int>().also {
        it.addAll(listOf(0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10))
    }
    /**
     * Starts at 10 so an hour of 0 cannot give a zero-length target. A 0 is prepended at index 0
     * only while the hour is above zero.
     */
    private val minuteOptions = arrayListOf<Int>().also {
        it.addAll(listOf(10, 20, 30, 40, 50))
    }
    /**
     * Filled in initData with 50, 100 … 1000. This must happen before setupCalorieWheel hands the
     * list to its adapter.
     */
    private val calorieOptions = arrayListOf<Int>()

    override fun createBinding() = ActivitySetTargetBinding.inflate(layoutInflater)

    override fun initData(bundle: Bundle?) {
        RouterHelper.getInstance().inject(this)

        for (i in 1..20) {
            calorieOptions.add(i * 50)
        }
    }

    override fun initView() {
        setupHourWheel()
        setupMinuteWheel()
        setupCalorieWheel()
        viewBinding.rbSetTargetSportCalorie.setVisibleIf(false)
        viewBinding.llSetTargetCalorie.setVisibleIf(false)

        // The stored value is in total minutes, and it is split back into wheel values. For
        // example, 90 gives hour 1 (index 1) and minute 30 (index 2). If the value is not among
        // the options, indexOf returns -1.
        val targetTime = SPUtils.getInstance().getInt("sport_target_time_$sportType")
        if (targetTime > 0) {
            val hour = targetTime / 60
            val minute = targetTime % 60
            viewBinding.wvSetTargetHour.currentItem = hourOptions.indexOf(hour)
            // A whole-hour target such as 120 needs the 0 minute option. It is inserted and the
            // adapter is rebuilt before indexOf looks it up, giving index 0.
            if (minute == 0) {
                if (minuteOptions[0] != 0) {
                    minuteOptions.add(0, 0)
                    viewBinding.wvSetTargetMinute.adapter = ListWheelAdapter(minuteOptions)
                }
            }
            viewBinding.wvSetTargetMinute.currentItem = minuteOptions.indexOf(minute)
        } else {
            viewBinding.wvSetTargetHour.currentItem = 0
            viewBinding.wvSetTargetMinute.currentItem = 0
        }
        // Read only to position the hidden calorie wheel. The complete button does not write this
        // key.
        val targetCalorie = SPUtils.getInstance().getInt("sport_target_calorie_$sportType")
        if (targetCalorie > 0) {
            viewBinding.wvSetTargetCalorie.currentItem = calorieOptions.indexOf(targetCalorie)
        } else {
            viewBinding.wvSetTargetCalorie.currentItem = 0
        }
        setupColorsAndMode()

        viewBinding.tbSetTarget.setBackAction {
            onBackClicked(it)
        }
        // Reads the items currently shown rather than the indexes, because the minute list's
        // contents shift when 0 is inserted or removed. For example, 1 hour and 30 minutes is
        // stored as 90.
        viewBinding.btnSetTargetComplete.setOnSingleClickListener {
            val hour = viewBinding.wvSetTargetHour.adapter.getItem(viewBinding.wvSetTargetHour.currentItem) as Int
            val minute = viewBinding.wvSetTargetMinute.adapter.getItem(viewBinding.wvSetTargetMinute.currentItem) as Int
            val calorie = viewBinding.wvSetTargetCalorie.adapter.getItem(viewBinding.wvSetTargetCalorie.currentItem) as Int
            SPUtils.getInstance().put("sport_target_time_$sportType", hour * 60 + minute)
            finish()
        }
    }

    /**
     * 设置小时滚轮
     */
    private fun setupHourWheel() {
        viewBinding.wvSetTargetHour.adapter = ListWheelAdapter(hourOptions)
        viewBinding.wvSetTargetHour.setLabel(getString(R.string.hour))
        viewBinding.wvSetTargetHour.isCenterLabel(true)
        viewBinding.wvSetTargetHour.setCyclic(false)
        viewBinding.wvSetTargetHour.setItemsVisibleCount(5)
        viewBinding.wvSetTargetHour.setLineSpacingMultiplier(1.8f)
        viewBinding.wvSetTargetHour.setOnItemSelectedListener {
            onHourSelected(it)
        }
    }

    /**
     * 设置卡路里滚轮
     */
    private fun setupCalorieWheel() {
        viewBinding.wvSetTargetCalorie.adapter = ListWheelAdapter(calorieOptions)
        viewBinding.wvSetTargetCalorie.setLabel(getString(R.string.kcalorie))
        viewBinding.wvSetTargetCalorie.isCenterLabel(true)
        viewBinding.wvSetTargetCalorie.setCyclic(false)
        viewBinding.wvSetTargetCalorie.setItemsVisibleCount(5)
        viewBinding.wvSetTargetCalorie.setLineSpacingMultiplier(1.8f)
        viewBinding.wvSetTargetCalorie.setOnItemSelectedListener {
            onCalorieSelected(it)
        }
    }

    /**
     * 设置分钟滚轮
     */
    private fun setupMinuteWheel() {
        viewBinding.wvSetTargetMinute.adapter = ListWheelAdapter(minuteOptions)
        viewBinding.wvSetTargetMinute.setLabel(getString(R.string.minute))
        viewBinding.wvSetTargetMinute.isCenterLabel(true)
        viewBinding.wvSetTargetMinute.setCyclic(false)
        viewBinding.wvSetTargetMinute.setItemsVisibleCount(5)
        viewBinding.wvSetTargetMinute.setLineSpacingMultiplier(1.8f)
        viewBinding.wvSetTargetMinute.setOnItemSelectedListener {
            onMinuteSelected(it)
        }
    }

    /**
     * Only the hour and minute wheels get custom colours. Checking the time button after the
     * listener is attached runs onModeChanged, which shows the time layout.
     */
    private fun setupColorsAndMode() {
        viewBinding.wvSetTargetHour.setTextColorCenter(resources.getColor(R.color.white))
        viewBinding.wvSetTargetMinute.setTextColorCenter(resources.getColor(R.color.white))
        viewBinding.wvSetTargetHour.setTextColorOut(resources.getColor(R.color.gray_B0B1B5))
        viewBinding.wvSetTargetMinute.setTextColorOut(resources.getColor(R.color.gray_B0B1B5))

        viewBinding.rgSetTargetSport.setOnCheckedChangeListener { group, checkedId ->
            onModeChanged(group, checkedId)
        }
        viewBinding.rgSetTargetSport.check(viewBinding.rbSetTargetSportTime.id)
    }

    /**
     * Keeps the minute list in step with the hour. When a 0 is prepended, currentItem is shifted
     * by one so the same minute stays selected: index 1 (20) becomes index 2, still 20. Going back
     * to 0 hours removes the 0 and resets the wheel to 10 minutes. The check on the first element
     * keeps this from running twice.
     */
    private fun onHourSelected(index: Int) {
        val hour = viewBinding.wvSetTargetHour.adapter.getItem(index) as Int
        if (hour > 0) {
            if (minuteOptions[0] != 0) {
                val minuteIndex = viewBinding.wvSetTargetMinute.currentItem
                minuteOptions.add(0, 0)
                viewBinding.wvSetTargetMinute.adapter = ListWheelAdapter(minuteOptions)
                viewBinding.wvSetTargetMinute.currentItem = minuteIndex + 1
            }
        } else {
            if (minuteOptions[0] == 0) {
                minuteOptions.remove(0)
                viewBinding.wvSetTargetMinute.adapter = ListWheelAdapter(minuteOptions)
                viewBinding.wvSetTargetMinute.currentItem = 0
            }
        }
        Logger.d("${hour}小时")
    }

    private fun onMinuteSelected(index: Int) {
        val minute = viewBinding.wvSetTargetMinute.adapter.getItem(index)
        Logger.d("${minute}分钟")
    }

    private fun onCalorieSelected(index: Int) {
        val calorie = viewBinding.wvSetTargetCalorie.adapter.getItem(index)
        Logger.d("${calorie}千卡")
    }

    /**
     * Switches which layout is visible for the checked mode button. Any other id changes nothing.
     */
    private fun onModeChanged(group: RadioGroup?, checkedId: Int) {
        if (checkedId == viewBinding.rbSetTargetSportTime.id) {
            viewBinding.llSetTargetCalorie.hide()
            viewBinding.llSetTargetTime.show()
        } else if (checkedId == viewBinding.rbSetTargetSportCalorie.id) {
            viewBinding.llSetTargetCalorie.show()
            viewBinding.llSetTargetTime.hide()
        }
    }

    private fun onBackClicked(v: View) {
        finish()
    }

    /**
     * True when the app's display name contains the fixed marker text.
     */
    override fun isBrandVariant(): Boolean {
        val appName = AppUtils.getAppName()
        return appName.contains("ACME")
    }
}
