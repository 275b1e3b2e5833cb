/*
 * Binds one day's steps record to a list row: the step count against the user's goal, the
 * converted distance with its unit, a 24-bar hourly chart and a circular progress animation. The
 * binder only inflates the row and hands its click listener to the holder, and the holder fills
 * every view in bindData each time a row is bound. Goal and unit come from the logged-in user when
 * there is one, otherwise from the 8000-step default and the device unit setting.
 */
package com.valrevo.state.viewdelegate

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.chart.ChartStyler
import app.chart.DeviceUtils
import com.github.mikephil.charting.data.BarEntry
import com.renrolin.aqfit.R
import com.valrevo.database.entities.DBStepsBean
import com.valrevo.databinding.FragmentStateItemStepsBinding
import com.valrevo.mvvm.base.multitype.BaseItemViewBinder
import com.valrevo.state.bean.StepsRecord
import com.valrevo.widget.barchart.RoundCornerBarChart
import listener.ItemClickListener
import app.system.UnitConverter
import app.usersession.UserSession
import app.util.AccountValidator
import java.math.BigDecimal
import java.math.RoundingMode

class StepsItemViewBinder : BaseItemViewBinder<DBStepsBean, StepsItemViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val binding = FragmentStateItemStepsBinding.inflate(inflater, parent, false)
        return ViewHolder(binding, mItemClickListener)
    }

    class ViewHolder(val viewBinding: FragmentStateItemStepsBinding, listener: ItemClickListener<DBStepsBean>?) : BaseItemViewBinder.BaseViewHolder<DBStepsBean>(viewBinding.root, listener) {

        /**
         * Read once from the inflated layout, in pixels, so the reset below can restore it with
         * COMPLEX_UNIT_PX after a long string shrank it.
         */
        private val defaultDistanceTextSize = viewBinding.distanceText.textSize

        override fun bindData(dbStepsBean: DBStepsBean) {
            // Falls back to "8000" only when there is no login result or no goal; a stored goal of
            // 0 is shown as is, unlike the percentage below.
            val target = UserSession.getLoginResult()?.steps_goal ?: "8000"
            viewBinding.stepsTargetText.text = "/" + String.format(itemView.resources.getString(R.string.step_total_num_string), target)

            viewBinding.stepsNumText.text = dbStepsBean.step.toString()

            var totalDistance = UnitConverter.convertDistance(dbStepsBean.distance, UserSession.getLoginResult()?.unit ?: DeviceUtils.getUnitValue())
            if (DeviceUtils.shouldFloorDistance(itemView.context)) {
                // Building the BigDecimal from the float's string keeps its short decimal form, so
                // 0.29 stays 0.29 instead of its binary value flooring to 0.28, while 3.456
                // becomes 3.45.
                totalDistance = BigDecimal(totalDistance.toString()).setScale(2, RoundingMode.FLOOR).toFloat()
            }
            // Unit 0 selects the km suffix; any other unit value selects mile.
            val distanceString = AccountValidator.formatDistance(itemView.context.getString(R.string.state_steps_distance), totalDistance) +
                (if ((UserSession.getLoginResult()?.unit ?: DeviceUtils.getUnitValue()) == 0) itemView.context.getString(R.string.sport_km) else itemView.context.getString(R.string.sport_mile))
            viewBinding.distanceText.text = distanceString
            // Strings over 20 characters drop to 12sp so they fit the row; shorter ones get back the
            // layout's size, as the holder may have shown a longer one before.
            if (viewBinding.distanceText.text.length > 20) {
                viewBinding.distanceText.textSize = 12F
            } else {
                viewBinding.distanceText.setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultDistanceTextSize)
            }
            ChartStyler.styleRoundBarChart(viewBinding.stepsBarchart)
            buildHourlyBars(viewBinding.stepsBarchart, dbStepsBean.recordList)

            val stepsGoal = UserSession.getLoginResult()?.steps_goal ?: 0L
            // Without a positive goal, fall back to 8000 steps
            val goal = if (stepsGoal > 0) stepsGoal else 8000L
            // Whole-number division: 6500 steps against 8000 gives 81, not 81.25, and 12000 steps
            // gives 150, which the next line caps so at most 100 reaches startAnim.
            var percentage = dbStepsBean.step * 100 / goal
            if (percentage.toInt() >= 100) percentage = 100
            viewBinding.circleBar.startAnim(percentage.toInt())
        }

        // One bar per hour of the day, holding the summed step count of that hour
        fun buildHourlyBars(chart: RoundCornerBarChart, list: List<StepsRecord>?) {
            // All 24 hours start at zero so hours without records still get a bar and each x
            // position equals its hour.
            val entries = ArrayList<BarEntry>()
            for (hour in 0..23) {
                entries.add(BarEntry((hour * 1f), 0f))
            }
            if (list != null && list.isNotEmpty()) {
                val hourGroup = list.groupBy { it.hour }
                // Only hours 0 to 23 are looked up, so records with any other hour are left out of
                // the chart.
                entries.indices.forEach { hour ->
                    val items = hourGroup[hour]
                    if (!items.isNullOrEmpty()) {
                        val steps = items.sumOf { it.step_count }
                        // Records at hour 9 with 300 and 450 steps make bar 9 read 750.
                        entries[hour].setVals(floatArrayOf(steps.toFloat()))
                    }
                }
            }
            val shadow = ContextCompat.getColor(chart.context, R.color.state_steps_chart_shadow_color)
            val topColor = ContextCompat.getColor(chart.context, R.color.state_steps_chart_start_color)
            val bottomColor = ContextCompat.getColor(chart.context, R.color.state_steps_chart_end_color)
            // The three resource colors go to ChartStyler as the shadow, top and bottom fill
            // colors.
            ChartStyler.setRoundBarDataWithFill(viewBinding.stepsBarchart, entries, shadow, topColor, bottomColor)
        }
    }
}
