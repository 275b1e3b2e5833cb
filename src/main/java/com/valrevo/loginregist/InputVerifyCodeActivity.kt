/*
 * Drives the screen where the user types a verification code sent to their account. It requests a
 * code on open and runs a 60-second resend countdown through a main-looper Handler. The finished
 * code goes to a different view model call depending on verifyCodeType. Routed fields (type,
 * username, phone number, source, uuid) are filled from the intent by injectRouter. The countdown
 * state is countdownSeconds plus the handler's pending messages, which resetCountdown,
 * handleMessage and onDestroy clear or advance.
 */
package com.valrevo.loginregist

import app.util.showToastResource
import com.valrevo.mvvm.base.BaseActivity

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import app.chart.DeviceUtils
import app.usersession.UserSession
import app.util.AccountValidator
import app.util.setOnSingleClickListener
import app.util.showToast
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.renrolin.aqfit.R
import com.valrevo.databinding.ActivityInputVerifycodeBinding
import com.valrevo.mvvm.base.widget.SplitEditText
import dagger.hilt.android.AndroidEntryPoint
import router.RouterHelper

@AndroidEntryPoint
@Route(path = "/input_verifycode/activity")
class InputVerifyCodeActivity :
    Hilt_InputVerifyCodeActivity<LoginRegistViewModel, ActivityInputVerifycodeBinding>(), Handler.Callback {
    //验证码类型，决定账号来源和校验方式
    @JvmField
    @Autowired(name = "verify_code_type")
    var verifyCodeType: Int = 2

    /**
     * Account for code types 2, 3 and 5, and the one shown in the tip. It stays empty if the extra
     * is missing.
     */
    @JvmField
    @Autowired(name = "username")
    var username = ""

    /**
     * Account for type 6 codes; for that type it is also passed next to username to
     * compareVerifyCode.
     */
    @JvmField
    @Autowired(name = "phone_number")
    var phoneNumber = ""

    /**
     * Only read for type 5, where it goes to userBindThirdParty together with uuid.
     */
    @JvmField
    @Autowired(name = "source")
    var source = ""

    @JvmField
    @Autowired(name = "uuid")
    var uuid = ""


    /**
     * Picks which routed field the code is sent to: username for types 2, 3 and 5, phoneNumber for
     * 6. Any other type gives an empty string, which still reaches sendVerifyCode unchanged.
     */
    private fun getAccount(): String {
        return when (verifyCodeType) {
            2, 3, 5 -> username
            6 -> phoneNumber
            else -> ""
        }
    }

    override fun injectRouter() {
        RouterHelper.getRouter().inject(this)
    }

    override fun createBinding(): ActivityInputVerifycodeBinding {
        return ActivityInputVerifycodeBinding.inflate(layoutInflater)
    }

    override fun isFullScreen(): Boolean {
        return true
    }

    override fun initView() {
        // The tip names the destination only for country code 86; for example code "86" and
        // username "12345" give "+8612345". Any other region, or no region (empty code), gets the
        // mail tip without a destination.
        val regionCode = viewModel?.regionHost?.code ?: ""
        val destination = "+$regionCode$username"
        if (regionCode == "86") {
            viewBinding.inputCodeTipText.text =
                getString(R.string.login_regist_inputcode_tip, destination)
        } else {
            viewBinding.inputCodeTipText.text = getString(R.string.login_regist_inputcode_mail_tip)
        }
        viewBinding.ibBack.setOnSingleClickListener { finish() }
        viewBinding.btnSendCode.setOnSingleClickListener {
            requestVerifyCode()
        }
        // The help screen gets a flag telling whether "+", the region code and the account
        // together pass DeviceUtils.isValidPhoneNumber. It uses that flag to pick phone or email
        // wording.
        viewBinding.btnCodeNotReceived.setOnSingleClickListener {
            val account = getAccount()
            val code = viewModel?.regionHost?.code ?: ""
            val phoneNumber = "+$code$account"
            RouterHelper.getRouter().build("/verify_code_not_receive/activity")
                .withBoolean("isPhone", DeviceUtils.isValidPhoneNumber(phoneNumber))
                .navigation(this)
        }
        //输入完成监听
        viewBinding.verifyCodeEdit.setOnTextInputListener(object :
            SplitEditText.OnTextInputListener {
            // The code is dispatched by type, and any type other than 2, 3, 5 and 6 ignores the
            // completed input. Types 3, 5 and 6 assert the text is non-null with !!.
            override fun onTextInputCompleted(text: String?) {
                when (verifyCodeType) {
                    // Only type 2 runs local checks on region, account and code before calling the
                    // view model.
                    2 -> {
                        verifyInput(text)
                    }

                    3 -> {
                        viewModel?.compareVerifyCode(
                            username,
                            verifyCodeType,
                            text!!,
                        )
                    }

                    5 -> {
                        val regionCode = viewModel?.regionHost?.abbr ?: ""
                        val countryCode = viewModel?.regionHost?.code ?: ""
                        viewModel?.userBindThirdParty(
                            regionCode,
                            countryCode,
                            source,
                            username,
                            uuid,
                            text!!
                        )
                    }

                    // Same comparison as type 3, but the phone number is passed as well.
                    6 -> {
                        viewModel?.compareVerifyCode(
                            username,
                            verifyCodeType,
                            text!!,
                            phoneNumber,
                        )
                    }
                }
            }

            override fun onTextInputChanged(text: String?, version: Int) {}
        })

        // A code is requested as soon as the screen opens, which also starts the countdown.
        requestVerifyCode()
    }

    /**
     * Checks region, account and code in that order before calling loginOrRegist. At the first
     * failure it shows a toast and returns.
     */
    private fun verifyInput(verifyCode: String?) {
        if (viewModel?.regionHost == null) {
            this.showToastResource(R.string.select_country_region)
            return
        }
        // abbr is sent as the region and code as the dialling prefix; code is also used to build
        // destination.
        val regionCode = viewModel?.regionHost!!.abbr ?: ""
        val countryCode = viewModel?.regionHost!!.code ?: ""
        val destination = "+$countryCode$username"
        // The region only changes which empty-account message is shown.
        val isChina = countryCode == "86"
        if (isChina) {
            if (username.isEmpty()) {
                this.showToastResource(R.string.login_activity_phone)
                return
            }
        } else {
            if (username.isEmpty()) {
                this.showToastResource(R.string.login_regist_username_hint)
                return
            }
        }
        // The account passes if it is an email or if "+code+username" is a valid phone number;
        // either one is enough.
        if (AccountValidator.isValidEmail(username) || DeviceUtils.isValidPhoneNumber(
                destination
            )
        ) {
            //ok
        } else {
            this.showToastResource(R.string.login_regist_format_error)
            return
        }
        if (verifyCode == null || verifyCode.isEmpty()) {
            this.showToastResource(R.string.pls_get_verify_code)
            return
        }
        viewModel?.loginOrRegist(
            abbr = regionCode,
            code = countryCode,
            username = username,
            verifyCode = verifyCode,
            password = null
        )
    }

    /**
     * Seconds left before the send button is enabled again; resetCountdown sets it back to 60.
     */
    private var countdownSeconds = 60
    /**
     * what value that marks countdown ticks; only messages with this value are handled or removed.
     */
    private val countdownWhat = 4096
    /**
     * The activity is the callback and the handler runs on the main looper, so ticks can update
     * views directly.
     */
    private val handler = Handler(Looper.getMainLooper(), this)

    /**
     * Restores the label, drops any pending tick and refills the counter, so the next request
     * starts a full 60-second countdown.
     */
    private fun resetCountdown() {
        viewBinding.btnSendCode.setText(R.string.login_regist_send_verifycode)
        handler.removeMessages(countdownWhat)
        countdownSeconds = 60
        viewBinding.btnSendCode.isEnabled = true
    }

    /**
     * The button is disabled and the countdown starts at once, without waiting for the send
     * result. The callback only undoes this when sending fails.
     */
    private fun requestVerifyCode() {
        viewBinding.btnSendCode.isEnabled = false
        val regionCode = viewModel?.regionHost?.abbr ?: ""
        val countryCode = viewModel?.regionHost?.code ?: ""
        val account = getAccount()
        viewModel?.sendVerifyCode(
            regionCode,
            countryCode,
            account,
            verifyCodeType
        ) {
            // A failed send stops the countdown right away so the user can try again.
            if (!it) {
                resetCountdown()
            }
        }
        handler.sendEmptyMessage(countdownWhat)
    }

    /**
     * Each tick shows the current count, decrements it and schedules the next tick one second
     * later, so the label runs from 60 down to 1. The 61st tick, at 0, resets the button.
     * Returning false lets the Handler's own handleMessage run as well.
     */
    override fun handleMessage(msg: Message): Boolean {
        if (msg.what == countdownWhat) {
            if (countdownSeconds > 0) {
                viewBinding.btnSendCode.text =
                    String.format(getString(R.string.login_regist_verifycode_countdown),
                    countdownSeconds.toString())
                //下一秒发送消息
                countdownSeconds--
                handler.sendEmptyMessageDelayed(countdownWhat, 1000)
            } else {
                resetCountdown()
            }
        }
        return false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A null data intent skips both the session update and the navigation.
        if (requestCode == 4097) {
            if (data != null) {
                val phone = data.getStringExtra("phone_number")
                val fixedTel = data.getStringExtra("fixed_telephone")
                // Either returned number is stored on the session's login result and sets isPhone
                // to 2. Nothing is stored if there is no login result.
                if (!TextUtils.isEmpty(phone)) {
                    UserSession.getLoginResult()?.let {
                        it.phone = phone
                        it.isPhone = 2
                    }
                }
                if (!TextUtils.isEmpty(fixedTel)) {
                    UserSession.getLoginResult()?.let {
                        it.fixedPhone = fixedTel
                        it.isPhone = 2
                    }
                }
                // Navigation goes ahead even when neither number was returned, as long as data was
                // non-null.
                viewModel?.navigateAfterLogin()
            }
        }
    }

    override fun onDestroy() {
        // Pending ticks are dropped so the handler does not touch the views of a destroyed
        // activity.
        handler.removeMessages(countdownWhat)
        super.onDestroy()
    }
}
