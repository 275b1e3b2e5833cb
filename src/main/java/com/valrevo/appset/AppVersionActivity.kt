/*
 * Shows the app version screen. The title bar's back action closes it, and the privacy and
 * agreement entries ask PrivacyAndAgreementViewModel to show the matching document. initData fills
 * the version label from the installed package's version name.
 */
package com.valrevo.appset

import android.annotation.SuppressLint
import android.os.Bundle
import app.util.setOnSingleClickListener
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.AppUtils
import com.valrevo.databinding.ActivityAppVersionBinding
import com.valrevo.login.PrivacyAndAgreementViewModel
import com.valrevo.mvvm.base.BaseActivity
import dagger.hilt.android.AndroidEntryPoint

/**
 * <pre>
 *     @desc   App版本界面
 * </pre>
 */
@Route(path = "/appset/appVersionActivity")
@AndroidEntryPoint
class AppVersionActivity : Hilt_AppVersionActivity<AppVersionViewModel, ActivityAppVersionBinding>() {

    override fun createBinding() = ActivityAppVersionBinding.inflate(layoutInflater)

    override fun initView() {
        viewBinding.titleBarActivityAppVersion.setBackAction { finish() }
        viewBinding.privacyActivityAppVersion.setOnSingleClickListener { getViewModel(PrivacyAndAgreementViewModel::class.java).showPrivacyPolicy() }
        viewBinding.agreementActivityAppVersion.setOnSingleClickListener { getViewModel(PrivacyAndAgreementViewModel::class.java).showAgreement() }
    }

    @SuppressLint("ResourceAsColor")
    override fun initData(savedState: Bundle?) {
        // A "v" is put before the version name, so a version name of 2.3.1 is shown as v2.3.1.
        viewBinding.versionActivityAppVersion.text = "v${AppUtils.getAppVersionName()}"
    }

}
