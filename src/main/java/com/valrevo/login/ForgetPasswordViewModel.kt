/*
 * Checks the forgot-password input and sends the code and reset requests through
 * ForgetPasswordModel, showing errors as toasts and shaking the offending fields. Every check runs
 * before any request, and the first failing check returns without calling the server. The view
 * model keeps the countdown state, countdownSeconds and countdownTimer, that starts after a code
 * is sent. The timer ticks on its own thread, so the label reaches the screen only through
 * postValue on securityCodeLiveData.
 */
package com.valrevo.login

import android.app.Activity
import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.SPUtils
import com.renrolin.aqfit.R
import com.valrevo.databinding.ActivityForgetPasswordBinding
import com.valrevo.login.http.ForgetPasswordModel
import com.valrevo.mvvm.base.BaseViewModel
import com.valrevo.mvvm.base.bean.BaseResponse
import com.valrevo.mvvm.base.http.ApiException
import app.date.PrefKeys
import app.system.shakeView
import app.util.AccountValidator
import app.util.showToast
import app.util.showToastResource
import java.util.Timer
import javax.inject.Inject
import kotlin.concurrent.timer

class ForgetPasswordViewModel @Inject constructor(
    val app: Application,
    val model: ForgetPasswordModel
) : BaseViewModel<ForgetPasswordModel>(app, model) {

    /**
     * Holds the code button's label: either "Ns" during the countdown or the get-code string once
     * it finishes.
     */
    val securityCodeLiveData: MutableLiveData<String> by lazy { MutableLiveData<String>() }
    private var countdownTimer: Timer? = null
    /**
     * Counts down from 60 and is set back to 60 when it reaches 0, so the next countdown starts
     * full.
     */
    var countdownSeconds = 60

    /**
     * 发送验证码
     */
    fun sendVerifyCode(mActivity: Activity, username: CharSequence, checkType: Int, bind: ActivityForgetPasswordBinding) {
        // Only -1 is rejected. Any other value, including the 3 the screen sends, is passed on as
        // a string.
        if (checkType == -1) {
            mActivity.showToast("无效的checkType")
            return
        }
        // The same stored key as the screen's input setup is read here, so the check matches the
        // kind of input the field accepts: a phone pattern for "86", an email otherwise.
        val countryCode= SPUtils.getInstance().getString(PrefKeys.countryCodeKey(), "")
        if (countryCode == "86") {
            if (TextUtils.isEmpty(username) || !RegexUtils.isMobileExact(username)) {
                mActivity.showToast(mActivity.getString(R.string.register_username_null))
                bind.numberOrEmailActivityForgetPassword.shakeView(bind.numberOrEmailActivityForgetPassword)
                return
            }
        } else {
            if (TextUtils.isEmpty(username) || !AccountValidator.isEmailValid(username.toString())
            ) {
                mActivity.showToast(mActivity.getString(R.string.register_username_null))
                bind.numberOrEmailActivityForgetPassword.shakeView(bind.numberOrEmailActivityForgetPassword)
                return
            }
        }
        // Only a success code posts "60s" and starts the countdown. Any other code leaves the
        // label as it is, so the user can press the button again.
        launch(showLoading = true, block = {
            val response = model.retrieveCode(username.toString(), checkType.toString())
            if (response?.code == BaseResponse.SUCCESS_CODE) {
                securityCodeLiveData.postValue("${countdownSeconds}s")
                startCountdown()
            }
        }, error = {
            if (it is ApiException) {
                // The ApiException message is shown if present, with the network-error string as
                // the fallback.
                app.showToast(it?.message ?: app.getString(R.string.toast_network_error))
            } else {
                app.showToastResource(R.string.toast_network_error)
            }
        })
    }

    /**
     * 重置密码
     */
    fun resetPassword(
        mActivity: Activity,
        password: CharSequence,
        password2: CharSequence,
        username: CharSequence,
        verify_code: CharSequence,
        bind: ActivityForgetPasswordBinding
    ) {
        val countryCode= SPUtils.getInstance().getString(PrefKeys.countryCodeKey(), "")
        if (countryCode == "86") {
            if (TextUtils.isEmpty(username) || !RegexUtils.isMobileExact(username)) {
                mActivity.showToast(mActivity.getString(R.string.register_username_null))
                bind.numberOrEmailActivityForgetPassword.shakeView(bind.numberOrEmailActivityForgetPassword)
                return
            }
        } else {
                    if (TextUtils.isEmpty(username) || !AccountValidator.isEmailValid(username.toString())
            ) {
                mActivity.showToast(mActivity.getString(R.string.register_username_null))
                bind.numberOrEmailActivityForgetPassword.shakeView(bind.numberOrEmailActivityForgetPassword)
                return
            }
        }
        // Checks run in a fixed order: username, then a password of at least 6 characters, then a
        // code of at least 4, then the match. For example, matching passwords "12345" still stop
        // at the length check.
        if (TextUtils.isEmpty(password) || password.length < 6) {
            mActivity.showToast(mActivity.getString(R.string.register_password_null))
            bind.passwordActivityForgetPassword.shakeView(bind.passwordActivityForgetPassword)
            return
        }
        if (TextUtils.isEmpty(verify_code) || verify_code.length < 4) {
            mActivity.showToast(mActivity.getString(R.string.register_security_code_null))
            return
        }
        // Both values are compared through toString, so only the characters count, not any spans
        // or object identity.
        if (password.toString() != password2.toString()) {
            bind.passwordActivityForgetPassword.shakeView(bind.passwordActivityForgetPassword)
            bind.password2ActivityForgetPassword.shakeView(bind.password2ActivityForgetPassword)
            mActivity.showToast(mActivity.getString(R.string.register_password_different))
            return
        }
        launch(showLoading = true, block = {
            val response = model.resetPassword(password.toString(), username.toString(), verify_code.toString())
            if (response != null) {
                if (response.code == BaseResponse.SUCCESS_CODE){
                    mActivity.finish()
                }
                mActivity.showToast(response.message.toString())
            }
        }, error = {
            if (it is ApiException) {
                app.showToast(it?.message ?: app.getString(R.string.toast_network_error))
            } else {
                app.showToastResource(R.string.toast_network_error)
            }
        })
    }

    private fun startCountdown() {
        // Cancelling first keeps two timers from decrementing the same counter. countdownSeconds
        // itself is not reset here.
        countdownTimer?.cancel()
        // Ticks once a second, with the first tick right away. Starting from 60, the ticks post
        // "59s" through "0s" over the first 60 ticks, and the 61st posts the get-code label,
        // resets the count and cancels the timer.
        countdownTimer = timer("", false, 0, 1000) {
            if (countdownSeconds <= 0) {
                securityCodeLiveData.postValue(app.getString(R.string.register_activity_get_security_code))
                // ready for the next request
                countdownSeconds = 60
                stopCountdown()
            } else {
                countdownSeconds--
                securityCodeLiveData.postValue("${countdownSeconds}s")
            }
        }
    }

    private fun stopCountdown() {
        countdownTimer?.cancel()
    }

    /**
     * The timer thread is not a daemon, so it would keep ticking and posting until cancelled here.
     */
    override fun onDestroy() {
        stopCountdown()
        super.onDestroy()
    }

}
