/*
 * Shows the privacy settings screen that the router opens by the path on this class. It does no
 * data loading, since initData is empty, and all its behavior is wired in initView. The toolbar
 * back action closes the screen, and two rows open the cloud storage and user experience plan
 * screens through the shared router.
 */
package com.valrevo.privacysetting

import com.valrevo.mvvm.base.BaseViewModel

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.valrevo.databinding.ActivityPrivacySettingBinding
import com.valrevo.mvvm.base.BaseActivity
import dagger.hilt.android.AndroidEntryPoint
import router.RouterHelper
import app.util.setOnSingleClickListener as onClick

@Route(path = "/privacy_setting/activity")
@AndroidEntryPoint
class PrivacySettingActivity : Hilt_PrivacySettingActivity<BaseViewModel<*>, ActivityPrivacySettingBinding>() {

    override fun createBinding() = ActivityPrivacySettingBinding.inflate(layoutInflater)

    override fun initData(savedInstanceState: Bundle?) {

    }

    override fun initView() {
        viewBinding.toolbar.setBackAction {
            finish()
        }
        // Each row uses the imported setOnSingleClickListener under the alias onClick. Navigation
        // is started with this activity as its context.
        viewBinding.tvCloudStorage.onClick {
            RouterHelper.getInstance().build("/cloud_storage/activity").navigation(this)
        }
        viewBinding.tvUserExprImpPlan.onClick {
            RouterHelper.getInstance().build("/user_exp_imp_plan/activity").navigation(this)
        }
        viewBinding.tvThirdPartySharedList.onClick {
        }
    }

}
