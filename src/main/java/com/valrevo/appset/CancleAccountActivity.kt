/*
 * Drives the cancel-account screen: it shows the stored username, runs a 60-second resend
 * countdown for the verification code, and passes the entered code to CancelAccountViewModel. The
 * countdown is a chain of TIME_OUT messages on a main-looper Handler, with this activity as the
 * Handler callback; countdown and the button text are the state they share. Both click listeners
 * choose their action by reading button text, so every change to those labels changes what the
 * buttons do. LoginRegistViewModel supplies the region and sends the code.
 */
package com.valrevo.appset

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.widget.TextView
import app.date.PrefKeys
import app.chart.DeviceUtils
import app.util.AccountValidator
import app.util.KeyboardUtils
import app.util.setOnSingleClickListener
import app.util.showToast
import app.usersession.UserSession
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.SPUtils
import com.renrolin.aqfit.R
import com.valrevo.databinding.ActivityCancelAccountBinding
import com.valrevo.loginregist.LoginRegistViewModel
import com.valrevo.regioncode.v2.RegionHost
import kotlin.text.contains

@Route(path = "/appset/cancelAccountActivity")
class CancleAccountActivity : Hilt_CancleAccountActivity<CancelAccountViewModel, ActivityCancelAccountBinding>(), Handler.Callback {


    var username = ""

    companion object {
        /**
         * This is only the message "what" id for countdown ticks; its value is 4096.
         */
        private const val TIME_OUT = 1 shl 12

    }

    override fun createBinding(): ActivityCancelAccountBinding {
        return ActivityCancelAccountBinding.inflate(layoutInflater)
    }

    var loginViewModel: LoginRegistViewModel? = null

    var regionHost: RegionHost? = null

    /**
     * Seconds left before the code can be requested again. It is decremented on each tick and
     * reset to 60.
     */
    var countdown = 60
        private set

    /**
     * 恢复获取验证码按钮的文案
     */
    private fun resetSecurityCodeButton() {
            // Restoring this label is what lets the send-code click listener request a new code
            // again.
            viewBinding.getSecurityCodeActivityCancelAccountActivity.setText(R.string.register_activity_get_security_code)
            handler.removeMessages(TIME_OUT)
            countdown = 60
    }

    /**
     * 发送验证码请求
     */
    private fun sendVerifyCode() {
        // A missing region becomes empty abbr and code strings. A false result stops the countdown
        // and restores the button.
        loginViewModel?.sendVerifyCode(
            regionHost?.abbr ?: "",
            regionHost?.code ?: "",
            username,
            4
        ) { result ->
            if (!result) {
                resetSecurityCodeButton()
            }
        }
        // The countdown starts right away, without waiting for the request result.
        handler.sendEmptyMessage(TIME_OUT)
    }

    /**
     * Each tick shows the seconds left, decrements the count and schedules the next tick 1000 ms
     * later. From 60 the label runs "60s" down to "1s"; the 61st tick finds 0 and resets the
     * button.
     */
    override fun handleMessage(msg: Message): Boolean {
        when (msg.what) {
            TIME_OUT -> {
                if (countdown > 0) {
                    viewBinding.getSecurityCodeActivityCancelAccountActivity.text =
                        "${countdown}s"
                    countdown--
                    handler.sendEmptyMessageDelayed(TIME_OUT, 1000)
                } else {
                    resetSecurityCodeButton()
                }
            }
        }
        return false
    }

    override fun initData(savedInstanceState: Bundle?) {
        loginViewModel = getViewModel(LoginRegistViewModel::class.java)
        regionHost = loginViewModel?.regionHost
        // The account comes from preferences, with an empty string if none is stored.
        username = SPUtils.getInstance().getString(PrefKeys.USERNAME, "")
        val code = regionHost?.code ?: "unknow"

        // The label is built as "+code username", for example "+1 5550100" for region code 1. It
        // keeps this form only when the result passes the phone-number check and the username is
        // not an email.
        var currentUsername = "+$code $username"
        // email accounts, or numbers that are no valid phone numbers, are shown without the region prefix
        if (AccountValidator.isEmail(username) || !DeviceUtils.isValidPhoneNumber(currentUsername)) {
            currentUsername = username
        }

        viewBinding.currentUsernameActivityCancelAccount.text = currentUsername
    }

    /**
     * This is created when the activity is constructed, so it exists before initView can start a
     * countdown.
     */
    private val handler: Handler = Handler(Looper.getMainLooper(), this)



    override fun initView() {
        viewBinding.backActivityCancelAccount.setBackAction {
            finish()
        }
        viewBinding.registerActicityAccount.setOnClickListener {
            KeyboardUtils.hideKeyboard(this)
        }
        // A label that contains the back text switches from the second panel to the first and
        // relabels the button as submit. Any other label submits the entered code.
        viewBinding.registerActicityAccountSet.setOnSingleClickListener {
            val text = (it as TextView).text.toString()
            if (text.contains(getString(R.string.cancel_account_back), false)) {
                viewBinding.constraintLayout2ActivityCancelAccount.visibility = View.GONE
                viewBinding.constraintLayout1ActivityCancelAccount.visibility = View.VISIBLE
                viewBinding.registerActicityAccountSet.text = getString(R.string.feedback_activity_submit)
            } else {
                val securityCode = viewBinding.securityCodeActivityRegister.text
                // The user id from UserSession is passed as a string, and the view model parses it
                // back to an Int.
                viewModel!!.cancellationAccount(this, UserSession.getUserId().toString(), securityCode, viewBinding)
            }
        }
        //发送验证码
        viewBinding.getSecurityCodeActivityCancelAccountActivity.setOnSingleClickListener {
            val text = viewBinding.getSecurityCodeActivityCancelAccountActivity.text.toString()
            // While the countdown shows "Ns", the label lacks the get-code text, so taps only show
            // the "too frequent" toast.
            if (text.contains(getString(R.string.register_activity_get_security_code), false)) {
                sendVerifyCode()
            } else {
                showToast(getString(R.string.register_do_not_operate_frequently))
            }
        }
    }


    override fun onDestroy() {
        // Removes pending ticks so the handler stops updating the label after the screen is
        // destroyed.
        handler.removeMessages(TIME_OUT)
        super.onDestroy()
    }

}
