/*
 * Collects a height on a scroll picker, in centimetres or in feet and inches, then routes to
 * "/login/weightActivity" with it. initData fills the three pickers and selects the 170 cm or 5 ft
 * 6 in default, and initView wires the unit buttons and the next button. setUnitSelected is the
 * one place that flips isMetricUnit and swaps which picker panel is shown. The next button reads
 * that flag to choose which panel's index to convert. The birthday, sex and nickname extras this
 * screen received are passed on unchanged beside height_data and height_unit.
 */
package com.valrevo.persondata

import com.valrevo.mvvm.base.BaseActivity

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.chart.DeviceUtils as UnitHelper
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.AppUtils
import com.valrevo.databinding.ActivityHeightBinding
import dagger.hilt.android.AndroidEntryPoint
import router.RouterHelper

@AndroidEntryPoint
@Route(path = "/persondata/heightActivity")
class HeightActivity : Hilt_HeightActivity<HeightViewModel, ActivityHeightBinding>() {

    /**
     * Depends only on whether the installed app's name contains "OYV".
     */
    override fun isBrandVariant() = AppUtils.getAppName().contains("OYV")

    /**
     * Picker labels, where list position equals picker index, so a selected index maps back to its
     * value through these lists.
     */
    private val heights by lazy { ArrayList<String>() }
    private val feetValues by lazy { ArrayList<String>() }
    private val inchValues by lazy { ArrayList<String>() }
    /**
     * Set only by setUnitSelected; true means the metric panel is visible and the next button
     * sends centimetres.
     */
    private var isMetricUnit = true
    /**
     * Read lazily on the first setUnitSelected call, before either button is set to white, so it
     * captures the imperial button's original colors and reuses them as the unselected look for
     * both buttons.
     */
    private val unselectedTextColors by lazy { viewBinding.unitImperial.textColors }

    // 默认值：170cm = 5英尺6英寸
    private val defaultHeightCm = 170
    private val defaultHeightInches = 66

    override fun createBinding(): ActivityHeightBinding = ActivityHeightBinding.inflate(layoutInflater)

    override fun initData(savedInstanceState: Bundle?) {
        // 初始化身高选择器数据
        for (i in 30..235) {
            // 30..235 gives 206 entries with index = cm - 30, so the default 170 lands at index
            // 140.
            heights.add(i.toString())
        }
        viewBinding.metricBinding.pvUnitMetric.setLists(heights)
        // 设置默认选中身高170
        viewBinding.metricBinding.pvUnitMetric.setSelectIndex(defaultHeightCm - 30)

        // 初始化英制单位的英尺和英寸数据
        for (i in 1..9) {
            // Feet 1..9 give index = feet - 1 and inches 0..11 give index = inches, so 66 inches
            // selects 66 / 12 = 5 feet at index 4 and 66 % 12 = 6 at index 6.
            feetValues.add(i.toString())
        }
        for (i in 0..11) {
            inchValues.add(i.toString())
        }
        viewBinding.imperialBinding.pvUnitImperial.setLists(feetValues)
        // 设置英制默认值：170cm 约 5英尺6英寸
        viewBinding.imperialBinding.pvUnitImperial.setSelectIndex((defaultHeightInches / 12) - 1) // 选中5英尺
        viewBinding.imperialBinding.pvInchesImperial.setLists(inchValues)
        viewBinding.imperialBinding.pvInchesImperial.setSelectIndex(defaultHeightInches % 12) // 选中6英寸
    }

    @SuppressLint("ResourceAsColor")
    override fun initView() {
        viewBinding.toolbar.setBackAction { finish() }

        // 设置单位切换按钮点击事件
        viewBinding.metricUnitText.setOnClickListener {
            setUnitSelected(it as TextView, true)
        }

        viewBinding.unitImperial.setOnClickListener {
            setUnitSelected(it as TextView, false)
        }

        // 根据获取的单位值设置默认选中
        val unit = UnitHelper.getUnitValue()
        // Any unit value other than 0 selects imperial.
        val defaultTextView = if (unit == 0) viewBinding.metricUnitText else viewBinding.unitImperial
        setUnitSelected(defaultTextView, unit == 0)


        viewBinding.nextButton.setOnClickListener {
            // Metric sends the picked label itself, for example "170", and height_unit tells the
            // next screen which unit height_data is in.
            if (isMetricUnit) {
                // 公制单位处理
                RouterHelper.getInstance().build("/login/weightActivity").withString("birthday", intent.getStringExtra("birthday"))
                    .withString("sex", intent.getStringExtra("sex"))
                    .withString("nickname", "${intent.getStringExtra("nickname")}")
                    .withString("height_data", heights[viewBinding.metricBinding.pvUnitMetric.selectIndex])
                    .withBoolean("height_unit", isMetricUnit)
                    .navigation(this@HeightActivity)
            } else {
                // 英制单位处理
                val feetIndex = viewBinding.imperialBinding.pvUnitImperial.selectIndex
                val inchIndex = viewBinding.imperialBinding.pvInchesImperial.selectIndex

                val feet = feetValues[feetIndex].toInt()
                val inches = inchValues[inchIndex].toInt()
                // Imperial is sent as total inches, for example 5 ft 6 in becomes 5 * 12 + 6 =
                // "66".
                val totalInches = feet * 12 + inches

                RouterHelper.getInstance().build("/login/weightActivity").withString("birthday", intent.getStringExtra("birthday"))
                    .withString("sex", intent.getStringExtra("sex"))
                    .withString("nickname", "${intent.getStringExtra("nickname")}")
                    .withString("height_data", "$totalInches")
                    .withBoolean("height_unit", isMetricUnit)
                    .navigation(this@HeightActivity)
            }
        }
    }

    private fun setUnitSelected(textView: TextView, isMetric: Boolean) {
        // The button not chosen gets the captured default colors back and the chosen one turns
        // white, so a later call for the other unit fully reverses the look.
        val otherTextView = if (isMetric) viewBinding.unitImperial else viewBinding.metricUnitText
        otherTextView.setTextColor(unselectedTextColors)
        if (isMetric) {
            isMetricUnit = true
            textView.setTextColor(Color.WHITE)
            // Exactly one of the two panels is visible after each call, matching isMetricUnit.
            viewBinding.metricBinding.clHeightMetric.visibility = View.VISIBLE
            viewBinding.imperialBinding.clHeightImperial.visibility = View.GONE
        } else {
            isMetricUnit = false
            textView.setTextColor(Color.WHITE)
            viewBinding.metricBinding.clHeightMetric.visibility = View.GONE
            viewBinding.imperialBinding.clHeightImperial.visibility = View.VISIBLE
        }
    }
}
