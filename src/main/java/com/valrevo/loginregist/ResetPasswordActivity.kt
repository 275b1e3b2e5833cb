/*
 * Collects a new password twice after a reset code has been verified. username and ephemeral_Key
 * come from the launching intent. When both fields match and have at least six characters, they
 * are handed to the view model's resetPassword together with those extras.
 */
package com.valrevo.loginregist

import app.util.KeyboardUtils
import app.util.setOnSingleClickListener
import app.util.setVisibleIf
import com.alibaba.android.arouter.facade.annotation.Route
import com.renrolin.aqfit.R
import com.valrevo.databinding.ActivityResetPasswordBinding
import com.valrevo.mvvm.base.BaseActivity
import dagger.hilt.android.AndroidEntryPoint

/**
 * 重置密码：验证码校验通过后（带 username 和 ephemeral_Key）输入两次新密码
 */
@AndroidEntryPoint
@Route(path = "/reset_password/activity")
class ResetPasswordActivity : Hilt_ResetPasswordActivity<LoginRegistViewModel, ActivityResetPasswordBinding>() {

    override fun createBinding(): ActivityResetPasswordBinding =
        ActivityResetPasswordBinding.inflate(layoutInflater)

    override fun isFullScreen(): Boolean = true

    override fun initView() {
        // A missing extra becomes "" through orEmpty, so the view model always receives non-null
        // strings.
        val username = intent.getStringExtra("username").orEmpty()
        val ephemeralKey = intent.getStringExtra("ephemeral_Key").orEmpty()
        viewBinding.btnNext.setText(R.string.next)
        showTip(null)
        viewBinding.ibBack.setOnSingleClickListener { finish() }
        viewBinding.btnNext.setOnSingleClickListener {
            KeyboardUtils.hideKeyboard(this)
            val password = viewBinding.etPassword.text.toString().trim()
            val passwordAgain = viewBinding.etPasswordAgain.text.toString().trim()
            // The checks run in order, length first, so "abc" against "abd" shows the format tip,
            // not the mismatch tip. Only matching trimmed text of six or more characters reaches
            // the request.
            when {
                password.length < 6 -> showTip(R.string.login_regist_pwd_format_tip)
                password != passwordAgain -> showTip(R.string.register_password_different)
                else -> {
                    // Clears the tip of an earlier failed attempt before sending.
                    showTip(null)
                    viewModel?.resetPassword(username, password, ephemeralKey)
                }
            }
        }
    }

    /** Shows the warning row with [tip], or hides it for null. */
    private fun showTip(tip: Int?) {
        viewBinding.ivResetPwdWarn.setVisibleIf(tip != null)
        viewBinding.tvResetPwdTip.setVisibleIf(tip != null)
        tip?.let { viewBinding.tvResetPwdTip.setText(it) }
    }
}
