/*
 * Shows one sport record's summary metrics, choosing which rows to reveal by device and sport
 * type: distance, duration, calories, heart rate, pace and steps. A record reaches the view model
 * in two ways: loadData restores it from the fragment arguments, or the activity-scoped
 * SportRecordViewModel forwards it through postRecord. The fragment observes the view model's
 * sportRecordLiveData. On each emission it hides every metric view, then showRecordByType picks
 * one show helper, and several helpers build on smaller ones and add rows. Distance and pace
 * follow the login unit setting, or the device unit when there is no login result.
 */
package com.valrevo.sport.record

import android.os.Bundle
import app.chart.DeviceUtils
import com.renrolin.aqfit.R
import com.valrevo.database.entities.DBSportRecordBean
import com.valrevo.databinding.FragmentSportDataBinding
import dagger.hilt.android.AndroidEntryPoint
import app.date.DateUtils
import kotlin.math.roundToInt
import app.system.UnitConverter
import app.usersession.UserSession
import app.util.AccountValidator
import app.util.hide
import app.util.show

@AndroidEntryPoint
class SportDataFragment : Hilt_SportDataFragment<SportDataViewModel, FragmentSportDataBinding>() {

    private var sportType: Int = 0

    companion object {
        /**
         * SportChartViewModel.restoreRecord reads this same key. newInstance stores the record
         * under it, and loadData passes the whole arguments Bundle on to restoreRecord.
         */
        private const val KEY_RECORD = "sport_record"

        /**
         * A null bean is still put under the key, so arguments is non-null for every instance
         * built here.
         */
        fun newInstance(bean: DBSportRecordBean?): SportDataFragment =
            SportDataFragment().apply {
                arguments = Bundle().apply { putParcelable(KEY_RECORD, bean) }
            }

        // Records without a device show only distance, duration and pace
        private fun SportDataFragment.showRecordByType(bean: DBSportRecordBean) {
            this.sportType = bean.type
            when {
                // device_id is checked before type. For example, a type 1 record with device_id 0
                // shows distance, duration and pace, but no calories, heart rate or steps.
                bean.device_id == 0L -> {
                    showDistanceDurationPace(bean.distance, bean.duration, bean.avg_pace_secs)
                }

                else -> {
                    // Types are grouped by the rows they get. Types 50 and 1006 share a helper,
                    // and 48, 49, 52 and 53 get the same rows as 1, 2, 4, 5, 1001, 1002 and 1004.
                    // Any type not listed, such as 3, falls to duration, calories and heart rate.
                    when (bean.type) {
                        // The nested helpers show six rows here: duration, calories, heart rate,
                        // steps, distance and pace. showDistanceDurationCaloriesPace calls
                        // showDistanceDurationCalories, which in turn calls
                        // showDurationCaloriesHeartRateSteps.
                        1, 2, 4, 5, 1001, 1002, 1004 ->
                            showDistanceDurationCaloriesPace(
                                bean.distance, bean.duration, bean.calories,
                                bean.avg_hr, bean.avg_pace_secs, bean.step
                            )

                        50 ->
                            showDistanceDurationCaloriesHeartRate(
                                bean.distance, bean.duration, bean.calories, bean.avg_hr, bean.avg_pace_secs
                            )

                        // These get the same five rows as the group above, without pace.
                        2000, 2001 ->
                            showDistanceDurationCalories(
                                bean.distance, bean.duration, bean.calories, bean.avg_hr, bean.step
                            )

                        // These get no distance row and no pace row.
                        2005, 2006 ->
                            showDurationCaloriesHeartRateSteps(
                                bean.duration, bean.calories, bean.avg_hr, bean.step
                            )

                        // These get only distance, duration and calories; heart rate stays hidden.
                        54, 2007 ->
                            showDistanceDurationCaloriesBasic(
                                bean.distance, bean.duration, bean.calories
                            )

                        1006 ->
                            showDistanceDurationCaloriesHeartRate(
                                bean.distance, bean.duration, bean.calories, bean.avg_hr, bean.avg_pace_secs
                            )

                        48, 49, 52, 53 ->
                            showDistanceDurationCaloriesPace(
                                bean.distance, bean.duration, bean.calories,
                                bean.avg_hr, bean.avg_pace_secs, bean.step
                            )

                        else ->
                            showDurationCaloriesHeartRate(
                                bean.duration, bean.calories, bean.avg_hr
                            )
                    }
                }
            }
        }

        private fun SportDataFragment.forwardRecordToModel(bean: DBSportRecordBean) {
            // Because of the safe call, a record that arrives while viewModel is null is dropped
            // and not posted.
            viewModel?.postRecord(bean)
        }
    }

    override fun createBinding(): FragmentSportDataBinding {
        return FragmentSportDataBinding.inflate(layoutInflater)
    }

    override fun initView() {
        with(viewBinding) {
            // Elvis binds tighter than ==, so the login unit is compared with 0, or the device
            // unit when there is no login result. A value of 0 picks sport_record_distance_unit,
            // and any other value picks the mile string.
            tvDistanceUnit.text = if (UserSession.getLoginResult()?.unit ?: DeviceUtils.getUnitValue() == 0) {
                getString(R.string.sport_record_distance_unit)
            } else {
                getString(R.string.sport_record_distance_mile_unit)
            }

            // Uses the same unit test and the same two strings as the distance unit above.
            tvPaceUnit.text = if (UserSession.getLoginResult()?.unit ?: DeviceUtils.getUnitValue() == 0) {
                getString(R.string.sport_record_distance_unit)
            } else {
                getString(R.string.sport_record_distance_mile_unit)
            }
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Every metric view is hidden here and again before each record is shown; the show
        // helpers only make views visible and never hide any.
        hideAllMetrics()
        // For example, after a type 2005 record shows steps, a later type 54 record would still
        // show the steps row without this hide.
        viewModel?.sportRecordLiveData?.observe(this) { bean ->
            hideAllMetrics()
            showRecordByType(bean)
        }
        // This observer is tied to the fragment's lifecycle and forwards each record from the
        // activity-scoped SportRecordViewModel.
        getActivityViewModel(requireActivity(), SportRecordViewModel::class.java).sportRecord.observe(this) {
            forwardRecordToModel(it)
        }
    }

    override fun loadData() {
        // Passes the arguments Bundle instead of saved state, so the record given to newInstance
        // is the one restored.
        viewModel?.restoreRecord(arguments)
    }

    /**
     * A nonzero unit setting first passes the pace seconds through UnitConverter.milesToKm, while
     * 0 leaves them unchanged. The result is converted to Long and formatted by
     * DateUtils.formatMinutesAndSeconds.
     */
    private fun updatePace(avgPaceSecs: Int) {
        val paceSecs = if ((UserSession.getLoginResult()?.unit ?: DeviceUtils.getUnitValue()) != 0) {
            UnitConverter.milesToKm(avgPaceSecs)
        } else {
            avgPaceSecs
        }
        viewBinding.tvPace.text = DateUtils.formatMinutesAndSeconds(paceSecs.toLong())
    }

    /**
     * Hides the label, unit and value views of each of the ten metric rows.
     */
    private fun hideAllMetrics() {
        viewBinding.tvDistanceLab.hide()
        viewBinding.tvDistanceUnit.hide()
        viewBinding.tvDistance.hide()
        viewBinding.tvDurationLab.hide()
        viewBinding.tvDurationUnit.hide()
        viewBinding.tvDuration.hide()
        viewBinding.tvCalorieLab.hide()
        viewBinding.tvCalorieUnit.hide()
        viewBinding.tvCalorie.hide()
        viewBinding.tvHeartrateLab.hide()
        viewBinding.tvHeartrateUnit.hide()
        viewBinding.tvHeartrate.hide()
        viewBinding.tvPaceLab.hide()
        viewBinding.tvPaceUnit.hide()
        viewBinding.tvPace.hide()
        viewBinding.tvFastspeedLab.hide()
        viewBinding.tvFastspeedUnit.hide()
        viewBinding.tvFastspeed.hide()
        viewBinding.tvSlowspeedLab.hide()
        viewBinding.tvSlowspeedUnit.hide()
        viewBinding.tvSlowspeed.hide()
        viewBinding.tvStridefreqLab.hide()
        viewBinding.tvStridefreqUnit.hide()
        viewBinding.tvStridefreq.hide()
        viewBinding.tvStriderangeLab.hide()
        viewBinding.tvStriderangeUnit.hide()
        viewBinding.tvStriderange.hide()
        viewBinding.tvStepsLab.hide()
        viewBinding.tvStepsUnit.hide()
        viewBinding.tvSteps.hide()
    }

    private fun showDistanceDurationPace(distance: Long, duration: Long, avgPaceSecs: Int) {
        viewBinding.tvDistanceLab.show()
        viewBinding.tvDistanceUnit.show()
        viewBinding.tvDistance.show()
        viewBinding.tvDurationLab.show()
        viewBinding.tvDurationUnit.show()
        viewBinding.tvDuration.show()
        viewBinding.tvPaceLab.show()
        viewBinding.tvPaceUnit.show()
        viewBinding.tvPace.show()
        // Distance is shown with two decimals; with no login result, the device unit setting is
        // passed to the conversion.
        viewBinding.tvDistance.text = AccountValidator.formatDecimal(
            "%.2f",
            UnitConverter.convertDistance(
                distance,
                UserSession.getLoginResult()?.unit ?: DeviceUtils.getUnitValue()
            )
        )
        viewBinding.tvDuration.text = DateUtils.formatSecondsAsClock(duration)
        // The pace views were made visible just above; updatePace only sets their text.
        updatePace(avgPaceSecs)
    }

    /**
     * This is the base helper for the else branch and for showDistanceDurationCaloriesHeartRate.
     */
    private fun showDurationCaloriesHeartRate(duration: Long, calories: Float, avgHr: Int) {
        viewBinding.tvDurationLab.show()
        viewBinding.tvDurationUnit.show()
        viewBinding.tvDuration.show()
        viewBinding.tvCalorieLab.show()
        viewBinding.tvCalorieUnit.show()
        viewBinding.tvCalorie.show()
        viewBinding.tvHeartrateLab.show()
        viewBinding.tvHeartrateUnit.show()
        viewBinding.tvHeartrate.show()
        viewBinding.tvDuration.text = DateUtils.formatSecondsAsClock(duration)
        // roundToInt rounds ties toward positive infinity, so 12.5f shows 13 and 12.4f shows 12.
        viewBinding.tvCalorie.text = calories.roundToInt().toString()
        // A zero or negative average heart rate shows "-" instead of the number.
        viewBinding.tvHeartrate.text = if (avgHr > 0) avgHr.toString() else "-"
    }

    private fun showDistanceDurationCaloriesHeartRate(
        distance: Long, duration: Long, calories: Float, avgHr: Int, avgPaceSecs: Int
    ) {
        // Reuses the duration, calories and heart rate rows, then adds distance and pace. Types 50
        // and 1006 therefore get no steps row.
        showDurationCaloriesHeartRate(duration, calories, avgHr)
        viewBinding.tvDistanceLab.show()
        viewBinding.tvDistanceUnit.show()
        viewBinding.tvDistance.show()
        viewBinding.tvPaceLab.show()
        viewBinding.tvPaceUnit.show()
        viewBinding.tvPace.show()
        viewBinding.tvDistance.text = AccountValidator.formatDecimal(
            "%.2f",
            UnitConverter.convertDistance(
                distance,
                UserSession.getLoginResult()?.unit ?: DeviceUtils.getUnitValue()
            )
        )
        updatePace(avgPaceSecs)
    }

    /**
     * Writes out the same three rows as showDurationCaloriesHeartRate and adds steps. Steps are
     * shown raw, so 0 displays as 0, not "-".
     */
    private fun showDurationCaloriesHeartRateSteps(
        duration: Long, calories: Float, avgHr: Int, steps: Int
    ) {
        viewBinding.tvDurationLab.show()
        viewBinding.tvDurationUnit.show()
        viewBinding.tvDuration.show()
        viewBinding.tvCalorieLab.show()
        viewBinding.tvCalorieUnit.show()
        viewBinding.tvCalorie.show()
        viewBinding.tvHeartrateLab.show()
        viewBinding.tvHeartrateUnit.show()
        viewBinding.tvHeartrate.show()
        viewBinding.tvStepsLab.show()
        viewBinding.tvStepsUnit.show()
        viewBinding.tvSteps.show()
        viewBinding.tvDuration.text = DateUtils.formatSecondsAsClock(duration)
        viewBinding.tvCalorie.text = calories.roundToInt().toString()
        viewBinding.tvHeartrate.text = if (avgHr > 0) avgHr.toString() else "-"
        viewBinding.tvSteps.text = steps.toString()
    }

    private fun showDistanceDurationCalories(
        distance: Long, duration: Long, calories: Float, avgHr: Int, steps: Int
    ) {
        // Delegating here also brings in heart rate and steps. Types 2000 and 2001 therefore get
        // duration, calories, heart rate, steps and distance.
        showDurationCaloriesHeartRateSteps(duration, calories, avgHr, steps)
        viewBinding.tvDistanceLab.show()
        viewBinding.tvDistanceUnit.show()
        viewBinding.tvDistance.show()
        viewBinding.tvDistance.text = AccountValidator.formatDecimal(
            "%.2f",
            UnitConverter.convertDistance(
                distance,
                UserSession.getLoginResult()?.unit ?: DeviceUtils.getUnitValue()
            )
        )
    }

    private fun showDistanceDurationCaloriesPace(
        distance: Long, duration: Long, calories: Float, avgHr: Int, avgPaceSecs: Int, steps: Int
    ) {
        // Adds pace to the five rows from showDistanceDurationCalories, which gives six rows.
        showDistanceDurationCalories(distance, duration, calories, avgHr, steps)
        viewBinding.tvPaceLab.show()
        viewBinding.tvPaceUnit.show()
        viewBinding.tvPace.show()
        updatePace(avgPaceSecs)
    }

    /**
     * This stands alone and calls no other helper; heart rate stays hidden even when the record
     * has a value for it.
     */
    private fun showDistanceDurationCaloriesBasic(
        distance: Long, duration: Long, calories: Float
    ) {
        viewBinding.tvDistanceLab.show()
        viewBinding.tvDistanceUnit.show()
        viewBinding.tvDistance.show()
        viewBinding.tvDurationLab.show()
        viewBinding.tvDurationUnit.show()
        viewBinding.tvDuration.show()
        viewBinding.tvCalorieLab.show()
        viewBinding.tvCalorieUnit.show()
        viewBinding.tvCalorie.show()
        viewBinding.tvDistance.text = AccountValidator.formatDecimal(
            "%.2f",
            UnitConverter.convertDistance(
                distance,
                UserSession.getLoginResult()?.unit ?: DeviceUtils.getUnitValue()
            )
        )
        viewBinding.tvDuration.text = DateUtils.formatSecondsAsClock(duration)
        viewBinding.tvCalorie.text = calories.roundToInt().toString()
    }
}
