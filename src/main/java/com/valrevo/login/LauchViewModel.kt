/*
 * Drives the launch screen's login check and its privacy and user agreement flow. checkLoginState
 * waits two seconds, reads the session from UserSession and reports both login and profile
 * completion through one callback. The privacy and agreement clicks check connectivity, fetch a
 * URL through LauchModel and open it on the "/web/activity" route, or show a toast on failure.
 * Consent and logout write to the default SPUtils store; logout clears the whole store before its
 * callback runs.
 */
package com.valrevo.login

import android.app.Application
import android.webkit.WebView
import app.date.PrefKeys
import app.usersession.UserSession
import app.util.showToast
import app.util.showToastResource
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.SPUtils
import com.renrolin.aqfit.R
import com.valrevo.login.http.LauchModel
import com.valrevo.mvvm.base.BaseViewModel
import com.valrevo.mvvm.base.http.ApiException
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import logging.Logger
import router.RouterHelper

/**
 * 描述　:登陆
 */
class LauchViewModel @Inject constructor(
    val app: Application, private val model: LauchModel
) : BaseViewModel<LauchModel>(
    app, model
) {


    /**
     * 检查登录状态
     */
    fun checkLoginState(success: (Boolean, Boolean) -> Unit) {
        launch(false) {

            withContext(Dispatchers.IO) {
                // The two-second wait runs on the IO dispatcher, so the login check only happens
                // after it ends.
                delay(2000)
            }

            val webView = WebView(app)
            webView.destroy()

            val login = isLoggedIn()
            if (login) Logger.info("已登录过")
            else {
                // A stale token is dropped when there is no login result, so the two stay
                // consistent.
                SPUtils.getInstance().remove("access_token")
            }
            // The second flag is false when not logged in or when the login result is null; for
            // example, a logged-in user with an incomplete profile gets (true, false).
            success(login, if (login) UserSession.getLoginResult()?.isCompletedProfile() ?: false else false)

        }
    }

    fun isLoggedIn():Boolean {
        return UserSession.getLoginResult() != null
    }

    fun logout(logout:()->Unit) {
        SPUtils.getInstance().put(PrefKeys.getAgreedKey(), false)
        // Clear removes every key in the default store, including the agreed flag just written.
        SPUtils.getInstance().clear()
        logout()
    }


    fun privacyClick() {
        if (!NetworkUtils.isConnected()) {
            app.showToastResource(R.string.please_check_network_connection)
            return
        }
        launch(true, {
            val res = model.getPrivacyPolicy()
            // Navigation happens only for a non-null, non-empty URL; otherwise nothing is shown.
            if (res.data?.isNotEmpty() == true) {
                RouterHelper.getRouter().build("/web/activity")
                    .withString("web_title", app.getString(R.string.privary_back))
                    .withString("web_url", res.data)
                    .navigation(app)
            }
        }, {
            if (it is ApiException) {
                // A server error shows its own message, or the generic network text if that
                // message is null.
                app.showToast(it.message ?: app.getString(R.string.toast_network_error))
            } else {
                app.showToastResource(R.string.toast_network_error)
            }
        })
    }

    fun acceptPrivacy(success: () -> Unit) {
        SPUtils.getInstance().put(PrefKeys.getAgreedKey(), true)

        success()
    }



    fun agreementClick() {
        if (!NetworkUtils.isConnected()) {
            app.showToastResource(R.string.please_check_network_connection)
            return
        }
        launch(true, {
            val res = model.getLaunchData()
            // Same flow as privacyClick, but the URL comes from getLaunchData and the title
            // differs.
            if (res.data?.isNotEmpty() == true) {
                RouterHelper.getRouter().build("/web/activity")
                    .withString("web_title", app.getString(R.string.agreement_back))
                    .withString("web_url", res.data)
                    .navigation(app)
            }
        }, {
            if (it is ApiException) {
                app.showToast(it.message ?: app.getString(R.string.toast_network_error))
            } else {
                app.showToastResource(R.string.toast_network_error)
            }
        })
    }
}
