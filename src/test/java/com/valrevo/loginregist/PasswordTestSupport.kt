package com.valrevo.loginregist

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import app.usersession.UserSession
import app.chart.DeviceUtils
import com.blankj.utilcode.util.SPUtils
import com.renrolin.aqfit.R
import com.valrevo.BackendStandIn
import com.valrevo.idleUntil
import com.valrevo.open
import com.valrevo.regioncode.v2.RegionHost
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Steps the password and contact-number tests share: the stored region, a code login, the next screen. */
object PasswordFlow {

    val app get() = RuntimeEnvironment.getApplication()

    /** Empty preferences, no session left in memory by an earlier test, and the region the login screen otherwise asks for first (+1). */
    fun freshStart() {
        com.valrevo.freshSession()
        SPUtils.getInstance().put("region_host_item", DeviceUtils.gsonInstance.toJson(
            RegionHost("US", "1", "United States", "U", null, 1, "United States", "U", 0)))
    }

    /** Waits for the app to start [screen] (a class name ending) and returns its intent. */
    fun started(screen: String): Intent {
        var intent: Intent? = null
        idleUntil {
            intent = shadowOf(app).nextStartedActivity ?: intent
            intent?.component?.className?.endsWith(screen) == true
        }
        check(intent?.component?.className?.endsWith(screen) == true) { "$screen not started, last: $intent" }
        return intent!!
    }


    fun type(screen: Activity, id: Int, text: String) = screen.findViewById<EditText>(id).setText(text)

    fun click(screen: Activity, id: Int) = screen.findViewById<View>(id).performClick()

    /** On the code screen [screen] for [account]: waits for a code other than [previous] from the stand-in and types it. */
    fun enterCode(screen: Activity, account: String, previous: String? = null) {
        var code: String? = null
        idleUntil { code = runCatching { BackendStandIn.lastCode(account) }.getOrNull(); code != null && code != previous }
        type(screen, R.id.etVerifyCode, checkNotNull(code) { "no code for $account; toast: ${ShadowToast.getTextOfLatestToast()}" })
    }

    /** A code login (register) of [account] on the code screen, type 2; returns the screen started next. */
    fun codeLogin(account: String): Intent {
        val intent = Intent(app, InputVerifyCodeActivity::class.java)
            .putExtra("verify_code_type", 2).putExtra("username", account)
        val previous = runCatching { BackendStandIn.lastCode(account) }.getOrNull()
        val screen = open(intent)
        enterCode(screen, account, previous)
        var next: Intent? = null
        idleUntil { next = shadowOf(app).nextStartedActivity; next != null }
        return checkNotNull(next) { "nothing started after the code login; toast: ${ShadowToast.getTextOfLatestToast()}" }
    }

    /** A password login on the login screen; true when the stand-in accepted it (a new token). */
    fun passwordLogin(account: String, password: String): Boolean {
        val before = UserSession.getAccessToken()
        val toasts = ShadowToast.shownToastCount()
        val login = Robolectric.buildActivity(LoginRegistActivity::class.java).setup().get()
        click(login, R.id.btnLoginType)
        type(login, R.id.etUsername, account)
        type(login, R.id.etPassword, password)
        login.findViewById<CheckBox>(R.id.cbAgreePrivacy).isChecked = true
        click(login, R.id.btnLogin)
        idleUntil { UserSession.getAccessToken() != before || ShadowToast.shownToastCount() > toasts }
        return UserSession.getAccessToken() != before
    }
}
