/*
 * Shows the user-experience plan switch for the current settings. The view model's config is
 * fetched on start, its experience flag sets the switch, and each tap sends the switch state back
 * through setConfigItemEnabled. A reload layout is shown for any status other than 1, and its
 * button repeats the fetch.
 */
package com.valrevo.privacysetting.userexper

import android.os.Bundle
import app.util.setOnSingleClickListener
import app.util.setVisibleIf
import com.alibaba.android.arouter.facade.annotation.Route
import com.valrevo.databinding.ActivityUserExpImpPlanBinding
import com.valrevo.mvvm.base.livedata.StatusEvent
import com.valrevo.privacysetting.PrivacySettingViewModel
import dagger.hilt.android.AndroidEntryPoint

/**
 * 用户体验改善计划页面
 */
@AndroidEntryPoint
@Route(path = "/user_exp_imp_plan/activity")
class UserExpImpPlanActivity :
    Hilt_UserExpImpPlanActivity<PrivacySettingViewModel, ActivityUserExpImpPlanBinding>() {

    override fun initData(savedInstanceState: Bundle?) {
        viewBinding.reloadLayout.btnReload.setOnSingleClickListener {
            viewModel?.getCloudStorageConfig()
        }
        // Status 1 hides the reload layout; every other status shows it so the user can retry.
        addStatusListener(object : StatusEvent.StatusListener {
            override fun onStatusChanged(status: Int) {
                if (1 == status) {
                    viewBinding.reloadLayout.root.setVisibleIf(false)
                } else {
                    viewBinding.reloadLayout.root.setVisibleIf(true)
                }
            }
        })
        viewModel?.getCloudStorageConfigLiveData()?.observe(this) {
            viewBinding.scUserExprImpPlan.isChecked = it.isExperiencePlanOn
        }
        viewModel?.getCloudStorageConfig()
    }

    override fun initView() {
        viewBinding.toolbar.setBackAction {
            finish()
        }
        // The value sent is whatever isChecked reads when the handler runs, passed alongside 0;
        // the switch is set again from the config live data whenever it emits.
        viewBinding.scUserExprImpPlan.setOnSingleClickListener {
            viewModel?.setConfigItemEnabled(
                0,
                viewBinding.scUserExprImpPlan.isChecked
            )
        }
    }

    override fun createBinding(): ActivityUserExpImpPlanBinding {
        return ActivityUserExpImpPlanBinding.inflate(layoutInflater)
    }
}
