/*
 * Explains what to do when a verification code does not arrive, with phone or email wording chosen
 * by the routed isPhone flag. injectRouter fills the flag from the intent, and initView reads it
 * to set the subtitle and tip.
 */
package com.valrevo.loginregist

import com.valrevo.mvvm.base.BaseActivity

import android.os.Bundle
import app.util.setOnSingleClickListener
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.renrolin.aqfit.R
import com.valrevo.databinding.ActivityVerifycodeSolutionBinding
import dagger.hilt.android.AndroidEntryPoint
import router.RouterHelper

@AndroidEntryPoint
@Route(path = "/verify_code_not_receive/activity")
class VerifyCodeNotReceiveActivity :
    Hilt_VerifyCodeNotReceiveActivity<LoginRegistViewModel, ActivityVerifycodeSolutionBinding>() {

    /**
     * Defaults to false, so a missing extra shows the email help.
     */
    @JvmField
    @Autowired(name = "isPhone")
    var isPhone = false

    override fun injectRouter() {
        RouterHelper.getRouter().inject(this)
    }

    override fun createBinding(): ActivityVerifycodeSolutionBinding {
        return ActivityVerifycodeSolutionBinding.inflate(layoutInflater)
    }

    override fun isFullScreen(): Boolean {
        return true
    }

    override fun initView() {

        viewBinding.ibBack.setOnSingleClickListener { finish() }
        if (isPhone) {
            viewBinding.tvSubTitle.setText(R.string.login_regist_phone_verifycode_no_receive)
            viewBinding.tvTip.setText(R.string.login_regist_phone_verifycode_no_receive_tip)
        } else {
            viewBinding.tvSubTitle.setText(R.string.login_regist_email_verifycode_no_receive)
            // The app name is passed five times to fill the email tip's placeholders.
            // String.format ignores any arguments beyond those the format string uses.
            val appName = getString(R.string.app_name)
            val tipText = String.format(
                getString(R.string.login_regist_email_verifycode_no_receive_tip),
                appName,
                appName,
                appName,
                appName,
                appName,
            )
            viewBinding.tvTip.text = tipText
        }
    }
}
