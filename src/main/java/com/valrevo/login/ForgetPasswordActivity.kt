/*
 * Runs the forgot-password screen, where the user asks for a verification code and then sets a new
 * password. The stored country code decides the first field: when it is "86" the field takes
 * digits only, up to 11, and otherwise it takes an email address. Both buttons pass the raw field
 * text and the binding to the view model, which checks the input and calls the server. The view
 * model posts countdown text to securityCodeLiveData, which becomes the code button's label, and
 * that label in turn decides whether a new code may be requested.
 */
package com.valrevo.login

import android.app.AlertDialog
import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.SPUtils
import com.renrolin.aqfit.R
import com.valrevo.databinding.ActivityForgetPasswordBinding
import com.valrevo.mvvm.base.BaseActivity
import app.date.PrefKeys
import app.util.setOnSingleClickListener
import app.util.showToast
import dagger.hilt.android.AndroidEntryPoint

/**
 * 忘记密码
 */
@Route(path = "/login/forgetPasswordActivity")
@AndroidEntryPoint
class ForgetPasswordActivity : Hilt_ForgetPasswordActivity<ForgetPasswordViewModel, ActivityForgetPasswordBinding>() {

    private var alertDialog: AlertDialog? = null

    override fun isFullScreen(): Boolean = true

    override fun isBackEnabled(): Boolean = true

    override fun createBinding(): ActivityForgetPasswordBinding {
        return ActivityForgetPasswordBinding.inflate(layoutInflater)
    }

    override fun initData(savedInstanceState: Bundle?) {
        val countryCode= SPUtils.getInstance().getString(PrefKeys.countryCodeKey(), "")
        if (countryCode == "86"){
            viewBinding.numberOrEmailActivityForgetPassword.inputType = InputType.TYPE_CLASS_NUMBER
            viewBinding.numberOrEmailActivityForgetPassword.setHint(R.string.login_activity_phone)
            viewBinding.numberOrEmailActivityForgetPassword.filters = arrayOf(InputFilter.LengthFilter(11))
        }else{
            viewBinding.numberOrEmailActivityForgetPassword.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
            viewBinding.numberOrEmailActivityForgetPassword.setHint(R.string.login_activity_email)
        }
        // Each posted string replaces the code button's label, so it cycles from "60s" down to
        // "0s" and then back to the get-code text. If viewModel is null, no observer is attached.
        viewModel?.securityCodeLiveData?.observe(this) { showSecurityCode(it) }
    }

    override fun initView() {
        viewBinding.backToolbar.setBackAction {
            finishOnBack(it)
        }
        viewBinding.getSecurityCodeActivityForgetPassword.setOnSingleClickListener {
            val username = viewBinding.numberOrEmailActivityForgetPassword.text.trim()
            // This label check is the only resend guard on this screen. The label holds the
            // get-code text only before the first send and after the countdown ends, so a press
            // while it reads, say, "42s" only shows the do-not-operate-frequently toast.
            if (viewBinding.getSecurityCodeActivityForgetPassword.text.toString()
                    .contains(getString(R.string.register_activity_get_security_code))
            ) {
                // The value 3 is passed to the view model unchanged as checkType. The !! throws if
                // viewModel is null.
                viewModel!!.sendVerifyCode(this, username, 3, viewBinding)
            } else {
                this@ForgetPasswordActivity.showToast(getString(R.string.register_do_not_operate_frequently)
                )
            }
        }
        // The username is trimmed, but the code and both passwords are passed untrimmed, so spaces
        // count toward their length checks in the view model.
        viewBinding.compresssActivityForgetPassword.setOnSingleClickListener {
            val username = viewBinding.numberOrEmailActivityForgetPassword.text.trim()
            val verify_code = viewBinding.securityCodeInput.text
            val password = viewBinding.passwordActivityForgetPassword.text
            val password2 = viewBinding.password2ActivityForgetPassword.text
            viewModel!!.resetPassword(this,password,password2,username,verify_code,viewBinding)
        }
    }

    private fun showSecurityCode(string: String) {
        viewBinding.getSecurityCodeActivityForgetPassword.text = string.toString()
    }

    private fun finishOnBack(v: View) {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        alertDialog?.dismiss()
    }

}
