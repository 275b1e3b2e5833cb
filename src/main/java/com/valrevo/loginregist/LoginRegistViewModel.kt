/*
 * Drives the login, registration, verification-code, password-reset and third-party-binding flows.
 * Each network action runs one LoginRegistModel call inside launch. Its first lambda handles the
 * result, and its second shows an ApiException's message as a toast, or a network-check toast for
 * any other failure. loginOrRegist, thirdPartyLogin and userBindThirdParty all hand a successful
 * result to loginSuccess, while guestLogin writes its visitor session itself. loginSuccess stores
 * the token, user id and login result in UserSession, then calls navigateByProfile, which chooses
 * the next screen from flags on the login result. bindMobile and savePassword rewrite those flags
 * in the session so that later routing skips the step just finished.
 */
package com.valrevo.loginregist

import app.util.showToastResource
import android.app.Application
import android.content.Intent

import app.date.PrefKeys
import router.RouterHelper
import app.usersession.UserSession
import app.util.AccountValidator
import app.util.showToast

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SPUtils
import com.renrolin.aqfit.R
import com.valrevo.login.enty.LoginResultDataEnty
import com.valrevo.manager.DeviceManager
import com.valrevo.mvvm.base.BaseViewModel
import com.valrevo.mvvm.base.http.ApiException
import com.valrevo.regioncode.v2.RegionHost
import com.valrevo.user.UserModel

import java.util.Date

import javax.inject.Inject

import kotlin.math.abs
import kotlin.random.Random

/**
 * The view model owns no state of its own; it reads and writes UserSession, SPUtils and the
 * model's regionHost.
 */
class LoginRegistViewModel @Inject constructor(
    val app: Application, val model: LoginRegistModel,
    val userModel: UserModel
) :
    BaseViewModel<LoginRegistModel>(app, model) {
    fun sendVerifyCode(
        abbr: String,
        code: String,
        username: String,
        verifyType: Int, callback: (isSuccess: Boolean) -> Unit
    ) {
        // Runs only when the request returns without throwing. The caller's callback gets the
        // success flag before the toast is shown. On an exception the callback is never called, so
        // a caller waiting on it gets no answer.
        launch(true, {
                val resultData = model.sendVerifyCode(abbr, code, username, verifyType)
                callback(resultData.isSuccess)
                // The toast is shown on success and on failure alike, using the server's message
                // when there is one.
                app.showToast(
                    resultData.message ?: app.getString(R.string.please_check_network_connection),
                )
            }, { ex ->
            when (ex) {
                is ApiException -> {
                    app.showToast(
                        ex.message ?: app.getString(R.string.please_check_network_connection),
                    )
                }

                else -> {
                    app.showToastResource(R.string.please_check_network_connection)
                }
            }
        })
    }


    /**
     * Unlike the other actions, this one takes abbr and code from regionHost rather than from
     * parameters. A missing host sends empty strings.
     */
    fun compareVerifyCode(
        username: String, verifyType: Int, verifyCode: String, phone: String? = null
    ) {
        launch(true, {
            val abbr = regionHost?.abbr ?: ""
            val code = regionHost?.code ?: ""
            val compareVerifyCode = model.compareVerifyCode(
                abbr, code, username, verifyType, verifyCode
            )
            if (compareVerifyCode.isSuccess) {
                // On success the response data is the ephemeral key. Only verify types 3 and 6 act
                // on it; any other type just shows the toast.
                val ephemeralKey = compareVerifyCode.data
                when (verifyType) {
                    3 -> {
                        //找回密码
                        RouterHelper.getInstance().build("/reset_password/activity").withString("username", username)
                            .withString("ephemeral_Key", ephemeralKey).navigation()
                    }

                    // A null phone or key becomes an empty string here. bindMobile then starts a
                    // second launch from inside this one.
                    6 -> {
                        //绑定手机号
                        bindMobile(abbr, code, username, phone ?: "", ephemeralKey ?: "")
                    }
                }
            }
            // Runs whether or not the comparison succeeded, so a successful type 3 both opens the
            // reset screen and shows the server message.
            app.showToast(
                compareVerifyCode.message
                    ?: app.getString(R.string.please_check_network_connection)
            )
        }, { ex ->
            when (ex) {
                is ApiException -> {
                    app.showToast(ex.message ?: app.getString(R.string.please_check_network_connection))

                }

                else -> {
                    app.showToastResource(R.string.please_check_network_connection)

                }
            }
        })
    }

    fun bindMobile(
        abbr: String,
        code: String,
        username: String,
        phone: String,
        ephemeralKey: String
    ) {
        launch(true, {
            val resultData =
                model.bindMobile(abbr, code, username, phone, ephemeralKey)
            // Setting isPhone to 2 means bindContactIfNeeded, which only acts on isPhone == 1,
            // will not send this user back to the bind screen. The phone is stored as
            // "+code-phone"; for example, code "1" and phone "5550100" give "+1-5550100".
            if (resultData.isSuccess) {
                val loginResult = UserSession.getLoginResult()
                loginResult?.isPhone = 2
                loginResult?.phone = "+${code}-${phone}"
                UserSession.setLoginResult(loginResult)
                // Goes straight to setting a password and does not call navigateByProfile.
                RouterHelper.getInstance().build("/set_password/activity")
                    .withString("username", username).navigation()
            } else {
                app.showToast(
                    resultData.message ?: app.getString(R.string.please_check_network_connection)
                )
            }

        }, { ex ->
            when (ex) {
                is ApiException -> {
                    app.showToast(ex.message ?: app.getString(R.string.please_check_network_connection))
                }

                else -> {
                    app.showToastResource(R.string.please_check_network_connection)

                }
            }
        })
    }

    fun savePassword(password: String) {
        launch(true, {
            // Uses the user id already in UserSession, so this needs a login result stored before
            // it is called.
            val savePassword = model.savePassword(UserSession.getUserId(), password)
            if (savePassword.isSuccess) {
                val loginResult = UserSession.getLoginResult()
                // Setting isPassWord to 2 stops navigateSetPasswordIfNeeded, which checks for 1,
                // from routing to this screen again. navigateAfterLogin then re-reads the session
                // and continues to the next missing step.
                loginResult?.isPassWord = 2
                UserSession.setLoginResult(loginResult)
                navigateAfterLogin()
            } else {
                app.showToast(
                    savePassword.message
                        ?: app.getString(R.string.please_check_network_connection)
                )
            }

        }, { ex ->
            when (ex) {
                is ApiException -> {
                    app.showToast(ex.message ?: app.getString(R.string.please_check_network_connection))

                }

                else -> {
                    app.showToastResource(R.string.please_check_network_connection)

                }
            }
        })
    }


    fun loginOrRegist(
        abbr: String,
        code: String,
        username: String,
        verifyCode: String?,
        password: String?
    ) {
        launch(true, {
            val resultData =
                model.loginOrRegister(abbr, code, username, verifyCode, password)
            if (resultData.isSuccess) {
                // A success with null data does nothing: there is no toast and no navigation.
                val loginResult = resultData.data as LoginResultDataEnty?
                if (loginResult != null) {
                    loginSuccess(loginResult)
                }
            } else {
                app.showToast(
                    resultData.message ?: app.getString(R.string.please_check_network_connection)
                )
            }

        }, { ex ->
            when (ex) {
                is ApiException -> {
                    app.showToast(ex.message ?: app.getString(R.string.please_check_network_connection))

                }

                else -> {
                    app.showToastResource(R.string.please_check_network_connection)

                }
            }
        })
    }

    fun resetPassword(username: String, password: String, ephemeralKey: String) {
        launch(true, {
            // Region values come from regionHost, and each falls back to an empty string when no
            // host is set.
            val resultData = model.resetPassword(
                regionHost?.abbr ?: "",
                regionHost?.code ?: "",
                username, password, ephemeralKey
            )
            if (resultData.isSuccess) {
                RouterHelper.getInstance().build("/modify_pwd_success/activity").navigation()
            } else {
                app.showToast(
                    resultData.message
                        ?: app.getString(R.string.please_check_network_connection)
                )
            }
        }, { ex ->
            when (ex) {
                is ApiException -> {
                    app.showToast(ex.message ?: app.getString(R.string.please_check_network_connection))

                }

                else -> {
                    app.showToastResource(R.string.please_check_network_connection)

                }
            }
        })
    }

    /**
     * Proxies the model's field, so a value set here is what compareVerifyCode, resetPassword and
     * thirdPartyLogin read.
     */
    var regionHost: RegionHost?
        get() = model.regionHost
        set(value) {
            model.regionHost = value
        }

    /**
     * True only when a stored login result exists and userModel.isVisitor is also true.
     */
    val isLoggedIn: Boolean
        get() = (UserSession.getLoginResult() != null) && userModel.isVisitor

    fun guestLogin(callback: () -> Unit) {
        launch(true, {
            val guest = model.requestGuest()
            val tokenVisitor = guest.data
            // Kotlin's % keeps the sign of the dividend, so abs brings the suffix into 0..9999,
            // and %04d pads it to four digits. For example, nextInt -123456 gives -3456, then
            // 3456. A value of 42 gives "0042".
            val username = String.format(
                "%s%04d", app.getString(R.string.app_name),
                abs(Random.nextInt() % 10000)
            )
            val loginResult = LoginResultDataEnty.create(username)
            SPUtils.getInstance().put(
                "close_background_running_dialog",
                false
            )
            // A missing visitor token is stored as an empty string and does not stop the guest
            // session from being written.
            UserSession.setAccessToken(tokenVisitor ?: "")
            UserSession.setUserId(loginResult.id)
            UserSession.setLoginResult(loginResult)

            // Both timestamps are set to the same current time in milliseconds.
            SPUtils.getInstance().put("guest_login_time", Date().time)
            SPUtils.getInstance().put("guest_hint_login_time", Date().time)
            // This "visitor" login type is what loginSuccess later checks before setting the
            // guest-data sync flag.
            UserSession.setLoginType("visitor")
            callback()
        }, { ex ->
            when (ex) {
                is ApiException -> {
                    app.showToast(ex.message ?: app.getString(R.string.please_check_network_connection))
                }

                else -> {
                    app.showToastResource(R.string.please_check_network_connection)
                }
            }
        })
    }

    fun thirdPartyLogin(authToken: Map<String, Any>, source: String) {
        launch(true, {

            val loginResult =
                model.thirdPartyLogin(authToken, regionHost?.code ?: "", source)
            if (loginResult.isSuccess) {
                val result = loginResult.data as LoginResultDataEnty?
                if (result != null) {
                    // An account with is_binding == 1 is sent to the bind screen with verify type
                    // 5, along with the source, the uuid and the current region host, and it is
                    // not logged in here.
                    if (result.is_binding == 1) {
                        RouterHelper.getInstance().build("/bind_account_v2/activity")
                            .withInt("verify_code_type", 5).withString("source", result.source)
                            .withString("uuid", result.uuid)
                            .withParcelable("region_host_item", regionHost).navigation()
                    } else {
                        loginSuccess(result)
                    }
                }
            } else {
                app.showToast(
                    loginResult.message
                        ?: app.getString(R.string.please_check_network_connection)
                )
            }

        }, { err ->
            when (err) {
                is ApiException -> {
                    app.showToast(err.message ?: app.getString(R.string.please_check_network_connection))
                }

                else -> {
                    app.showToastResource(R.string.please_check_network_connection)
                }

            }
        })
    }

    fun userBindThirdParty(
        abbr: String,
        code: String,
        source: String,
        username: String,
        uuid: String,
        verifyCode: String
    ) {
        launch(true, {
            val resultData =
                model.userBindThirdParty(abbr, code, source, username, uuid, verifyCode)
            if (resultData.isSuccess) {
                val loginResult = resultData.data as LoginResultDataEnty?
                if (loginResult != null) {
                    loginSuccess(loginResult)
                }
            } else {
                app.showToast(
                    resultData.message
                        ?: app.getString(R.string.please_check_network_connection)
                )
            }

        }, { ex ->
            when (ex) {
                is ApiException -> {
                    app.showToast(ex.message ?: app.getString(R.string.please_check_network_connection))
                }

                else -> {
                    app.showToastResource(R.string.please_check_network_connection)
                }
            }
        })
    }


    /**
     * Runs inside the launch block of its caller, so any exception from syncGuestData goes to that
     * caller's error toast.
     */
    private suspend fun loginSuccess(user: LoginResultDataEnty) {
        // When the current user is a visitor, the device connected under the guest is dropped and
        // the stored device id is reset to 0 before the new account is written.
        if (userModel.isVisitor) {
            //Disconnect if there is a connection with the previous device Guest
            val deviceManager = DeviceManager.getInstance(app)
            deviceManager.disconnectDevice { }
            userModel.setDeviceId(0)
        }


        //转移游客的数据
        val guestSyncCount = model.syncGuestData()
        if (UserSession.getLoginType() == "visitor") {
            if (guestSyncCount > 0) {
                SPUtils.getInstance().put("sync_guest_data", true)
            }
            UserSession.setLoginType("APP")
        }

        SPUtils.getInstance().put("close_background_running_dialog", false)
        SPUtils.getInstance().put(PrefKeys.usernameKey, user.username)
        // The session fields are overwritten only after the guest checks above, which read the
        // state left by the previous session.
        UserSession.setAccessToken(user.access_token)
        UserSession.setUserId(user.id)
        UserSession.setLoginResult(user)
        navigateByProfile(user)
    }

    /**
     * Reads the login result back from UserSession, so it reflects any flag updates made just
     * before it runs.
     */
    fun navigateAfterLogin() {
        val loginResult = UserSession.getLoginResult()
        navigateByProfile(loginResult)
    }

    /**
     * Writes the same isPhone value of 2 that bindMobile stores after a successful bind.
     */
    fun markPhoneUnbound() {
        val loginResult = UserSession.getLoginResult()
        loginResult?.isPhone = 2
        UserSession.setLoginResult(loginResult)
    }

    fun markPasswordUnset() {
        val loginResult = UserSession.getLoginResult()
        loginResult?.isPassWord = 2
        UserSession.setLoginResult(loginResult)
    }

    /**
     * Does nothing when loginResult is null. For an incomplete profile, the steps are tried in a
     * fixed order: bind contact, then set password, then fill in the profile. Each helper returns
     * true once it has navigated, so only one screen opens.
     */
    fun navigateByProfile(loginResult: LoginResultDataEnty?) {
        loginResult?.apply {
            if (!this.isCompletedProfile()) {

                if (bindContactIfNeeded(this)) return
                if (navigateSetPasswordIfNeeded(this)) return

                // Both the profile screen and the main screen clear the task, so the login screens
                // cannot be reached with back.
                RouterHelper.getInstance().build("/user/fill/profile/activity").withFlags(
                    Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                )
                    .navigation()

            } else {
                RouterHelper.getInstance().build("/main/activity")
                    .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                    .withBoolean("is_login", true).navigation()

            }
        }
    }

    fun navigateSetPasswordIfNeeded(loginResult: LoginResultDataEnty): Boolean {
        if (loginResult.isPassWord == 1) {
            RouterHelper.getInstance().build("/set_password/activity")
                .withString("username", loginResult.username).navigation()
            return true
        }
        return false
    }

    fun bindContactIfNeeded(loginResult: LoginResultDataEnty): Boolean {
        // Both conditions must hold: the username passes AccountValidator.isValidUsername and
        // isPhone is exactly 1. The bind screen opens from the current top activity with request
        // code 4097.
        if (AccountValidator.isValidUsername(loginResult.username) && loginResult.isPhone == 1) {
            val topActivity = ActivityUtils.getTopActivity()
            RouterHelper.getInstance().build("/bind_contact_number/activity")
                .withLong("user_id", loginResult.id)
                .navigation(topActivity, 4097)
            return true
        }
        return false
    }

}
