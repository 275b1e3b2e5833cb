/*
 * Links a third-party sign-in to an account. It requests a verification code, runs a resend
 * countdown, checks the form, submits the binding and then opens the next screen.
 * getVerifyCodeClick sends the account text and starts a one-second Timer that posts the remaining
 * seconds to timeValusString. validateAndBind checks the fields and hands off to
 * thirdPartyBinding, which stores the entered credentials and the parsed response in fields.
 * navigateAfterBinding reads those fields, so it only acts after a binding has succeeded;
 * onDestroy cancels the timer.
 */
package com.valrevo.login

import android.app.Activity
import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import app.chart.DeviceUtils
import app.date.PrefKeys
import app.system.shakeView
import app.usersession.UserSession
import app.util.showToast
import app.util.showToastResource
import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.SPUtils
import com.google.gson.Gson
import com.google.gson.internal.LinkedTreeMap
import com.renrolin.aqfit.R
import com.valrevo.databinding.ActivityBindAccountBinding
import com.valrevo.login.enty.LoginResultDataEnty
import com.valrevo.login.http.BindAccountModel
import com.valrevo.mvvm.base.BaseViewModel
import com.valrevo.mvvm.base.bean.BaseResponse
import com.valrevo.mvvm.base.http.ApiException
import router.RouterHelper
import org.json.JSONObject
import java.util.HashMap
import java.util.Timer
import java.util.TimerTask
import javax.inject.Inject

class BindAccountViewModel @Inject constructor(
    val app: Application,
    private val model: BindAccountModel
) : BaseViewModel<BindAccountModel>(app, model) {

    /**
     * Gets each remaining-second value as text. The timer thread uses postValue, so observers
     * receive it on the main thread.
     */
    val timeValusString: MutableLiveData<String> by lazy { MutableLiveData() }

    /**
     * Only one timer is kept. startCountdown cancels the previous one before replacing it, so
     * repeated code requests do not run parallel countdowns.
     */
    private var countdownTimer: Timer? = null
    /**
     * Set to 60 when a countdown starts, and reset to 60 again when a countdown reaches zero.
     */
    var countdownSeconds = 60


    private var username: String? = null

    /**
     * Filled by thirdPartyBinding; navigateAfterBinding saves it to preferences.
     */
    private var password: String? = null

    /**
     * Holds the parsed response of the last binding that returned a non-empty access_token.
     * navigateAfterBinding does nothing while this is null.
     */
    var loginResult: LoginResultDataEnty? = null

    /**
     * The first tick runs with zero delay, then repeats every second. For example, from 60 the
     * first tick posts "59", and the sixtieth tick posts "0". The next tick sees 0, so it cancels
     * the timer and resets the count without posting.
     */
    private fun startCountdown() {
        countdownTimer?.cancel()
        countdownSeconds = 60
        // isDaemon is false, so the thread keeps running until it is cancelled by stopCountdown or
        // onDestroy.
        countdownTimer = Timer("", false).apply {
            scheduleAtFixedRate(object : TimerTask() {
                override fun run() {
                    if (countdownSeconds <= 0) {
                        // The timer cancels itself from inside its own task. The current run
                        // finishes, and no further ticks follow.
                        stopCountdown()
                        countdownSeconds = 60
                    } else {
                        countdownSeconds--
                        timeValusString.postValue(countdownSeconds.toString())
                    }
                }
            }, 0L, 1000L)
        }
    }

    private fun stopCountdown() {
        countdownTimer?.cancel()
    }

    /**
     * An empty account field only shakes that field, and nothing is sent. The code is requested
     * with the fixed type "5". The countdown starts only on the success code. A failure shows the
     * ApiException message, or the generic network-error toast for any other error.
     */
    fun getVerifyCodeClick(
        mActivity: Activity,
        mActivityBindAccountBinding: ActivityBindAccountBinding,
        bindType: Int
    ) {
        if (TextUtils.isEmpty(mActivityBindAccountBinding.accountActivityBindAccount.text)) {
            mActivityBindAccountBinding.accountActivityBindAccount.shakeView(mActivityBindAccountBinding.accountActivityBindAccount)
            return
        }
        launch(true, {
            model.getVerifyCode(
                mActivityBindAccountBinding.accountActivityBindAccount.text.toString(),
                "5"
            ).run {
                if (code == BaseResponse.SUCCESS_CODE) {
                    timeValusString.postValue(countdownSeconds.toString())
                    startCountdown()
                }
            }
        }, {
            if (it is ApiException) {
                app.showToast(it.message ?: app.getString(R.string.toast_network_error))
            } else {
                app.showToastResource(R.string.toast_network_error)
            }
        })
    }

    /**
     * The account rule depends on the stored country code. "86" requires an exact mobile number;
     * any other stored value, or none, requires an email. The code needs at least 4 characters and
     * the password at least 5. The first failing check shakes its field, shows a toast and
     * returns, so later fields are not checked.
     */
    fun validateAndBind(
        mActivity: Activity,
        mActivityBindAccountBinding: ActivityBindAccountBinding,
        bindType: Int,
        source: String, uuid: String
    ) {
        val username = mActivityBindAccountBinding.accountActivityBindAccount.text.toString()
        val password = mActivityBindAccountBinding.passwordActivityBindAccount.text.toString()
        val code = mActivityBindAccountBinding.securityCodeEditActivityBindAccount.text.toString()
        if (SPUtils.getInstance().getString(PrefKeys.countryCodeKey(), "") == "86") {
            if (TextUtils.isEmpty(username) || !RegexUtils.isMobileExact(username)) {
                mActivityBindAccountBinding.accountActivityBindAccount.shakeView(mActivityBindAccountBinding.accountActivityBindAccount)
                mActivity.showToast(mActivity.getString(R.string.register_username_null))
                return
            }
        } else {
            if (TextUtils.isEmpty(username) || !RegexUtils.isEmail(username)) {
                mActivityBindAccountBinding.accountActivityBindAccount.shakeView(mActivityBindAccountBinding.accountActivityBindAccount)
                mActivity.showToast(mActivity.getString(R.string.register_username_null))
                return
            }
        }
        if (TextUtils.isEmpty(code) || code.length < 4) {
            mActivityBindAccountBinding.securityCodeEditActivityBindAccount.shakeView(mActivityBindAccountBinding.securityCodeEditActivityBindAccount)
            mActivity.showToast(mActivity.getString(R.string.register_security_code_null))
            return
        }
        if (TextUtils.isEmpty(password) || password.length < 5) {
            mActivityBindAccountBinding.passwordActivityBindAccount.shakeView(mActivityBindAccountBinding.passwordActivityBindAccount)
            mActivity.showToast(mActivity.getString(R.string.register_password_null))
            return
        }
        thirdPartyBinding(mActivity, mActivityBindAccountBinding, bindType, source, uuid)
    }

    /**
     * This method does no checks of its own. Calling it directly skips the rules in
     * validateAndBind.
     */
    fun thirdPartyBinding(
        mActivity: Activity,
        mActivityBindAccountBinding: ActivityBindAccountBinding,
        bindType: Int,
        source: String,
        uuid: String
    ) {
        // bindType 1 sends registerBinding 0, and any other value sends 1.
        val registerBinding = if (bindType == 1) 0 else 1
        username = mActivityBindAccountBinding.accountActivityBindAccount.text.toString()
        password = mActivityBindAccountBinding.passwordActivityBindAccount.text.toString()
        val verifyCode = mActivityBindAccountBinding.securityCodeEditActivityBindAccount.text.toString()

        val options = HashMap<String, Any>().apply {
            this["registerBinding"] = registerBinding
            this["source"] = source
            this["password"] = password ?: ""
            this["username"] = username ?: ""
            this["uuid"] = uuid
            this["verifyCode"] = verifyCode
        }

        launch(true, {
            model.bindWithToken(options).run {
                if (code == BaseResponse.SUCCESS_CODE) {
                    // The untyped response data is wrapped in a JSONObject so the token can be
                    // checked. It is then turned back into a string and parsed into
                    // LoginResultDataEnty.
                    val dataItem = JSONObject(data as LinkedTreeMap<String, *>)
                    // The has check comes first because getString throws when the key is missing.
                    // A missing or empty token shows the "data exception" toast.
                    if (dataItem.has("access_token") && dataItem.getString("access_token") != null && dataItem.getString(
                            "access_token"
                        ) != "") {
                        loginResult = Gson().fromJson(
                            dataItem.toString(),
                            LoginResultDataEnty::class.java
                        )
                        // In the China region the app navigates at once. Elsewhere the token is
                        // stored first, and then the contact-number step is checked. That step is
                        // skipped if the user is flagged to skip it, or if a phone or fixed phone
                        // is present.
                        if (DeviceUtils.isChinaRegion()) {
                            navigateAfterBinding(mActivity)
                        } else {
                            UserSession.setAccessToken(loginResult?.access_token ?: "")
                            // If no id came back, userId falls back to 0 for both the skip check
                            // and the route extra.
                            val userId = loginResult?.id ?: 0L
                            if (UserSession.isSkipBindContactNumber(userId)) {
                                navigateAfterBinding(mActivity)
                            } else {
                                // When this screen is opened, navigateAfterBinding is not called
                                // here.
                                if (loginResult?.phone.isNullOrEmpty() && loginResult?.fixedPhone.isNullOrEmpty()) {
                                    // 4097: request code for the contact number screen
                                    RouterHelper.getRouter()
                                        .build("/bind_contact_number/activity")
                                        .withLong("user_id", userId)
                                        .navigation(mActivity, 4097)
                                } else {
                                    navigateAfterBinding(mActivity)
                                }
                            }
                        }
                    } else {
                        mActivity.showToast("data exception")
                    }
                } else {
                    mActivity.showToast(message.toString())
                }
            }
        }, {
            if (it is ApiException) {
                app.showToast(it.message ?: app.getString(R.string.toast_network_error))
            } else {
                app.showToastResource(R.string.toast_network_error)
            }
        })

    }

    /**
     * This saves the login result, token, user id, username and the password field. It then opens
     * the main screen with is_login false if the profile is complete, or the nickname screen if
     * not.
     */
    fun navigateAfterBinding(activity: Activity) {
        loginResult?.run {
            UserSession.setLoginResult(this)
            UserSession.setAccessToken(access_token)
            UserSession.setUserId(id)
            SPUtils.getInstance().put(PrefKeys.usernameKey(), username)
            SPUtils.getInstance().put(PrefKeys.passwordKey(), this@BindAccountViewModel.password)
            if (isCompletedProfile()) {
                RouterHelper.getRouter().build("/main/activity")
                    .withBoolean("is_login", false)
                    .navigation(activity)
            } else {
                RouterHelper.getRouter().build("/login/nicknameActivity").navigation(activity)
            }
        }
    }

    override fun onDestroy() {
        // The timer is cancelled before super.onDestroy, so no tick posts after the view model is
        // destroyed.
        stopCountdown()
        super.onDestroy()
    }
}
