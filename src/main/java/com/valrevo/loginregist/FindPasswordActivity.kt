/*
 * Collects the account whose password is to be reset. The region comes from the intent or from the
 * region picker, which is started for a result. Next shows a toast while no region is set or the
 * trimmed account fails validation; otherwise it routes to the verify-code page with the account.
 * A picked region is stored in the view model, moves the domain to that country and refreshes the
 * shown name.
 */
package com.valrevo.loginregist

import android.content.Intent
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
 * 找回密码：输入账号后跳到验证码页（verify_code_type 3），校验通过后再到重置密码页
 */
@AndroidEntryPoint
@Route(path = "/find_password/activity")
class FindPasswordActivity : Hilt_FindPasswordActivity<LoginRegistViewModel, ActivityFindPwdBinding>() {

    override fun createBinding(): ActivityFindPwdBinding = ActivityFindPwdBinding.inflate(layoutInflater)

    override fun isFullScreen(): Boolean = true

    override fun initView() {
        intent.getParcelableExtra<RegionHost>("region_host_item")?.let { viewModel?.regionHost = it }
        showRegion(viewModel?.regionHost)
        viewBinding.tvRegionTag.setText(R.string.select_country_region)
        viewBinding.etAccount.setHint(R.string.login_regist_username_hint)
        // A missing username extra leaves the field empty.
        viewBinding.etAccount.setText(intent.getStringExtra("username").orEmpty())
        viewBinding.btnNext.setText(R.string.next)
        viewBinding.ibBack.setOnSingleClickListener { finish() }
        viewBinding.tvRegion.setOnSingleClickListener {
            // Request code 0x1002 must match the check in onActivityResult, or the picked region
            // is dropped.
            RouterHelper.getRouter().build("/region_code/activity_v2")
                .withParcelable("region_host_item", viewModel?.regionHost).navigation(this, 0x1002)
        }
        viewBinding.btnNext.setOnSingleClickListener {
            KeyboardUtils.hideKeyboard(this)
            val userName = viewBinding.etAccount.text.toString().trim()
            // Checks run in order: with no region set, the account is not checked and only the
            // region toast shows.
            when {
                viewModel?.regionHost == null -> showToastResource(R.string.select_country_region)
                !AccountValidator.isValidAccount(userName) -> showToastResource(R.string.login_regist_format_error)
                else -> RouterHelper.getRouter().build("/input_verifycode/activity")
                    .withInt("verify_code_type", intent.getIntExtra("verify_code_type", 3))
                    .withString("username", userName).navigation(this)
            }
        }
    }

    /**
     * Picks the Chinese or English name by device language; a null region gives empty text.
     */
    private fun showRegion(regionHost: RegionHost?) {
        viewBinding.tvRegion.text =
            if (DeviceUtils.isChineseLanguage()) regionHost?.name else regionHost?.englishName
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 0x1002) {
            // A result without the region extra changes nothing. A region with a null code passes
            // an empty string to the domain update.
            data?.getParcelableExtra<RegionHost>("region_host_item")?.let {
                viewModel?.regionHost = it
                DeviceUtils.updateDomainByCountry(it.code.orEmpty())
                showRegion(it)
            }
        }
    }
}
