package com.valrevo.loginregist

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.chart.DeviceUtils
import app.usersession.UserSession
import com.blankj.utilcode.util.SPUtils
import com.renrolin.aqfit.R
import com.valrevo.BackendStandIn
import com.valrevo.idleUntil
import com.valrevo.login.enty.LoginResultDataEnty
import com.valrevo.regioncode.v2.RegionHost
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.HttpURLConnection
import java.net.URL

/** Shared steps of the account tests: a fresh session, a stored region, accounts made on the stand-in. */
object LoginTestSupport {

    val china = RegionHost("CN", "86", "China", "C", null, 1, "中国", "Z", 0)
    val unitedStates = RegionHost("US", "1", "United States", "U", null, 2, "美国", "M", 0)

    /** Empty preferences and no session left in memory by an earlier test. */
    fun freshSession() = com.valrevo.freshSession()

    /** The region as LoginRegistModel keeps it after a pick, so the login screen skips the picker. */
    fun useRegion(region: RegionHost) =
        SPUtils.getInstance().put("region_host_item", DeviceUtils.gson.toJson(region))

    /** Sends [json] to the stand-in and returns the reply's envelope. */
    fun post(path: String, json: String, token: String? = null): Map<*, *> {
        val connection = URL(BackendStandIn.start() + path).openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json")
        token?.let { connection.setRequestProperty("Authorization", "Bearer $it") }
        connection.outputStream.use { it.write(json.toByteArray()) }
        val stream = if (connection.responseCode < 400) connection.inputStream else connection.errorStream
        return DeviceUtils.gson.fromJson(stream.reader().readText(), Map::class.java)
    }

    /** Registers [username] with a code on the stand-in (and sets [password] when given). */
    fun createAccount(username: String, region: RegionHost, password: String? = null): LoginResultDataEnty {
        post("api/v2/verifyCode", """{"username":"$username","type":2,"code":"${region.code}"}""")
        idleUntil { runCatching { BackendStandIn.lastCode(username) }.isSuccess }
        val login = post("api/v2/login", """{"username":"$username","abbr":"${region.abbr}","code":"${region.code}","verifyCode":"${BackendStandIn.lastCode(username)}"}""")
        val result = DeviceUtils.gson.fromJson(DeviceUtils.gson.toJson(login["data"]), LoginResultDataEnty::class.java)
        if (password != null) post("api/user/savePassWord", """{"password":"$password"}""", result.access_token)
        return result
    }

    /** Stores a login result the way LoginRegistViewModel.loginSuccess does. */
    fun signIn(result: LoginResultDataEnty) {
        UserSession.setLoginType("APP")
        UserSession.setAccessToken(result.access_token)
        UserSession.setUserId(result.id)
        UserSession.setLoginResult(result)
    }

    /** The class name of the next Activity started from [activity] or from the application context. */
    fun nextStarted(activity: Activity): Intent? =
        shadowOf(activity).nextStartedActivity ?: shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity


    /** Waits for the next started Activity and returns its intent. */
    fun awaitStarted(activity: Activity): Intent {
        var next: Intent? = null
        idleUntil { next = nextStarted(activity); next != null }
        return checkNotNull(next) { "nothing started; last toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast() }
    }

    /** Taps OK on the dialog the screen shows last. */
    fun confirmDialog(activity: FragmentActivity) {
        org.robolectric.shadows.ShadowLooper.idleMainLooper()
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().last()
        dialog.dialog!!.findViewById<View>(R.id.tv_ok).performClick()
        org.robolectric.shadows.ShadowLooper.idleMainLooper()
    }

    fun text(activity: Activity, id: Int): String = activity.findViewById<TextView>(id).text.toString()
}
