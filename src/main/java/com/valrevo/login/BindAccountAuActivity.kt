/*
 * Runs the account-binding screen, where the user enters a phone number or email address, a
 * verification code and a password before binding. initData picks phone or email input from a
 * stored country code and mirrors the view model's countdown onto the code button. initView wires
 * the clicks: code requests and binding go to BindAccountViewModel along with values read from
 * SPUtils preferences. The consent line gets clickable spans that open the agreement and privacy
 * screens through PrivacyAndAgreementViewModel. A matching activity result copies the returned
 * phone numbers into the view model's loginResult and then navigates onward.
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
import android.widget.TextView

import androidx.core.content.ContextCompat

import app.date.PrefKeys
import router.RouterHelper
import text.ClickSpanHolder
import text.ClickableSpanItem
import app.util.KeyboardUtils
import app.util.setOnSingleClickListener

import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.SPUtils
import com.renrolin.aqfit.R
import com.valrevo.databinding.ActivityBindAccountBinding
import com.valrevo.mvvm.base.BaseActivity

import dagger.hilt.android.AndroidEntryPoint

/**
 * The router opens this screen by this path, so any build call that targets it must use the same
 * string.
 */
@Route(path = "/login/bindAccountAuActivity")
@AndroidEntryPoint
class BindAccountAuActivity : Hilt_BindAccountAuActivity<BindAccountViewModel, ActivityBindAccountBinding>() {

    /**
     * This binding becomes viewBinding, which every view lookup below goes through.
     */
    override fun createBinding() = ActivityBindAccountBinding.inflate(layoutInflater)

    override fun isFullScreen(): Boolean = true

    override fun isLightStatusBar(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Only the exact value "86" gives numeric phone input capped at 11 characters. Any other
        // code, or a missing key read as "", gives email text input. For example, a stored "61"
        // shows the email hint.
        if (SPUtils.getInstance().getString(PrefKeys.countryCodeKey(), "") == "86") {
            viewBinding.accountActivityBindAccount.inputType = InputType.TYPE_CLASS_NUMBER
            viewBinding.accountActivityBindAccount.setHint(R.string.login_activity_phone)
            // Assigning the array replaces the field's filters rather than adding to them, and
            // only the phone branch does it.
            viewBinding.accountActivityBindAccount.filters = arrayOf(InputFilter.LengthFilter(11))
        } else {
            viewBinding.accountActivityBindAccount.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
            viewBinding.accountActivityBindAccount.setHint(R.string.login_activity_email)
        }
        // The countdown arrives as a string, so the button shows "59s", "58s" and so on. At "0"
        // the button goes back to its label. The click check below depends on this reset, and
        // nothing is observed while viewModel is null.
        viewModel?.timeValusString?.observe(this) { time ->
            viewBinding.securitytCodeActivityBindAccount.text = "${time}s"
            if (time == "0") {
                viewBinding.securitytCodeActivityBindAccount.text = resources.getString(R.string.register_activity_get_security_code)
            }
        }
    }

    override fun initView() {
        setupAgreementText()
        // 初始化返回按钮
        viewBinding.titleBarActivityBindAccount.setBackAction { view ->
            finish()
        }
        viewBinding.rootActivityBindAccount.setOnClickListener { view ->
            KeyboardUtils.hideKeyboard(this)
        }
        viewBinding.forgetpasswordActivityBindAccount.setOnSingleClickListener {
            RouterHelper.getInstance().build("/login/forgetPasswordActivity").withString(
                "last_activity", this.javaClass.toString()
            ).navigation(this)
        }
        // 获取验证码
        viewBinding.securitytCodeActivityBindAccount.setOnSingleClickListener {
            // The account type is read fresh on every click, so a preference changed by another
            // screen takes effect without recreating this activity.
            val accountType = SPUtils.getInstance().getInt(PrefKeys.accountTypeKey())
            val buttonText = (it as TextView).text.toString()
            // The button text doubles as the request state. While it shows "Ns" it lacks the
            // label, so taps are ignored until the countdown resets it. This prevents a second
            // code request during the countdown.
            if (buttonText.contains(getString(R.string.register_activity_get_security_code))) {
                viewModel!!.getVerifyCodeClick(this, viewBinding, accountType)
            }
        }

        // 切换密码显示
        viewBinding.isvisibleActivityBindAccount.setOnSingleClickListener {
            // Comparing constantState tells which icon resource is shown. If either state is null,
            // the comparison is not true and the else branch runs, which shows the password in
            // plain text. The icon always ends up as the opposite of the chosen mode.
            if (viewBinding.isvisibleActivityBindAccount.drawable.constantState?.equals(
                    ContextCompat.getDrawable(this, R.mipmap.login_password_invisible)?.constantState
                ) == true
            ) {
                // 切换为密文
                viewBinding.passwordActivityBindAccount.transformationMethod = PasswordTransformationMethod.getInstance()
                // 将光标移到文字的末尾
                viewBinding.passwordActivityBindAccount.setSelection(viewBinding.passwordActivityBindAccount.text.length)
                viewBinding.isvisibleActivityBindAccount.setImageResource(R.mipmap.login_password_visible)
            } else {
                // 切换为明文
                viewBinding.passwordActivityBindAccount.transformationMethod = HideReturnsTransformationMethod.getInstance()
                // 将光标移到文字的末尾
                viewBinding.passwordActivityBindAccount.setSelection(viewBinding.passwordActivityBindAccount.text.length)
                viewBinding.isvisibleActivityBindAccount.setImageResource(R.mipmap.login_password_invisible)
            }
        }

        // 验证并绑定
        viewBinding.registerActivityBindAccount.setOnSingleClickListener {
            // Source and uuid are read at click time together with the account type and are passed
            // unchanged to validateAndBind.
            val accountType = SPUtils.getInstance().getInt(PrefKeys.accountTypeKey())
            val source = SPUtils.getInstance().getString(PrefKeys.sourceKey())
            val uuid = SPUtils.getInstance().getString(PrefKeys.uuidKey())
            viewModel!!.validateAndBind(this, viewBinding, accountType, source, uuid)
        }

        viewBinding.agreementActivityBindAccount.setOnSingleClickListener { 
        }

        viewBinding.policyActivityBindAccount.setOnSingleClickListener { 
        }
    }
    /**
     * This requires the agree text to contain both link texts. If one is missing, indexOf returns
     * -1 and setSpan rejects the negative start.
     */
    private fun setupAgreementText() {
        val alreadyAgreeText = getString(R.string.register_activity_agree)
        val userAgreementText = getString(R.string.agreement_back)
        val privacyPolicyText = getString(R.string.privary_back)

        val userAgreementIndex = alreadyAgreeText.indexOf(userAgreementText)
        val privacyPolicyIndex = alreadyAgreeText.indexOf(privacyPolicyText)

        val spannableString = SpannableStringBuilder(alreadyAgreeText)

        // Both spans share one color, and each forwards its click to a companion function with
        // this activity as the host.
        val userAgreementSpan = ClickableSpanItem(
            getColor(R.color.lauch_welcome_agreement_font),
            object : ClickSpanHolder.SpanClickListener<ClickableSpanItem> {
                override fun click(widget: View, span: ClickableSpanItem) {
                    onUserAgreementClick(this@BindAccountAuActivity, widget, span)
                }
            }
        )

        val privacyPolicySpan = ClickableSpanItem(
            getColor(R.color.lauch_welcome_agreement_font),
            object : ClickSpanHolder.SpanClickListener<ClickableSpanItem> {
                override fun click(widget: View, span: ClickableSpanItem) {
                    onPrivacyPolicyClick(this@BindAccountAuActivity, widget, span)
                }
            }
        )

        userAgreementSpan.text = getString(R.string.agreement_back)
        privacyPolicySpan.text = getString(R.string.privary_back)

        spannableString.setSpan(
            userAgreementSpan,
            userAgreementIndex,
            userAgreementIndex + getString(R.string.agreement_back).length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            privacyPolicySpan,
            privacyPolicyIndex,
            privacyPolicyIndex + getString(R.string.privary_back).length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        viewBinding.agreeActivityBindAccount.text = spannableString
        // Without LinkMovementMethod the TextView does not dispatch touches to the clickable
        // spans. The transparent highlight stops a colored block from flashing over the tapped
        // link.
        viewBinding.agreeActivityBindAccount.movementMethod = LinkMovementMethod.getInstance()
        viewBinding.agreeActivityBindAccount.highlightColor = Color.TRANSPARENT
    }


    /**
     * Only request code 4097 with result code 4 and a non-null intent is handled. Any other result
     * does nothing, including no navigation.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 将返回的号码更新到viewModel中
        if (requestCode == 4097 && resultCode == 4 && data != null) {
            // 更新手机号
            val phoneNumber = data.getStringExtra("phone_number")
            val fixedPhone = data.getStringExtra("fixed_telephone")
            // An empty or absent extra leaves the existing loginResult value untouched, so an
            // empty return cannot wipe a number already known.
            if (!TextUtils.isEmpty(phoneNumber)) {

                viewModel?.loginResult?.phone = phoneNumber

            }
            // 更新固定电话
            if (!TextUtils.isEmpty(fixedPhone)) {
                viewModel?.loginResult?.fixedPhone = fixedPhone
            }
            // Navigation happens after both updates, whether or not either extra was present.
            viewModel?.navigateAfterBinding(this)
        }
    }

    companion object {
        /**
         * The activity is taken as a BaseActivity so that getViewModel can supply the shared
         * PrivacyAndAgreementViewModel, which then shows the agreement.
         */
        private fun onUserAgreementClick(
            activity: BaseActivity<*, *>,
            view: View,
            span: ClickableSpanItem
        ) {
            val viewModel = activity.getViewModel(PrivacyAndAgreementViewModel::class.java)
            viewModel.showAgreement()
        }

        /**
         * This mirrors the agreement handler but calls showPrivacyPolicy on the same view model
         * type.
         */
        private fun onPrivacyPolicyClick(
            activity: BaseActivity<*, *>,
            view: View,
            span: ClickableSpanItem
        ) {
            val viewModel = activity.getViewModel(PrivacyAndAgreementViewModel::class.java)
            viewModel.showPrivacyPolicy()
        }
    }
}
