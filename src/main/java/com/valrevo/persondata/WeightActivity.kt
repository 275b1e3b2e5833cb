/*
 * Collects a weight on one scroll picker and routes to "/device/target/activity" with it, plus
 * every extra received from the height screen. The unit offered first follows the incoming
 * height_unit extra. setUnitSelected keeps metricUnit, the unit label and the button backgrounds
 * in step. The picker list is the same for both units, so switching unit changes only the label
 * and the flag sent as weight_unit, not the number.
 */
package com.valrevo.persondata

import com.valrevo.mvvm.base.BaseActivity

import android.graphics.Color
import android.os.Bundle
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.AppUtils
import com.renrolin.aqfit.R
import com.valrevo.databinding.ActivityWeightBinding
import dagger.hilt.android.AndroidEntryPoint
import app.util.setOnSingleClickListener
import router.RouterHelper

@AndroidEntryPoint
@Route(path = "/login/weightActivity")
class WeightActivity : Hilt_WeightActivity<WeighttViewModel, ActivityWeightBinding>() {

    override fun isBrandVariant() = AppUtils.getAppName().contains("OYV")

    /**
     * Nullable, but only ever assigned non-null values, which the casts and the !! below depend
     * on; true means kilograms are shown.
     */
    var metricUnit: Boolean? = true

    override fun initData(savedInstanceState: Bundle?) {}

    override fun createBinding(): ActivityWeightBinding = ActivityWeightBinding.inflate(layoutInflater)

    override fun initView() {
        // 初始化体重选择器数据
        val weights = ArrayList<String>()
        // 10..400 gives 391 entries with index = weight - 10.
        for (i in 10..400) {
            weights.add(i.toString())
        }
        viewBinding.weightPicker.setLists(weights)

        viewBinding.unitMetric.setOnSingleClickListener {
            setUnitSelected(it as TextView, true)
        }

        viewBinding.unitImperial.setOnSingleClickListener {
            setUnitSelected(it as TextView, false)
        }


        // A missing extra reads as false, so the screen then starts in pounds.
        metricUnit = intent.getBooleanExtra("height_unit", false)

        val isImperial = !(metricUnit as Boolean)

        // 设置默认重量
        if (metricUnit as Boolean) {
            // Index 55 selects 10 + 55 = 65.
            viewBinding.weightPicker.setSelectIndex(55) // 以kg显示
        } else {
            // Index 133 selects 10 + 133 = 143.
            viewBinding.weightPicker.setSelectIndex(133) // 以lb显示
        }

        // 设置默认选中状态
        val defaultTextView = if (isImperial) viewBinding.unitImperial else viewBinding.unitMetric
        setUnitSelected(defaultTextView, !isImperial)

        // 设置确认按钮点击事件
        viewBinding.nextActivityWeight.setOnSingleClickListener {
            // Sent as the label string, for example "65", with weight_unit telling which unit it
            // is in.
            val selectedWeight = weights[viewBinding.weightPicker.selectIndex]

            // height_data and height_unit are forwarded as received, so the next screen gets the
            // height in the unit picked on the height screen.
            RouterHelper.getInstance()
                .build("/device/target/activity")
                .withString("birthday", intent.getStringExtra("birthday"))
                .withString("sex", intent.getStringExtra("sex"))
                .withString("nickname", "${intent.getStringExtra("nickname")}")
                .withString("height_data", intent.getStringExtra("height_data"))
                .withBoolean("height_unit", intent.getBooleanExtra("height_unit", false))
                .withString("weight_data", selectedWeight)
                .withBoolean("weight_unit", metricUnit!!)
                .withString("last_activity", this::class.java.name)
                .navigation(this@WeightActivity)
        }

        // 设置返回处理
        viewBinding.toolbar.setBackAction {
            finish()
        }
    }

    // 设置单位选择点击处理
    private fun setUnitSelected(selectedTextView: TextView, isMetric: Boolean) {
        // Updated first on every tap, so the flag follows the last button chosen even though the
        // picked number is not converted.
        metricUnit = isMetric
        if (isMetric) {
            // The chosen button gets the shared drawable and the other gets a flat color, so each
            // call undoes the previous one.
            selectedTextView.setBackgroundResource(R.drawable.height_imperial_metric_background)
            viewBinding.unit.setText(R.string.weight_activity_kilo)
            viewBinding.unitImperial.setBackgroundColor(Color.parseColor("#78909C"))
        } else {
            selectedTextView.setBackgroundResource(R.drawable.height_imperial_metric_background)
            viewBinding.unit.setText(R.string.weight_activity_bang)
            viewBinding.unitMetric.setBackgroundColor(Color.parseColor("#78909C"))
        }
    }
}
