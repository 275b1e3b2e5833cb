/*
 * Registration screen that reads account, verification code and password from its inputs and hands
 * them, together with the binding, to RegisterViewModel. The account field switches between phone
 * and email input from a stored country code. The get-code button and the countdown LiveData form
 * a loop: the label shows the remaining seconds and reverts at "0", and the click handler checks
 * that label before requesting a code. Agreement and privacy links, both as separate views and as
 * spans in the agreement sentence, go to PrivacyAndAgreementViewModel. onActivityResult finishes
 * login from a returned phone result or falls back to the login route.
 */
package com.valrevo.login

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.text.Spanned
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.method.HideReturnsTransformationMethod
import android.text.method.LinkMovementMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import androidx.core.content.ContextCompat
import app.date.PrefKeys
import app.date.RecyclerScrollHelper
import app.util.setOnSingleClickListener
import app.util.showToast
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.SPUtils
import com.renrolin.aqfit.R
import com.valrevo.databinding.ActivityRegisterBinding
import router.RouterHelper
import text.ClickableSpanItem
import com.valrevo.mvvm.base.BaseActivity
import dagger.hilt.android.AndroidEntryPoint

/**
 * Hilt_RegisterActivity is the generated superclass; its type arguments set the types of the
 * viewModel and viewBinding used below.
 */
@AndroidEntryPoint
@Route(path = "/login/registerActivity")
class RegisterActivity : Hilt_RegisterActivity<RegisterViewModel, ActivityRegisterBinding>() {
    override fun createBinding(): ActivityRegisterBinding {
        return ActivityRegisterBinding.inflate(layoutInflater)
    }

    override fun isSwipeBackEnabled(): Boolean = true

    override fun isFitsSystemWindows(): Boolean = true

    override fun initData(savedInstanceState: Bundle?) {
        setupAgreementText()
        
        // 根据国家代码设置输入框类型
        if (SPUtils.getInstance().getString(PrefKeys.countryCodeKey, "").equals("86")) {
            // With code "86" the field accepts digits only, capped at 11 characters by the length
            // filter.
            viewBinding.numberEmailActivityRegister.inputType = InputType.TYPE_CLASS_NUMBER
            viewBinding.numberEmailActivityRegister.setHint(R.string.login_activity_phone)
            viewBinding.numberEmailActivityRegister.filters =
                arrayOf<InputFilter>(InputFilter.LengthFilter(11))
        } else {
            // The email branch sets no length filter here.
            viewBinding.numberEmailActivityRegister.inputType =
                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
            viewBinding.numberEmailActivityRegister.setHint(R.string.login_activity_email)
        }
        
        // 观察倒计时值变化
        viewModel?.timeValueString?.observe(this) { time ->
            onTimeValueChanged(time)
        }
    }

    override fun initView() {
        // 返回按钮
        viewBinding.backToolbar.setBackAction { onBackClick(it) }
        
        // 点击空白处隐藏键盘
        viewBinding.parengtActivityRegister.setOnClickListener { hideKeyboardOnTouch(it) }
        
        // 注册按钮点击
        viewBinding.registerActivityRegister.setOnSingleClickListener {
            submitRegister()
        }
        
        // 获取验证码按钮
        viewBinding.getSecurityCodeActivityRegister.setOnSingleClickListener {
            val account = viewBinding.numberEmailActivityRegister.text.trim()
            val text = viewBinding.getSecurityCodeActivityRegister.text.toString()
            // The label holds the get-code text only when no countdown is running. For example,
            // while it reads "42s" a click shows the frequency toast instead of requesting another
            // code.
            if (text.contains(getString(R.string.register_activity_get_security_code))) {
                viewModel!!.getVerifyCodeClick(this, account, viewBinding)
            } else {
                this.showToast(getString(R.string.register_do_not_operate_frequently))
            }
        }
        
        // 密码可见性切换
        viewBinding.passwordisvisibleActivityRegister.setOnSingleClickListener {
            // Visibility is inferred from the icon. When the shown drawable shares its constant
            // state with login_password_invisible, the password counts as visible; a null state
            // counts as hidden.
            val isNowVisible = viewBinding.passwordisvisibleActivityRegister.drawable.constantState
                ?.equals(
                    ContextCompat.getDrawable(
                        this@RegisterActivity,
                        R.mipmap.login_password_invisible
                    )?.constantState
                ) ?: false
            
            if (isNowVisible) {
                // 切换为隐藏密码
                viewBinding.passwordInput.transformationMethod = PasswordTransformationMethod.getInstance()
                // Moves the cursor back to the end of the text after the transformation changes.
                viewBinding.passwordInput.setSelection(viewBinding.passwordInput.text.length)
                viewBinding.passwordisvisibleActivityRegister.setImageResource(R.mipmap.login_password_visible)
            } else {
                // 切换为显示密码
                viewBinding.passwordInput.transformationMethod = HideReturnsTransformationMethod.getInstance()
                viewBinding.passwordInput.setSelection(viewBinding.passwordInput.text.length)
                viewBinding.passwordisvisibleActivityRegister.setImageResource(R.mipmap.login_password_invisible)
            }
        }
        
        // 用户协议点击
        viewBinding.agreementActivityRegister.setOnSingleClickListener {
            // Same action as the agreement span set up in setupAgreementText.
            getViewModel(PrivacyAndAgreementViewModel::class.java).showAgreement()
        }
        
        // 隐私政策点击
        viewBinding.policyActivityRegister.setOnSingleClickListener {
            getViewModel(PrivacyAndAgreementViewModel::class.java).showPrivacyPolicy()
        }
    }

    /**
     * 点击返回按钮
     */
    private fun onBackClick(view: View) {
        finish()
    }

    /**
     * 点击空白处隐藏键盘
     */
    private fun hideKeyboardOnTouch(view: View) {
        RecyclerScrollHelper.hideKeyboard(viewBinding.parengtActivityRegister)
    }

    /**
     * 提交注册
     */
    private fun submitRegister() {
        // Only the account is trimmed; code and password are passed as typed.
        val emailEdit = viewBinding.numberEmailActivityRegister.text.trim()
        val codeEdit = viewBinding.securityCodeInput.text
        val passwordEdit = viewBinding.passwordInput.text
        
        viewModel!!.startRegisterClick(
            this,
            emailEdit,
            codeEdit,
            passwordEdit,
            viewBinding
        )
    }

    /**
     * 设置协议文本
     */
    private fun setupAgreementText() {
        val text = getString(R.string.register_activity_agree)
        // Span positions come from searching the full sentence for the link strings, so every
        // translation of register_activity_agree must contain agreement_back and privary_back
        // verbatim.
        val spanEmail = text.indexOf(getString(R.string.agreement_back))
        val spanPolicy = text.indexOf(getString(R.string.privary_back))
        
        val style = SpannableStringBuilder(text)
        val clickableSpanEmail = ClickableSpanItem(
            getColor(R.color.lauch_welcome_agreement_font)
        ) { view, span ->
            // 点击用户协议
            onAgreementSpanClick(view, span)
        }
        
        val clickableSpanPolicy = ClickableSpanItem(
            getColor(R.color.lauch_welcome_agreement_font)
        ) { view, span ->
            // 点击隐私政策
            onPrivacySpanClick(view, span)
        }
        
        clickableSpanEmail.setText(getString(R.string.agreement_back))
        clickableSpanPolicy.setText(getString(R.string.privary_back))
        
        // For example, a link found at 10 with length 4 spans 10 to 14; exclusive flags keep text
        // inserted at either edge outside the span.
        style.setSpan(
            clickableSpanEmail, spanEmail,
            spanEmail + getString(R.string.agreement_back).length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        style.setSpan(
            clickableSpanPolicy, spanPolicy,
            spanPolicy + getString(R.string.privary_back).length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        
        viewBinding.agreementText.text = style
        // LinkMovementMethod makes the spans respond to taps, and the transparent highlight hides
        // the tap background.
        viewBinding.agreementText.movementMethod = LinkMovementMethod.getInstance()
        viewBinding.agreementText.highlightColor = Color.TRANSPARENT
    }

    /**
     * 点击用户协议
     */
    private fun onAgreementSpanClick(view: View?, span: ClickableSpanItem?) {
        getViewModel(PrivacyAndAgreementViewModel::class.java).showAgreement()
    }

    /**
     * 点击隐私政策
     */
    private fun onPrivacySpanClick(view: View?, span: ClickableSpanItem?) {
        getViewModel(PrivacyAndAgreementViewModel::class.java).showPrivacyPolicy()
    }

    /**
     * 倒计时变化
     */
    private fun onTimeValueChanged(time: String) {
        // Each tick shows a value such as "59s". At "0" the label reverts to the get-code text,
        // which lets the click check above request a code again.
        viewBinding.getSecurityCodeActivityRegister.text = "${time}s"
        if (time == "0") {
            viewBinding.getSecurityCodeActivityRegister.text = resources.getString(
                R.string.register_activity_get_security_code
            )
        }
    }

    /**
     * 活动结果回调
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 4097 is handled. Result 4 with data completes login, and any other
        // result code opens the login route and closes this screen.
        if (requestCode == 4097) {
            when (resultCode) {
                4 -> {
                    // With result 4 but null data nothing happens.
                    data?.let {
                        val phoneNumber = it.getStringExtra("phone_number")
                        val fixedTelephone = it.getStringExtra("fixed_telephone")
                        
                        // Missing or empty extras leave the existing loginResult fields unchanged.
                        if (!TextUtils.isEmpty(phoneNumber)) {
                            viewModel?.loginResult?.phone = phoneNumber
                        }
                        if (!TextUtils.isEmpty(fixedTelephone)) {
                            viewModel?.loginResult?.fixedPhone = fixedTelephone
                        }
                        // Runs whenever data is present, even if neither number was supplied.
                        viewModel?.loginSuccess(this)
                    }
                }
                else -> {
                    // 返回登录页
                    RouterHelper.getRouter()
                        .build("/login/loginActivity")
                        .navigation(this)
                    // Closes registration after starting the login route, so back does not return
                    // here.
                    finish()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
}
