/*
 * Shows the woman-health on/off switch and, while it is on, entries leading to the period settings
 * and remind settings pages. On start it asks the view model for the record and syncs the switch
 * and entries from the observed LiveData. Tapping the switch pushes the new state to the view
 * model. Both entries open routed pages that carry the current record through a launcher
 * registered in initData, and a record returned with code 0x03 replaces the view model's copy.
 */
package com.valrevo.device.womanhealth

import com.valrevo.mvvm.base.BaseActivity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import app.chart.DeviceUtils
import app.util.hide
import app.util.setOnSingleClickListener
import app.util.setVisibleIf
import com.alibaba.android.arouter.facade.annotation.Route
import com.valrevo.databinding.ActivityWomanHealthBinding
import com.valrevo.device.womanhealth.bean.WomenHealData
import dagger.hilt.android.AndroidEntryPoint
import router.prepare
import router.RouterHelper

@Route(path = "/woman_health/activity")
@AndroidEntryPoint
class WomanHealthActivity : Hilt_WomanHealthActivity<WonmanHealthViewModel, ActivityWomanHealthBinding>() {
    /**
     * Registered in initData and null before that, so launchPage does nothing if it is called
     * earlier.
     */
    private var resultLauncher: ActivityResultLauncher<Intent>? = null

    override fun createBinding(): ActivityWomanHealthBinding {
        return ActivityWomanHealthBinding.inflate(layoutInflater)
    }

    override fun initData(savedInstanceState: Bundle?) {
        resultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            if (result.resultCode == 0x03) {
                val data =
                    result.data?.getParcelableExtra<WomenHealData>("woman_health_data")
                // A result with code 0x03 but no record leaves the current record in place.
                if (data != null) {
                    viewModel?.womenHealData = data
                }
            }
        }
    }

    override fun initView() {
        viewBinding.toolbar.setBackAction(::onBackClick)
        viewBinding.scWomanHealth.setOnSingleClickListener {
            viewBinding.tvMenstrualPeriodsSet.setVisibleIf(viewBinding.scWomanHealth.isChecked)
            viewBinding.tvRemindSet.setVisibleIf(viewBinding.scWomanHealth.isChecked)
            viewModel?.updateOn(viewBinding.scWomanHealth.isChecked)
            // Runs after setVisibleIf because that call may have just shown the remind entry again
            // on a device that should hide it.
            refreshRemindSet()
        }
        viewBinding.tvMenstrualPeriodsSet.setOnSingleClickListener { launchPage("/menstrual_set/activity") }
        viewBinding.tvRemindSet.setOnSingleClickListener { launchPage("/menstrual_remind_set/activity") }
        viewModel?.getWomenHealth()
        viewModel?.womenHealLiveData?.observe(this) { data ->
            viewBinding.scWomanHealth.isChecked = data?.isOn() == 1
            viewBinding.tvMenstrualPeriodsSet.setVisibleIf(viewBinding.scWomanHealth.isChecked)
            viewBinding.tvRemindSet.setVisibleIf(viewBinding.scWomanHealth.isChecked)
            refreshRemindSet()
        }
    }

    /**
     * Only ever hides the remind entry. Showing it again is left to the setVisibleIf calls.
     */
    private fun refreshRemindSet() {
        if (DeviceUtils.shouldHideRemind(this)) {
            viewBinding.tvRemindSet.hide()
        }
    }

    private fun onBackClick(view: View) {
        finish()
    }

    /**
     * Copies the routed page's destination and extras, which carry the current record, into a
     * plain Intent. The page then opens through resultLauncher, so its result reaches the callback
     * registered in initData.
     */
    private fun launchPage(route: String) {
        val post =
            RouterHelper.getInstance().build(route)
                .withParcelable("woman_health_data", viewModel?.womenHealData)
        post.prepare()
        val intent = Intent(this, post.destination)
        intent.putExtras(post.extras)
        resultLauncher?.launch(intent)
    }
}
