/*
 * Lets a user set a password of at least six characters or skip that step. Skipping calls
 * markPasswordUnset and then navigateAfterLogin on the view model, then closes the screen. Next
 * only calls savePassword and does not finish the screen itself.
 */
package com.valrevo.loginregist

import app.util.KeyboardUtils
import app.util.setOnSingleClickListener
import app.util.setVisibleIf
import com.alibaba.android.arouter.facade.annotation.Route
import com.renrolin.aqfit.R
import com.valrevo.databinding.ActivitySetPasswordBinding
import com.valrevo.mvvm.base.BaseActivity
import dagger.hilt.android.AndroidEntryPoint

/**
 * 验证码登录后设置密码；跳过时标记为不再提示，然后按资料完成情况继续
 */
@AndroidEntryPoint
@Route(path = "/set_password/activity")
class SetPasswordActivity : Hilt_SetPasswordActivity<LoginRegistViewModel, ActivitySetPasswordBinding>() {

    override fun createBinding(): ActivitySetPasswordBinding =
        ActivitySetPasswordBinding.inflate(layoutInflater)

    override fun isFullScreen(): Boolean = true

    override fun initView() {
        viewBinding.btnNext.setText(R.string.next)
        viewBinding.tvSkip.setText(R.string.skip)
        showTip(false)
        viewBinding.ibBack.setOnSingleClickListener { finish() }
        // Skip records the choice before the view model is asked to navigate, and this screen
        // closes afterwards.
        viewBinding.tvSkip.setOnSingleClickListener {
            viewModel?.markPasswordUnset()
            viewModel?.navigateAfterLogin()
            finish()
        }
        viewBinding.btnNext.setOnSingleClickListener {
            KeyboardUtils.hideKeyboard(this)
            val password = viewBinding.etPassword.text.toString().trim()
            // The length is counted after trimming, so "  12345 " has five characters and shows
            // the tip.
            if (password.length < 6) {
                showTip(true)
            } else {
                showTip(false)
                viewModel?.savePassword(password)
            }
        }
    }

    private fun showTip(show: Boolean) {
        viewBinding.ivChangePwdWarn.setVisibleIf(show)
        viewBinding.tvChangePwdTip.setVisibleIf(show)
        // The tip text is set on every call, even when hiding, because this screen shows only one
        // message.
        viewBinding.tvChangePwdTip.setText(R.string.login_regist_pwd_format_tip)
    }
}
