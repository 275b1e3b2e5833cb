/*
 * Screen for changing the password by requesting a verification code and entering it along with a
 * new password twice. A main-looper Handler drives a 60-second countdown on the code button, one
 * message per second. The button's label doubles as the countdown state. Submitting hands the raw
 * inputs to the view model.
 */
package com.valrevo.appset

import com.valrevo.mvvm.base.BaseViewModel

import com.valrevo.mvvm.base.BaseActivity

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import app.date.PrefKeys
import app.date.RecyclerScrollHelper
import app.usersession.UserSession
import app.util.setOnSingleClickListener
import app.util.showToast
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.SPUtils
import com.renrolin.aqfit.R
import com.valrevo.databinding.ActivityUpdatePasswordBinding
import com.valrevo.loginregist.LoginRegistViewModel
import com.valrevo.regioncode.v2.RegionHost
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
@Route(path = "/appset/updatePasswordActivity")
class UpdatePasswordActivity : Hilt_UpdatePasswordActivity<UpdatePasswordViewModel, ActivityUpdatePasswordBinding>(), Handler.Callback {

    var regionHost: RegionHost? = null
    private var loginRegistViewModel: LoginRegistViewModel? = null
    var username = ""

    /**
     * Seconds left in the code-request cooldown; the handler counts it down and resetCountdown
     * puts it back to 60.
     */
    var countdownSeconds: Int = 60
    /**
     * Message id shared by every countdown post and removal, so removeMessages cancels only the
     * countdown.
     */
    private val countdownMessageWhat: Int = 4 * 1024
    private val handler = Handler(Looper.getMainLooper(), this)


    override fun createBinding(): ActivityUpdatePasswordBinding {
        return ActivityUpdatePasswordBinding.inflate(layoutInflater)
    }

    /**
     * Restores the label, drops any queued tick and refills the counter, so a new request starts a
     * fresh 60-second run.
     */
    private fun resetCountdown() {
        viewBinding.getSecurityActivityUpdataPassword.setText(R.string.register_activity_get_security_code)
        handler.removeMessages(countdownMessageWhat) //重置倒计时
        countdownSeconds = 60 //重置为60秒
    }

    /**
     * The countdown starts right away without waiting for the result. The callback resets it if
     * the send reports false.
     */
    private fun sendVerifyCode() {
        loginRegistViewModel?.sendVerifyCode(regionHost?.abbr ?: "", regionHost?.code ?: "", username, 3) {
            if (!it) resetCountdown()
        }
        handler.sendEmptyMessage(countdownMessageWhat)
    }

    /**
     * Each tick shows the current value and then decrements it. It shows 60s, 59s … 1s, and the
     * next tick at 0 resets the button, so a full run takes about 60 seconds.
     */
    override fun handleMessage(msg: Message): Boolean {
        if (msg.what == countdownMessageWhat) {
            if (countdownSeconds > 0) {
                viewBinding.getSecurityActivityUpdataPassword.text = "${countdownSeconds.toString()}s"
                countdownSeconds--
                handler.sendEmptyMessageDelayed(countdownMessageWhat, 1000)
            } else resetCountdown()
        }
        // Returning false lets the Handler fall through to its own handleMessage after this
        // callback.
        return false
    }

    override fun initData(savedInstanceState: Bundle?) {
        loginRegistViewModel = getViewModel(LoginRegistViewModel::class.java)
        regionHost = loginRegistViewModel?.regionHost
        username = SPUtils.getInstance().getString(PrefKeys.USERNAME, "")
        var displayName: String = username
        // Mask the middle four characters for display
        if (username.length > 4) {
            // For an 11-character name, startIndex is 3 and indices 3–6 become ****. For 5
            // characters, startIndex is 0 and the first four are masked. Names of four or fewer
            // characters are shown unchanged.
            val startIndex = username.length / 2 - 2
            displayName = username.replaceRange(startIndex, startIndex + 4, "****")
        }
        viewBinding.currentUsernameText.text = displayName
    }

    override fun initView() {
        viewBinding.parentActivityUpdatePasswoed.setOnClickListener { RecyclerScrollHelper.hideKeyboard(viewBinding.parentActivityUpdatePasswoed) }
        viewBinding.toolbar.setBackAction { finish() }
        viewBinding.getSecurityActivityUpdataPassword.setOnSingleClickListener {
            val securityString = viewBinding.getSecurityActivityUpdataPassword.text.toString()
            // During the countdown the label reads like "42s", not the request text, so repeated
            // taps only show the too-frequent toast.
            if (securityString.contains(getString(R.string.register_activity_get_security_code))) {
                sendVerifyCode()
            } else {
                showToast(getString(R.string.register_do_not_operate_frequently))
            }
        }
        viewBinding.submitActicityUpdatePassword.setOnSingleClickListener {
            val securityCodeText = viewBinding.securityCodeInput.text
            val password1Text = viewBinding.password1Input.text
            val password2Text = viewBinding.password2Input.text
            // The account name comes from the login session, while the verification code was
            // requested for the username stored in preferences.
            val accountName = UserSession.loginResult!!.username
            (viewModel!! as UpdatePasswordViewModel).retrievePasswordClick(this, password1Text, password2Text, accountName.toString(), securityCodeText, viewBinding)
        }
    }

    /**
     * Queued ticks are removed so no delayed message updates the binding after the activity is
     * destroyed.
     */
    override fun onDestroy() {
        handler.removeMessages(countdownMessageWhat) //重置倒计时
        super.onDestroy()
    }
}
