/*
 * Turns a stored blood-oxygen bean into a summary card: the newest reading as a percentage label
 * and a 24-hour scatter chart of hourly averages, or an empty placeholder when there are no
 * records. bindData chooses the empty or filled state, styles the chart axes and then hands the
 * record list to populateChart. populateChart sorts that same list in place and groups it by hour.
 * It then splits the hourly points into three data sets by how much the readings in each hour
 * vary. Each set is drawn with its own shape renderer on the right Y axis.
 */
package com.valrevo.state.viewdelegate

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import app.chart.ChartStyler
import app.date.DateUtils
import app.util.setInvisibleIf
import app.util.setVisibleIf
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.ScatterData
import com.github.mikephil.charting.data.ScatterDataSet
import com.github.mikephil.charting.interfaces.datasets.IScatterDataSet
import com.renrolin.aqfit.R
import com.valrevo.database.entities.DBSpoBean
import com.valrevo.databinding.FragmentStateItemSpoBinding
import com.valrevo.mvvm.base.multitype.BaseItemViewBinder
import com.valrevo.spo.bean.SpoRecord
import com.valrevo.state.bean.SpoDbItem
import com.valrevo.widget.scatterchart.HollowCircleScatterShapeRenderer
import com.valrevo.widget.scatterchart.LineScatterShapeRenderer
import com.valrevo.widget.scatterchart.RectangleScatterShapeRenderer
import listener.ItemClickListener

class SpoItemViewBinder : BaseItemViewBinder<DBSpoBean, SpoItemViewBinder.ViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val viewBinding = FragmentStateItemSpoBinding.inflate(inflater, parent, false)
        return ViewHolder(viewBinding, mItemClickListener)
    }

    /**
     * Each bind either clears the chart or sets its axes and data again, so a recycled holder does
     * not keep showing a previous item's points.
     */
    class ViewHolder(val binding: FragmentStateItemSpoBinding, mItemClickListener: ItemClickListener<DBSpoBean>?) : BaseViewHolder<DBSpoBean>(binding.root, mItemClickListener) {
        override fun bindData(dbSpoBean: DBSpoBean) {
            val recordList = dbSpoBean.recordList
            if (recordList != null && recordList.isNotEmpty()) {
                //显示文本
                updateEmptyState(false)
                //显示Spo文本: the record with the latest time, as populateChart sorts this list later
                binding.spoTxt.text = recordList.maxByOrNull { it.utc_seconds }!!.spo2_val.toString() + "%"
                //设置Chart
                val scatterChart = binding.spoChart
                // The axis limits are assigned after the shared styler call, so these values are
                // the ones in effect. The X range 0–24 matches the hour keys used as entry X
                // values, and the right axis tops out at 110, so a 100% reading stays below the
                // upper edge.
                ChartStyler.styleScatterChartMinimal(scatterChart)
                binding.spoChart.xAxis.axisMinimum = 0F
                binding.spoChart.xAxis.axisMaximum = 24F
                // Every data set in populateChart is bound to this right axis. Its maximum is also
                // passed to the rectangle renderer, so changing 110 here also changes how that
                // renderer is built.
                binding.spoChart.axisRight.axisMinimum = 0F
                binding.spoChart.axisRight.axisMaximum = 110F
                //加载
                populateChart(recordList)
            } else {
                updateEmptyState(true)
            }
        }

        /**
         * When empty, the no-data text shows and the percentage text becomes invisible but keeps
         * its layout space. The chart also gets the cover colour as its background instead of a
         * transparent one.
         */
        fun updateEmptyState(isEmpty: Boolean) {
            binding.nodataTxt.setVisibleIf(isEmpty)
            binding.spoTxt.setInvisibleIf(isEmpty)
            binding.spoChart.setBackgroundResource(if (isEmpty) R.color.state_heartrate_cover_color else R.color.transparent)
            // An empty no-data text stops the chart from drawing its own built-in message, which
            // leaves nodataTxt as the only placeholder.
            binding.spoChart.setNoDataText("")
            if (isEmpty) {
                // Clearing drops any data left over from a previous non-empty bean bound to this
                // holder.
                binding.spoChart.clear()
            }
        }


        /**
         * Builds at most one entry per hour key. Example: readings 95, 97 and 96 in hour 9 give
         * avg 96 (288 / 3), min 95, max 97 and count 3, so the point lands at (9, 96) in the
         * scatter set. The in-place sort also reorders the caller's list.
         */
        fun populateChart(records: MutableList<SpoDbItem>?) {
            // Sort records by timestamp to ensure chronological order
            records?.sortBy { it.utc_seconds }

            val singlePointEntries = mutableListOf<Entry>()
            val constantValueEntries = mutableListOf<Entry>()
            val scatterValueEntries = mutableListOf<Entry>()
            // Aggregate all values for each hour of the day
            if (!records.isNullOrEmpty()) {
                // Records are put into the map in sorted order, so each bucket stays in ascending
                // utc_seconds order, which the first()/last() offsets below rely on. The keys are
                // sorted afterwards because hours need not first appear in ascending order, for
                // example when records run past midnight and hour 23 comes before hour 1.
                val hourlyData = linkedMapOf<Int, ArrayList<SpoDbItem>>()

                // Step 1: Group all Spo records by hour.
                for (record in records) {
                    val hourOfDay = DateUtils.getHourOfDay(record.utc_seconds)
                    // Ensure there's a list for this hour, then add the record.
                    hourlyData.getOrPut(hourOfDay) { arrayListOf() }.add(record)
                }
                // Step 2: Sort the grouped data chronologically by hour.
                val sortedHourlyData = hourlyData.entries.sortedBy { it.key }

                // Step 3: Process each hourly bucket to calculate AVG, MIN, MAX, and COUNT.
                for ((hourOfDay, spoRecordsList) in sortedHourlyData) {
                    //Calculate from spoRecords at this same hourOfDay
                    val avgSpo = (spoRecordsList.sumOf { it.spo2_val } / spoRecordsList.size)
                    // Min and max only pick the data set and fill the entry payload; the plotted Y
                    // value is the average.
                    val maxSpo = spoRecordsList.maxOf { it.spo2_val }
                    val minSpo = spoRecordsList.minOf { it.spo2_val }
                    val recCount = spoRecordsList.size
                    // The SpoRecord is attached to the entry as its data object, so code reading
                    // entry data can get the hour's min, max, avg and count. Its value field
                    // repeats avg.
                    val customData = SpoRecord()
                    customData.min = minSpo
                    customData.max = maxSpo
                    customData.avg = avgSpo
                    customData.count = recCount
                    customData.value = avgSpo
                    // Because the bucket is in time order, preMinuteOffset is the minute of day of
                    // the hour's earliest record and minute_offset that of its latest.
                    customData.preMinuteOffset = DateUtils.getMinutesOfDay(spoRecordsList.first().utc_seconds)
                    customData.minute_offset = DateUtils.getMinutesOfDay(spoRecordsList.last().utc_seconds)

                    val singleEntry = Entry(hourOfDay.toFloat(), avgSpo.toFloat(), customData)
                    // A count of 1 goes to the hollow-circle set. Several equal readings (for
                    // example three 98s, so min equals max) go to the line set, and several
                    // differing readings go to the rectangle set.
                    if (recCount == 1) {
                        singlePointEntries.add(singleEntry)
                    } else if (recCount>1&&minSpo == maxSpo) {
                        constantValueEntries.add(singleEntry)
                    } else if (recCount>1&&maxSpo> minSpo) {
                        scatterValueEntries.add(singleEntry)
                    }else{
                        singlePointEntries.add(singleEntry)
                    }
                }
            }


            // All three sets are created even when their entry lists are empty, so the chart
            // always holds three sets in a fixed order: single, constant, scatter.
            val singlePointDataSet = ScatterDataSet(singlePointEntries, "")
            // 设置数据到右侧Y轴
            singlePointDataSet.axisDependency = YAxis.AxisDependency.RIGHT
            // The radius comes from the dp_1 dimension and is shared by the circle and line
            // renderers.
            val renderRadius = binding.spoChart.context.resources.getDimension(R.dimen.dp_1)
            singlePointDataSet.setShapeRenderer(HollowCircleScatterShapeRenderer(renderRadius))
            singlePointDataSet.color=binding.spoChart.context.getColor(R.color.spo_marker_line)
            // A transparent highlight colour keeps a tapped point from showing visible highlight
            // lines.
            singlePointDataSet.setHighLightColor(Color.TRANSPARENT)

            val constantValueDataSet = ScatterDataSet(constantValueEntries, "")
            // 设置数据到右侧Y轴
            constantValueDataSet.axisDependency = YAxis.AxisDependency.RIGHT
            constantValueDataSet.setShapeRenderer(LineScatterShapeRenderer(renderRadius))
            constantValueDataSet.color=binding.spoChart.context.getColor(R.color.spo_marker_line)
            constantValueDataSet.setHighLightColor(Color.TRANSPARENT)

            val scatterValueDataSet = ScatterDataSet(scatterValueEntries, "")
            // 设置数据到右侧Y轴
            scatterValueDataSet.axisDependency = YAxis.AxisDependency.RIGHT
            // Unlike the other two renderers, this one gets the axis maximum (110) and the chart
            // itself rather than a radius.
            scatterValueDataSet.setShapeRenderer(RectangleScatterShapeRenderer(binding.spoChart.axisRight.axisMaximum, binding.spoChart))
            scatterValueDataSet.color=binding.spoChart.context.getColor(R.color.spo_chart_line)
            scatterValueDataSet.setHighLightColor(Color.TRANSPARENT)
            // 使用散点形状表示24个整点数据
            singlePointDataSet.scatterShapeSize = binding.spoChart.context.resources.getDimension(R.dimen.dp_6)
            // Single points are drawn at 6dp; the constant and scatter shapes use 5dp.
            constantValueDataSet.scatterShapeSize = binding.spoChart.context.resources.getDimension(R.dimen.dp_5)
            scatterValueDataSet.scatterShapeSize = binding.spoChart.context.resources.getDimension(R.dimen.dp_5)

            val dataSets: ArrayList<IScatterDataSet> = arrayListOf()
            dataSets.add(singlePointDataSet)
            dataSets.add(constantValueDataSet)
            dataSets.add(scatterValueDataSet)

            val scatterData = ScatterData(dataSets)
            scatterData.setDrawValues(true)
            // Assigning new data replaces the previous sets entirely, and invalidate redraws the
            // chart with them.
            binding.spoChart.data = scatterData
            binding.spoChart.invalidate()
        }
    }
}
