/*
 * Lets the user choose how many days ahead to be reminded of a period and of ovulation, and at
 * what time, for a woman-health record passed in through the router. The record arrives in
 * womanHealthData and initData puts it on the view model. initView then reads period, ovulation
 * and remindTime from that model to fill three text views. Each picker writes its choice back
 * through the model's update methods, and onBackPressed hands the model's record back to the
 * caller as the activity result.
 */
package com.valrevo.device.womanhealth

import com.valrevo.mvvm.base.BaseActivity

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import app.chart.DeviceUtils
import app.util.hide
import app.util.setOnSingleClickListener
import app.util.show
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.contrarywind.bean.NoneLabel
import com.renrolin.aqfit.R
import com.valrevo.databinding.ActivityMenstrualRemindSetBinding
import com.valrevo.device.womanhealth.bean.WomenHealData
import com.valrevo.widget.PickerDayDialog
import com.valrevo.widget.PickerTimeDialog
import dagger.hilt.android.AndroidEntryPoint
import router.RouterHelper

/**
 * 月经和排卵期提醒
 */
@Route(path = "/menstrual_remind_set/activity")
@AndroidEntryPoint
class MenstrualRemindSetActivity: Hilt_MenstrualRemindSetActivity<WonmanHealthViewModel, ActivityMenstrualRemindSetBinding>() {

    /**
     * Filled by the injector in the Autowired file from the intent's woman_health_data parcelable
     * extra, and left null when that extra is missing.
     */
    @Autowired(name = "woman_health_data")
    @JvmField
    var womanHealthData: WomenHealData?= null

    override fun createBinding(): ActivityMenstrualRemindSetBinding {
        return ActivityMenstrualRemindSetBinding.inflate(layoutInflater)
    }

    override fun initData(savedInstanceState: Bundle?) {
        // This must run before the next line, or the model receives the field while it is still
        // null.
        RouterHelper.getInstance().inject(this)
        // onBackPressed returns the view model's record: this one, or the one an edit created.
        viewModel?.womenHealData = womanHealthData
    }

    override fun initView() {
        viewBinding.toolbar.setBackAction{
            onBackPressed()
        }
        val period = viewModel?.period
        val ovulation = viewModel?.ovulation
        var time = viewModel?.remindTime

        // A null or zero period means no reminder. For example, period 2 formats day_in_advance
        // with 2 and shows the title line.
        if ((period ?: 0) > 0) {
            viewBinding.tvPeriodRemind.text = getString(R.string.day_in_advance).format(period)
            showMenstrualRemind()
        } else {
            viewBinding.tvPeriodRemind.text = getString(R.string.no_remind)
            hideMenstrualRemind()
        }
        if ((ovulation ?: 0) > 0) {
            viewBinding.tvOvulationRemind.text = getString(R.string.day_in_advance).format(ovulation)
            showOvulationRemind()
        } else {
            viewBinding.tvOvulationRemind.text = getString(R.string.no_remind)
            hideOvulationRemind()
        }
        // Show only hours and minutes when the time also carries seconds
        if (time?.count { it == ':' } == 2) {
            time = time.substring(0, time.lastIndexOf(':'))
        }
        // takeIf turns an empty string into null, so both null and empty show --:--.
        viewBinding.tvRemindTime.text = time.takeIf { !it.isNullOrEmpty() } ?: "--:--"
        viewBinding.tvPeriodRemind.setOnSingleClickListener {
            val noRemind= getString(R.string.no_remind)
            val noneLabel = NoneLabel(noRemind)
            // The picker offers 1 to 3 days plus a none label, and picking the label stores 0.
            val range = arrayListOf(1, 2, 3, noneLabel)
            PickerDayDialog.newInstance()
                    .setOnSelectedListener {
                        // A numeric pick is a day count. Anything else is the NoneLabel, which is
                        // shown in its string form and stores 0 to switch the reminder off.
                        if (it is Number) {
                            viewBinding.tvPeriodRemind.text = getString(R.string.day_in_advance).format(it)
                            viewModel?.updatePeriod(it as Int)
                            showMenstrualRemind()
                        } else {
                            viewBinding.tvPeriodRemind.text = it.toString()
                            viewModel?.updatePeriod(0)
                            hideMenstrualRemind()
                        }
                    }
                    .setTitle(getString(R.string.menstrual_remind))
                    .setSubfix(getString(R.string.woman_health_day))
                    .setRangeList(range)
                    .setSelected(viewModel?.period?.takeIf { it > 0 } ?: noneLabel)
                    .show(supportFragmentManager)
        }
        // This follows the same flow as the period picker but writes the ovulation text and value.
        viewBinding.tvOvulationRemind.setOnSingleClickListener {
            val noRemind= getString(R.string.no_remind)
            val noneLabel = NoneLabel(noRemind)
            val range = arrayListOf(1, 2, 3, noneLabel)
            PickerDayDialog.newInstance()
                    .setOnSelectedListener {
                        if (it is Number) {
                            viewBinding.tvOvulationRemind.text = getString(R.string.day_in_advance).format(it)
                            viewModel?.updateOvulation(it as Int)
                            showOvulationRemind()
                        } else {
                            viewBinding.tvOvulationRemind.text = it.toString()
                            viewModel?.updateOvulation(0)
                            hideOvulationRemind()
                        }
                    }
                    .setTitle(getString(R.string.ovulation_day_remind))
                    .setSubfix(getString(R.string.woman_health_day))
                    .setRangeList(range)
                    .setSelected(viewModel?.ovulation?.takeIf { it > 0 } ?: noneLabel)
                    .show(supportFragmentManager)
        }
        viewBinding.tvRemindTime.setOnSingleClickListener {
            PickerTimeDialog.newInstance()
                    .setOnSelectedListener {
                        // Updates the local time so that reopening the picker starts at the last
                        // choice, not at the value loaded in initView.
                        time = it
                        viewBinding.tvRemindTime.text = it
                        viewModel?.updateRemindTime(it)
                    }
                    .setSelected(time)
                    .show(supportFragmentManager)
        }
        // On devices DeviceUtils.isMagicDevice accepts, both day-ahead sections are hidden and
        // only the remind time stays visible.
        if(DeviceUtils.isMagicDevice(this)){
            viewBinding.tvPeriodRemindHint.hide()
            viewBinding.tvPeriodRemindTitle.hide()
            viewBinding.tvPeriodRemind.hide()
            viewBinding.tvOvulationRemindHint.hide()
            viewBinding.tvOvulationRemindTitle.hide()
            viewBinding.tvOvulationRemind.hide()
        }
    }

    /**
     * The title is built from the model's periodLabel, not from the picked count. It is called
     * after updatePeriod, so the label is read once the model holds the new value.
     */
    private fun showMenstrualRemind() {
        val period = viewModel?.periodLabel
        viewBinding.tvPeriodRemindTitle.text = getString(R.string.menstrual_remind_time).format(period)
        viewBinding.tvPeriodRemindTitle.show()
    }

    private fun hideMenstrualRemind() {
        viewBinding.tvPeriodRemindTitle.hide()
    }

    private fun showOvulationRemind() {
        val ovulation = viewModel?.ovulationLabel
        // Reuses the menstrual_remind_time format with the ovulation label.
        viewBinding.tvOvulationRemindTitle.text = getString(R.string.menstrual_remind_time).format(ovulation)
        viewBinding.tvOvulationRemindTitle.show()
    }

    private fun hideOvulationRemind() {
        viewBinding.tvOvulationRemindTitle.hide()
    }

    override fun onBackPressed() {
        val intent = Intent()
        // The cast makes putExtra take its Parcelable overload, so a null record is sent as a null
        // extra.
        intent.putExtra("woman_health_data", viewModel?.womenHealData as Parcelable?)
        // The result is set before super.onBackPressed finishes the activity, so the caller
        // receives code 3 with the record.
        setResult(3, intent)
        super.onBackPressed()
    }
}
