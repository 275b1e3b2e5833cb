/*
 * Drives the login screen's sign-in flows: password login, third-party token login and guest
 * login. Each flow calls LoginModel inside launch and stores the returned token, user id and
 * result in UserSession and SPUtils. The password and third-party paths share mLoginResultData and
 * hand off to loginSuccess, which routes to the nickname or main screen and finishes the activity.
 * Outside the China region, both paths first store the token and user id. If no phone or fixed
 * phone is on record, they open the bind-contact screen with request code 4097 and stop before
 * loginSuccess.
 */
package com.valrevo.login

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.text.TextUtils
import app.system.shakeView
import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.SPUtils
import com.google.gson.Gson
import com.google.gson.internal.LinkedTreeMap
import com.renrolin.aqfit.R
import com.valrevo.databinding.ActivityLoginBinding
import com.valrevo.login.enty.LoginResultDataEnty
import com.valrevo.login.http.LoginModel
import com.valrevo.manager.DeviceManager
import com.valrevo.mvvm.base.BaseViewModel
import com.valrevo.mvvm.base.bean.BaseResponse
import com.valrevo.mvvm.base.http.ApiException
import com.valrevo.user.UserModel
import app.chart.DeviceUtils
import org.json.JSONObject
import app.date.PrefKeys as SPKey
import app.usersession.UserSession
import router.RouterHelper
import app.util.AccountValidator
import app.util.showToast
import app.util.showToastResource
import java.util.Date
import javax.inject.Inject
import kotlin.math.abs
import kotlin.random.Random

/**
 * Takes the application, the login model and the user model by injection; the login model is also
 * passed to BaseViewModel.
 */
class LoginViewModel @Inject constructor(
    val app: Application,
    val model: LoginModel,
    val userModel: UserModel
) :
    BaseViewModel<LoginModel>(app, model) {
    /**
     * Set only after a successful password login; loginSuccess reads these, so after a third-party
     * login they stay null unless a password login set them earlier.
     */
    private var mUsername: String? = null
    private var mPassword: String? = null
    /**
     * Holds the latest login result from either login path; loginSuccess does nothing while it is
     * null.
     */
    var mLoginResultData: LoginResultDataEnty? = null

    /**
     * 是否为已登录状态
     */
    fun isLoggedIn(): Boolean {
        // True only when a login result is stored and the user model reports a visitor at the same
        // time.
        return UserSession.getLoginResult() != null && userModel.isVisitor
    }

    /**
     * 游客登录
     */
    fun guestLogin(callback: () -> Unit) {
        launch {
            val responseToken = model.requestGuestToken()
            // Builds the guest name from the app name and a zero-padded four-digit number; abs of
            // a remainder by 10000 gives 0 to 9999, so a draw of -42 becomes "<app name>0042".
            val guestName = String.format(
                "%s%04d",
                app.getString(R.string.app_name),
                abs(Random.nextInt() % 10000)
            )
            val result = LoginResultDataEnty.create(guestName)
            SPUtils.getInstance().put("close_background_running_dialog", false)
            // A missing token is stored as an empty string rather than null.
            UserSession.setAccessToken(responseToken.data ?: "")
            UserSession.setUserId(result.id)
            UserSession.setLoginResult(result)
            SPUtils.getInstance().put("guest_login_time", Date().time)
            SPUtils.getInstance().put("guest_hint_login_time", Date().time)
            // The callback runs only after the token, user id, result and both guest timestamps
            // are saved.
            callback.invoke()
        }

    }

    /**
     * 第三方登录
     * @param mActivity Activity
     * @param source String
     * @param authToken Map<String, Any>
     */
    fun loginWithAuthToken(
        mActivity: Activity,
        source: String,
        authToken: Map<String, Any>
    ) {
        launch {
            val result = model.loginWithThirdParty(
                authInfo = authToken,
                source = source,
                area_code = SPUtils.getInstance().getString(SPKey.CURRENT_AREA_CODE)
            )
            if (result.code == BaseResponse.SUCCESS_CODE) {
                SPUtils.getInstance()
                    .put("close_background_running_dialog", false)
                // Wraps the Gson-decoded map in a JSONObject so is_binding can be checked before
                // the payload is mapped to a typed result; the cast assumes data is a map.
                val json = JSONObject(result.data as LinkedTreeMap<String, *>)
                if (json.has("is_binding")) {
                    when (json.getInt("is_binding")) {
                        0 -> {
                            // Converts the whole payload back to JSON and parses it into the
                            // shared result that loginSuccess later reads.
                            mLoginResultData =
                                Gson().fromJson(json.toString(), LoginResultDataEnty::class.java)
                            // Outside the China region, the token and user id are saved here so
                            // the bind-contact screen has a session before loginSuccess runs.
                            if (!DeviceUtils.isChinaRegion()) {
                                val access_token = mLoginResultData?.access_token ?: ""
                                UserSession.setAccessToken(access_token)
                                val userId = mLoginResultData?.id ?: 0L
                                UserSession.setUserId(userId)
                                // Redirects only when this user has not chosen to skip binding and
                                // both phone fields are null or empty; a user with just a fixed
                                // phone goes straight on.
                                if (UserSession.isSkipBindContactNumber(userId).not()
                                    && mLoginResultData?.phone.isNullOrEmpty().and(
                                        mLoginResultData?.fixedPhone.isNullOrEmpty()
                                    )
                                ) {
                                    RouterHelper.getInstance().build("/bind_contact_number/activity")
                                        .withBoolean("is_login", true)
                                        .withLong("user_id", userId)
                                        .navigation(
                                            mActivity,
                                            4097
                                        )
                                    // Leaves the coroutine without calling loginSuccess; the rest
                                    // of the flow depends on the result of request code 4097.
                                    return@launch
                                }
                            }
                            loginSuccess(mActivity)
                        }

                        // A value of 1 means the third-party account still has to be bound; source
                        // and uuid are kept in preferences for the bind-account screen.
                        1 -> {
                            val isBinding = json.getInt("is_binding")
                            val source = json.getString("source")
                            val uuid = json.getString("uuid")
                            SPUtils.getInstance().put(SPKey.isBinding, isBinding)
                            SPUtils.getInstance().put(SPKey.source, source)
                            SPUtils.getInstance().put(SPKey.uuid, uuid)
                            if (isBinding == 1) {
                                RouterHelper.getInstance()
                                    .build("/login/bindAccountAuActivity")
                                    .navigation(mActivity)
                            }
                        }

                        else -> {
                            mActivity.showToast("data exception")
                        }
                    }
                } else {
                    mActivity.showToast("data exception")
                }
            } else {
                // A non-success code shows the server message; toString turns a null message into
                // the text "null".
                mActivity.showToast(result.message.toString())
            }
        }
    }

    /**
     * 登陆成功
     * @param mActivity Activity
     */
    fun loginSuccess(mActivity: Activity) {
        if (mLoginResultData != null) {
            // A visitor's device link is dropped and its device id reset to 0 before the new
            // account's session is written.
            if (userModel.isVisitor) {
                //如果是访客身份，断开设备并清除设备 id
                DeviceManager.getInstance(app).disconnectDevice { }
                userModel.setDeviceId(0L)
            }
            SPUtils.getInstance().put("close_background_running_dialog", false)
            // Prefers the typed username and falls back to the server's username when none was
            // typed, as after a third-party login.
            SPUtils.getInstance().put(
                SPKey.username,
                if (TextUtils.isEmpty(mUsername)) mLoginResultData?.username else mUsername
            )
            SPUtils.getInstance().put(SPKey.password, mPassword)
            mLoginResultData?.let {
                UserSession.setAccessToken(it.access_token)
                UserSession.setUserId(it.id)
                UserSession.setLoginResult(it)
            }
            // An empty or null nickname sends the user to set one; otherwise NEW_TASK with
            // CLEAR_TASK opens the main screen on a cleared back stack.
            if (TextUtils.isEmpty(mLoginResultData?.nickname)) {
                RouterHelper.getInstance().build("/login/nicknameActivity").navigation(mActivity)
            } else {
                RouterHelper.getInstance().build("/main/activity")
                    .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    .navigation(mActivity)
            }
            // Runs on both routes, so the login activity never stays under the next screen.
            mActivity.finish()
        }

    }

    /**
     * 登录请求
     * @param mActivity Activity
     * @param username String
     * @param password String
     * @param bind ActivityLoginBinding
     */
    fun apiLoginClick(
        mActivity: Activity,
        username: String,
        password: String,
        bind: ActivityLoginBinding
    ) {
        // Area code "86" requires an exact mobile number; any other or missing area code uses
        // AccountValidator instead.
        if (SPUtils.getInstance()
                .getString(SPKey.CURRENT_AREA_CODE, "") == "86"
        ) {
            if (TextUtils.isEmpty(username) || !RegexUtils.isMobileExact(username)) {
                val usernameNull = mActivity.getString(R.string.register_username_null)
                app.showToast(usernameNull)
                bind.usernameActivityLogin.shakeView(bind.usernameActivityLogin)
                return
            }
        } else {
            if (TextUtils.isEmpty(username) || !AccountValidator.isValidUsername(username)) {
                val usernameNull = mActivity.getString(R.string.register_username_null)
                app.showToast(usernameNull)
                bind.usernameActivityLogin.shakeView(bind.usernameActivityLogin)
                return
            }
        }
        // Passwords shorter than five characters are rejected locally, so "abcd" shakes the field
        // and no request is sent.
        if (TextUtils.isEmpty(password) || password.length < 5) {
            bind.passwordActivityLogin.shakeView(bind.passwordActivityLogin)
            val passwordNull = mActivity.getString(R.string.register_password_null)
            app.showToast(passwordNull)
            return
        }
        launch(true, {
            val responseResult =
                model.loginWithPassword(
                    password = password,
                    username = username
                )
            if (responseResult?.code == BaseResponse.SUCCESS_CODE) {
                // The credentials are kept only after a success code, so loginSuccess never stores
                // values that were rejected.
                mUsername = username
                mPassword = password
                mLoginResultData = responseResult.data
                if (!DeviceUtils.isChinaRegion()) {
                    val access_token = mLoginResultData?.access_token ?: ""
                    UserSession.setAccessToken(access_token)
                    val userId = mLoginResultData?.id ?: 0L
                    UserSession.setUserId(userId)
                    if (UserSession.isSkipBindContactNumber(userId).not()
                        && mLoginResultData?.phone.isNullOrEmpty().and(
                            mLoginResultData?.fixedPhone.isNullOrEmpty()
                        )
                    ) {
                        // Unlike the third-party path, this route sends only the user id and no
                        // is_login flag.
                        RouterHelper.getInstance().build("/bind_contact_number/activity")
                            .withLong("user_id", userId)
                            .navigation(
                                mActivity,
                                4097
                            )
                        return@launch
                    }
                }
                loginSuccess(mActivity)
            }
        },
            {
                // The second block receives the failure; an ApiException shows its own message,
                // and anything else shows the generic network error.
                if (it is ApiException) {
                    app.showToast(it.message ?: app.getString(R.string.toast_network_error))
                } else {
                    app.showToastResource(R.string.toast_network_error)
                }
            })
    }

}
