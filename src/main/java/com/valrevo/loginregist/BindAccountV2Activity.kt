/*
 * Takes the region passed in the intent into the shared view model and shows its name in the
 * device language. It relabels the shared account layout for binding. On Next it hides the
 * keyboard and validates the trimmed account, then routes to the verify-code page. The source and
 * uuid extras are forwarded unchanged, with a missing one sent as an empty string, so the
 * verify-code page gets all four values in a single navigation.
 */
package com.valrevo.loginregist

import android.widget.TextView
import app.chart.DeviceUtils
import app.util.AccountValidator
import app.util.KeyboardUtils
import app.util.setOnSingleClickListener
import app.util.showToastResource
import com.alibaba.android.arouter.facade.annotation.Route
import com.renrolin.aqfit.R
import com.valrevo.databinding.ActivityFindPwdBinding
import com.valrevo.mvvm.base.BaseActivity
import com.valrevo.regioncode.v2.RegionHost
import dagger.hilt.android.AndroidEntryPoint
import router.RouterHelper

/**
 * 第三方账号尚未绑定时输入手机号/邮箱（source、uuid 来自第三方登录），验证码页（verify_code_type 5）
 * 校验后调用 userBindThirdParty。与找回密码共用同一个输入账号的布局（tvBindAccountTitle）。
 */
@AndroidEntryPoint
@Route(path = "/bind_account_v2/activity")
class BindAccountV2Activity : Hilt_BindAccountV2Activity<LoginRegistViewModel, ActivityFindPwdBinding>() {

    override fun createBinding(): ActivityFindPwdBinding = ActivityFindPwdBinding.inflate(layoutInflater)

    override fun isFullScreen(): Boolean = true

    override fun initView() {
        // An incoming region replaces the view model's value. With no extra, the existing value
        // stays; if that is null, the region text shows empty.
        intent.getParcelableExtra<RegionHost>("region_host_item")?.let { viewModel?.regionHost = it }
        val regionHost = viewModel?.regionHost
        viewBinding.tvRegion.text =
            if (DeviceUtils.isChineseLanguage()) regionHost?.name else regionHost?.englishName
        viewBinding.tvRegionTag.setText(R.string.select_country_region)
        findViewById<TextView>(R.id.tvBindAccountTitle).setText(R.string.bind_account_activity_title)
        viewBinding.etAccount.setHint(R.string.login_regist_username_hint)
        viewBinding.btnNext.setText(R.string.next)
        viewBinding.ibBack.setOnSingleClickListener { finish() }
        viewBinding.btnNext.setOnSingleClickListener {
            KeyboardUtils.hideKeyboard(this)
            val userName = viewBinding.etAccount.text.toString().trim()
            // Only the account format blocks navigation here; no region check is made. An invalid
            // account shows a toast and stays on this page.
            if (!AccountValidator.isValidAccount(userName)) {
                showToastResource(R.string.login_regist_format_error)
                return@setOnSingleClickListener
            }
            // verify_code_type falls back to 5 only when the caller sent none; a caller's value is
            // forwarded as is.
            RouterHelper.getRouter().build("/input_verifycode/activity")
                .withInt("verify_code_type", intent.getIntExtra("verify_code_type", 5))
                .withString("username", userName)
                .withString("source", intent.getStringExtra("source").orEmpty())
                .withString("uuid", intent.getStringExtra("uuid").orEmpty())
                .navigation(this)
        }
    }
}
