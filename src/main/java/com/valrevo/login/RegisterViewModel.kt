/*
 * Drives a sign-up screen. It checks the account field against the stored area code, requests a
 * verification code and runs a 60-second countdown that the view observes through timeValueString.
 * It then registers and logs in with the same credentials. Login either sends the user to a
 * contact-binding screen or calls loginSuccess, which stores credentials and session data and
 * moves on. The fields codeSent, username, password and loginResult carry state between these
 * steps, and onDestroy cancels the timer.
 */
package com.valrevo.login

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import app.system.shakeView
import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.SPUtils
import com.renrolin.aqfit.R
import com.valrevo.databinding.ActivityRegisterBinding
import com.valrevo.login.enty.LoginResultDataEnty
import com.valrevo.login.http.RegisterModel
import com.valrevo.manager.DeviceManager
import com.valrevo.mvvm.base.BaseViewModel
import com.valrevo.mvvm.base.bean.BaseResponse
import com.valrevo.mvvm.base.http.ApiException
import com.valrevo.user.UserModel
import app.chart.DeviceUtils
import app.date.PrefKeys as SPKey
import router.RouterHelper
import app.usersession.UserSession
import app.util.AccountValidator
import app.util.showToast
import app.util.showToastResource
import java.util.Timer
import java.util.TimerTask
import javax.inject.Inject

class RegisterViewModel @Inject constructor(
    val app: Application,
    val registerModel: RegisterModel,
    val userModel: UserModel
) : BaseViewModel<RegisterModel>(app, registerModel) {


    val timeValueString: MutableLiveData<String> by lazy { MutableLiveData<String>() }

    /**
     * Evaluated once, when the ViewModel is built: true only if the user is a visitor and a login
     * result already existed at that moment. It is not recomputed after this screen's own login.
     */
    val syncGuestData = userModel.isVisitor && UserSession.getLoginResult() != null

    /**
     * Set only after the verification request returns the success code, and never reset here.
     * startRegisterClick refuses to proceed while it is false.
     */
    var codeSent = false

    fun getVerifyCodeClick(
        mActivity: Activity,
        username: CharSequence,
        mActivityRegisterBinding: ActivityRegisterBinding
    ) {
        // With area code "86" the input must be an exact mobile number. Any other stored code,
        // including the "" default, goes through AccountValidator. A failure shakes the field,
        // shows a toast and returns before any network call.
        if (SPUtils.getInstance().getString(SPKey.CURRENT_AREA_CODE, "") == "86") {
            if (TextUtils.isEmpty(username) || !RegexUtils.isMobileExact(username)) {
                mActivityRegisterBinding.numberEmailActivityRegister.shakeView(mActivityRegisterBinding.numberEmailActivityRegister)
                mActivity.showToast(mActivity.getString(R.string.register_username_null)
                )
                return
            }
        } else if (TextUtils.isEmpty(username) || !AccountValidator.isValidAccount(username.toString())) {
            mActivityRegisterBinding.numberEmailActivityRegister.shakeView(mActivityRegisterBinding.numberEmailActivityRegister)
            mActivity.showToast(mActivity.getString(R.string.register_username_null)
            )
            return
        }
        // The first post uses the current countdown value, which is 60 unless an earlier countdown
        // is still running. startCountdown then resets it to 60. Errors that are not ApiException
        // get the generic network toast; ApiException shows its own message, or the generic text
        // if the message is null.
        launch(true, block = {
            if (TextUtils.isEmpty(username)) {
                mActivity.showToast(mActivity.getString(R.string.register_username_null)
                )
                return@launch
            }
            val res = registerModel.getVerifyCode(username.toString(), "1")
            if (res?.code != BaseResponse.SUCCESS_CODE) return@launch
            timeValueString.postValue(countdown.toString())
            startCountdown()
            codeSent = true
        }, error = {
            if (it !is ApiException) {
                app.showToastResource(R.string.toast_network_error)
            } else {
                app.showToast(it.message ?: app.getString(R.string.toast_network_error)
                )
            }
        })
    }

    /**
     * Filled only after a successful password login. loginSuccess writes both values to
     * SharedPreferences.
     */
    var username: String? = null
    var password: String? = null

    fun apiLoginClick(
        mActivity: Activity,
        username: CharSequence,
        password: CharSequence,
    ) {
        launch(true, block = {
            val res = registerModel.loginWithPassword(password.toString(), username.toString())
            if (res?.code != BaseResponse.SUCCESS_CODE) return@launch
            this@RegisterViewModel.username = username.toString()
            this@RegisterViewModel.password = password.toString()
            loginResult = res.data
            if (!DeviceUtils.isChinaRegion()) {
                // Outside the China region the token and id are stored before the phone check, so
                // the session already holds them when the binding screen opens. A missing id
                // becomes 0.
                UserSession.setAccessToken(loginResult?.access_token ?: "")
                val userId = loginResult?.id ?: 0L
                UserSession.setUserId(userId)
                // When both phone fields are null or empty, the binding screen opens with request
                // code 4097 and loginSuccess is not reached on this path.
                if (loginResult?.phone.isNullOrEmpty() && loginResult?.fixedPhone.isNullOrEmpty()) {
                    RouterHelper.getRouter().route("/bind_contact_number/activity").withLong("user_id", userId)
                        .navigation(mActivity, 4097)
                    return@launch
                }
            }
            loginSuccess(mActivity)
        }, error = {
            if (it !is ApiException) {
                app.showToastResource(R.string.toast_network_error)
            } else {
                app.showToast(it.message ?: app.getString(R.string.toast_network_error)
                )
            }
        })
    }

    /**
     * Set only by a successful apiLoginClick. While it is null, loginSuccess does nothing.
     */
    var loginResult: LoginResultDataEnty? = null

    fun loginSuccess(activity: Activity) {
        loginResult?.let { result ->

            if (userModel.isVisitor) DeviceManager.getInstance(app)
                .disconnectDevice { }.also { userModel.setDeviceId(0L) }

            SPUtils.getInstance().put("close_background_running_dialog", false)

            // An empty username field falls back to the username returned by the server.
            SPUtils.getInstance().put(
                SPKey.username,
                if (TextUtils.isEmpty(username)) result.username else username
            )
            SPUtils.getInstance().put(SPKey.password, password)
            UserSession.setAccessToken(result.access_token)
            UserSession.setUserId(result.id)
            UserSession.setLoginResult(result)
            // Stores the flag computed at construction, not the visitor state after this login.
            SPUtils.getInstance().put("sync_guest_data", syncGuestData)

            // An empty nickname sends the user to nickname setup first. Otherwise the main screen
            // opens with NEW_TASK and CLEAR_TASK, which empties the back stack.
            if (TextUtils.isEmpty(result.nickname)) {
                RouterHelper.getRouter().route("/login/nicknameActivity").navigation(activity)
            } else {
                RouterHelper.getRouter().route("/main/activity")
                    .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    .navigation(activity)
            }
            activity.finish()
        }
    }

    fun startRegisterClick(
        mActivity: Activity,
        numberEmail: CharSequence,
        securityCode: CharSequence,
        password: CharSequence,
        mActivityRegisterBinding: ActivityRegisterBinding
    ) {

        if (SPUtils.getInstance().getString(SPKey.CURRENT_AREA_CODE, "") == "86") {
            if (TextUtils.isEmpty(numberEmail) || !RegexUtils.isMobileExact(numberEmail)) {
                mActivityRegisterBinding.numberEmailActivityRegister.shakeView(mActivityRegisterBinding.numberEmailActivityRegister)
                mActivity.showToast(mActivity.getString(R.string.register_username_null)
                )
                return
            }
        } else if (TextUtils.isEmpty(numberEmail) || !AccountValidator.isValidAccount(numberEmail.toString())) {
            mActivityRegisterBinding.numberEmailActivityRegister.shakeView(mActivityRegisterBinding.numberEmailActivityRegister)
            mActivity.showToast(mActivity.getString(R.string.register_username_null)
            )
            return
        }

        // Checked after the account validation, so a bad account is reported before a missing
        // code.
        if (!codeSent) {
            app.showToastResource(R.string.pls_get_verify_code)
            return
        }

        // The code needs at least 4 characters and the password at least 5. Only the first failing
        // field is shaken and reported.
        if (TextUtils.isEmpty(securityCode) || securityCode.length < 4) {
            mActivityRegisterBinding.securityCodeActivityRegister.shakeView(mActivityRegisterBinding.securityCodeActivityRegister)
            mActivity.showToast(mActivity.getString(R.string.register_security_code_null)
            )
            return
        } else if (TextUtils.isEmpty(password) || password.length < 5) {
            mActivityRegisterBinding.passwordActivityRegister.shakeView(mActivityRegisterBinding.passwordActivityRegister)
            mActivity.showToast(mActivity.getString(R.string.register_password_null)
            )
            return
        }

        // On success this chains into apiLoginClick with the same account and password, which
        // starts a second launch. The server's message toast appears whether or not registration
        // succeeded.
        launch(true, block = {
            val registerResult = registerModel.registerWithDetails(
                password.toString(),
                SPUtils.getInstance().getString(SPKey.CURRENT_AREA_CODE),
                "android",
                numberEmail.toString(),
                securityCode.toString()
            )
            if (registerResult.isSuccess) {
                apiLoginClick(
                    mActivity,
                    numberEmail,
                    password,
                )
            }
            mActivity.showToast(registerResult.message.toString())
        }, error = {
            if (it !is ApiException) {
                app.showToastResource(R.string.toast_network_error)
            } else {
                app.showToast(it.message ?: app.getString(R.string.toast_network_error))
            }
        })

    }

    /**
     * Written by the timer thread and read on the main thread when the verification request is
     * sent.
     */
    var countdown = 60
    var countdownTimer: Timer? = null


    fun startCountdown() {
        // Cancelling any earlier timer keeps a second tap from running two countdowns at double
        // speed.
        countdownTimer?.cancel()
        countdown = 60
        countdownTimer = Timer("", false)
        // With delay 0 and a 1000 ms period, the first tick immediately posts "59". Sixty ticks
        // later "0" is posted, and the next tick cancels the timer and silently resets the value
        // to 60. The view therefore sees 60, 59 … 0.
        countdownTimer?.scheduleAtFixedRate(object : TimerTask() {
            override fun run() {
                if (countdown <= 0) {
                    stopCountdown()
                    countdown = 60
                } else {
                    countdown--
                    timeValueString.postValue(countdown.toString())
                }
            }
        }, 0, 1000)
    }

    fun stopCountdown() {
        countdownTimer?.cancel()
    }

    override fun onDestroy() {
        // The timer thread is not a daemon, so without this it would keep posting after the screen
        // is gone.
        stopCountdown()
        super.onDestroy()
    }
}
