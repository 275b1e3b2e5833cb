/*
 * Lets the user edit a menstrual record's period length, cycle length and most recent period date,
 * then returns the edited record to the screen that opened it. initData hands the routed record to
 * the view model, and initView fills the three labels from values the view model exposes. Each
 * picker choice updates both its label and the view model, so the view model holds every edit when
 * onBackPressed sends it back with result code 0x03. The date picker is built once in initView and
 * only shown on tap, and its custom buttons go through onConfirmClick and onCancelClick.
 */
package com.valrevo.device.womanhealth

import com.valrevo.mvvm.base.BaseActivity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.date.DateUtils
import app.util.setOnSingleClickListener
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.renrolin.aqfit.R
import com.valrevo.databinding.ActivityMenstrualPeriodsSetBinding
import com.valrevo.device.womanhealth.bean.WomenHealData
import com.valrevo.widget.PickerDayDialog
import dagger.hilt.android.AndroidEntryPoint
import logging.Logger
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.view.TimePickerView
import router.RouterHelper
import java.util.Calendar
import java.util.Date

@Route(path = "/menstrual_set/activity")
@AndroidEntryPoint
class MenstrualSetActivity : Hilt_MenstrualSetActivity<WonmanHealthViewModel, ActivityMenstrualPeriodsSetBinding>() {
	/**
	 * Filled from the intent's "woman_health_data" parcelable extra during injection; it stays
	 * null when the extra is absent.
	 */
	@Autowired(name = "woman_health_data")
	@JvmField
	var healthData: WomenHealData? = null

	/**
	 * Built once by initDatePicker and null until then, which is why every use goes through a safe
	 * call.
	 */
	private var pickerView: TimePickerView? = null

	override fun createBinding(): ActivityMenstrualPeriodsSetBinding {
		return ActivityMenstrualPeriodsSetBinding.inflate(layoutInflater)
	}

	override fun initData(savedInstanceState: Bundle?) {
		// Must run before the next line, otherwise healthData is still null when it is handed to
		// the view model.
		RouterHelper.getInstance().inject(this)
		viewModel?.womenHealData = healthData
	}

	override fun initView() {
		viewBinding.toolbar.setBackAction(::onBackClick)
		val duration = viewModel?.duration
		val cycleLength = viewModel?.cycleLength
		val menstrualDate = viewModel?.menstrualDate

		viewBinding.tvMenstrualDays.text = String.format(getString(R.string.num_day), duration)
		viewBinding.tvMenstrualCycleTime.text = String.format(getString(R.string.num_day), cycleLength)
		viewBinding.tvMenstrualRecentTime.text = menstrualDate

		viewBinding.tvMenstrualDays.setOnSingleClickListener {
			// The choices are 2 to 8 days, boxed as Any. The listener casts the pick back to Int,
			// which holds because only Ints are offered.
			val list = arrayListOf<Any>(2, 3, 4, 5, 6, 7, 8)
			PickerDayDialog.newInstance().setOnSelectedListener { duration ->
				viewBinding.tvMenstrualDays.text = String.format(getString(R.string.num_day), duration)
				viewModel?.updateDuration(duration as Int)
			}
				.setTitle(getString(R.string.menstrual_duration))
				.setRangeList(list)
				.setSubfix(getString(R.string.woman_health_day))
				.setSelected(viewModel?.duration)
				.show(supportFragmentManager)
		}

		viewBinding.tvMenstrualCycleTime.setOnSingleClickListener {
			val list = ArrayList<Any>()
			// The range is inclusive, so there are 11 choices from 25 to 35 days.
			for (i in 25..35) {
				list.add(i)
			}
			PickerDayDialog.newInstance().setOnSelectedListener { cycle ->
				viewBinding.tvMenstrualCycleTime.text = String.format(getString(R.string.num_day), cycle)
				viewModel?.updateCycle(cycle as Int)
			}
				.setTitle(getString(R.string.cycle_time))
				.setSubfix(getString(R.string.woman_health_day))
				.setRangeList(list)
				.setSelected(viewModel?.cycleLength)
				.show(supportFragmentManager)
		}

		// The picker is built before the tap listener exists, so the first tap opens it already
		// set to the stored date.
		initDatePicker(menstrualDate)
		viewBinding.tvMenstrualRecentTime.setOnSingleClickListener {
			pickerView?.show()
		}

	}

	/**
	 * Builds the year/month/day picker. It preselects defTime, or falls back to today when defTime
	 * is null, empty or fails to parse, in which case the error is logged. The range runs from
	 * 1990 up to the current moment, so future dates cannot be picked. The callback writes the
	 * chosen day as a yyyy-MM-dd string to both the label and the view model.
	 */
	private fun initDatePicker(defTime: String?) {
		val selectedDate = Calendar.getInstance()
		// TextUtils.isEmpty is true for null as well as "", so the `!!` below cannot fail.
		if (!TextUtils.isEmpty(defTime)) {
			try {
				selectedDate.time = DateUtils.parseDate(defTime!!)
			} catch (e: Exception) {
				Logger.error(e)
			}
		}
		val startDate = Calendar.getInstance()
		// Only the year and the day of month are changed. The start is therefore day 1 of the
		// current month in 1990, at the current time of day, not the first of January.
		startDate.set(Calendar.YEAR, 1990)
		startDate.set(Calendar.DAY_OF_MONTH, 1)
		val endDate = Calendar.getInstance()
		pickerView = TimePickerBuilder(this) { date: Date, _: View? ->
			val time: String? = DateUtils.formatDate(date, "yyyy-MM-dd")
			viewBinding.tvMenstrualRecentTime.text = time
			viewModel?.updateMenstrualDate(time!!)
		}
			.setDate(selectedDate)
			.setRangeDate(startDate, endDate)
			.setLayoutRes(R.layout.dialog_custom_pickerdate) { view: View ->
				val tvFinish: TextView = view.findViewById(R.id.tv_finish)
				val ivCancel: TextView = view.findViewById(R.id.iv_cancel)
				val tvTitle: TextView = view.findViewById(R.id.tvTitle)
				val timePickerLayout: LinearLayout = view.findViewById(R.id.timepicker)
				tvTitle.text = getString(R.string.last_menstruation)
				timePickerLayout.setBackgroundResource(R.color.transparent)
				// Confirm goes through onConfirmClick, which fires the builder callback above.
				// Cancel only closes the picker and leaves the label and view model unchanged.
				tvFinish.setOnClickListener { onConfirmClick(it) }
				ivCancel.setOnClickListener { onCancelClick(it) }
			}
			.setItemVisibleCount(24)
			.setType(booleanArrayOf(true, true, true, false, false, false))
			.setLabel(
				getString(R.string.birthday_activity_year),
				getString(R.string.birthday_activity_month),
				getString(R.string.birthday_activity_day),
				getString(R.string.hour),
				getString(R.string.minute),
				getString(R.string.second)
			)
			.setLineSpacingMultiplier(3f)
			.setTextXOffset(3)
			.setContentOffsets(0, 0, 0, 40, 0, -40)
			.setCyclic(true)
			.setDividerColor(Color.TRANSPARENT)
			.setBottomMargin(resources.getDimensionPixelSize(R.dimen.dp_32))
			.build()
	}

	/**
	 * The toolbar's back action goes through onBackPressed, so both ways of leaving the screen
	 * return the record.
	 */
	private fun onBackClick(view: View) {
		onBackPressed()
	}

	private fun onConfirmClick(view: View) {
		// returnData reads the current wheel positions and calls the builder callback before the
		// picker closes.
		pickerView?.returnData()
		pickerView?.dismiss()
	}

	private fun onCancelClick(view: View) {
		pickerView?.dismiss()
	}

	override fun onBackPressed() {
		val intent = Intent()
		// Returns viewModel.womenHealData, which holds the edited record.
		intent.putExtra("woman_health_data", viewModel?.womenHealData as Parcelable?)
		// WomanHealthActivity accepts the returned record only with this code. setResult has to
		// come before super.onBackPressed, which finishes the activity.
		setResult(0x03, intent)
		super.onBackPressed()
	}

}
