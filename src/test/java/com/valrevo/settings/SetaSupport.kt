package com.valrevo.settings

import android.app.Activity
import android.view.View
import android.widget.CompoundButton
import android.widget.NumberPicker
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.chart.DeviceUtils
import app.usersession.UserSession
import com.blankj.utilcode.util.SPUtils
import com.renrolin.aqfit.R
import com.valrevo.BackendStandIn
import com.valrevo.bind.pairedWatch
import com.valrevo.device.bean.DeviceConfig
import com.valrevo.idleUntil
import com.valrevo.login.enty.LoginResultDataEnty
import com.valrevo.loginregist.LoginTestSupport
import com.valrevo.main.MainActivity
import com.valrevo.main.database
import com.valrevo.main.grantStartPermissions
import com.valrevo.open
import com.valrevo.watch.OyWatch
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Steps of the watch-settings tests (D1-D9): a paired OY watch, the device tab, its rows and the three stores. */
object SetaSupport {

    /** Signs a new account in, pairs [watch] through the app's screens and sets setting-info cloud storage on or off. */
    fun paired(watch: OyWatch, email: String, cloud: Boolean = true): LoginResultDataEnty {
        val account = pairedWatch(watch, email)
        val config = """{"exercise":1,"experienceOn":1,"health":1,"personalInfo":1,"settingInfo":${if (cloud) 1 else 0},"userId":${account.id}}"""
        LoginTestSupport.post("api/appdata/upload/config/saveAppDataUploadConfig", config, account.access_token)
        SPUtils.getInstance().put("cloud_storage_config", config)
        return account
    }

    /**
     * The main screen on its device tab, once that shows the watch connected and the app has
     * written its stored settings to [watch] (as it does whenever the watch becomes ready; the
     * raise-to-wake setting comes last).
     */
    fun deviceTab(watch: OyWatch): MainActivity {
        grantStartPermissions()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.deviceRb).performClick()
        val connected = main.getString(R.string.user_format_connected)
        // the tab's screen is made on the looper after the tap
        fun state(): TextView? = main.findViewById(R.id.tvConnectState)
        idleUntil(30000) { state()?.isShown == true && state()!!.text.startsWith(connected) }
        check(state()?.text?.startsWith(connected) == true) { "the device tab shows: ${state()?.text}" }
        idleUntil(30000) { watch.settings.containsKey(40) }
        idleUntil(500) { false }
        return main
    }

    /** Taps the row [id] of [from] and opens the screen it starts. */
    fun openFrom(from: Activity, id: Int): FragmentActivity {
        // screens started before are out of the way; the rows ignore a second tap within 500 ms (wall clock)
        drainStarted(from)
        Thread.sleep(510)
        from.findViewById<View>(id).performClick()
        return open(LoginTestSupport.awaitStarted(from)) as FragmentActivity
    }

    /** A tap on a switch or check box (the screens act only on pressed ones). */
    fun tap(button: CompoundButton) {
        button.isPressed = true
        button.performClick()
        button.isPressed = false
        idleUntil(300) { false }
    }

    /** Taps [row], sets the time picker the screen shows to [hour]:[minute] and confirms. */
    fun pickTime(activity: FragmentActivity, row: View, hour: Int, minute: Int) {
        row.performClick()
        idleUntil(300) { false }
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().last().dialog!!
        dialog.findViewById<NumberPicker>(R.id.picker_hour).value = hour
        dialog.findViewById<NumberPicker>(R.id.picker_minute).value = minute
        dialog.findViewById<View>(R.id.tv_ok).performClick()
        idleUntil(300) { false }
    }

    /** The watch's settings as the app keeps them in Room for the session's device. */
    fun localConfig(account: LoginResultDataEnty): DeviceConfig =
        DeviceUtils.getGson().fromJson(database { getDeviceDao().getUserDevice(account.id, UserSession.deviceId) }.config, DeviceConfig::class.java)

    /** The watch's settings as the backend keeps them (getDeviceConfig). */
    fun serverConfig(account: LoginResultDataEnty): DeviceConfig {
        val text = get("api/device/getDeviceConfig/${account.id}/${UserSession.deviceId}", account.access_token)
        val data = DeviceUtils.getGson().fromJson(text, Map::class.java)["data"]
        return DeviceUtils.getGson().fromJson(DeviceUtils.getGson().toJson(data), DeviceConfig::class.java)
    }

    /** A GET to the backend stand-in with the user's token. */
    fun get(path: String, token: String): String {
        val connection = java.net.URL(BackendStandIn.start() + path).openConnection() as java.net.HttpURLConnection
        connection.setRequestProperty("Authorization", "Bearer $token")
        return (if (connection.responseCode < 400) connection.inputStream else connection.errorStream).reader().readText()
    }

    /** What the app last wrote to the OY watch under setting command [command] (unsigned bytes). */
    fun OyWatch.setting(command: Int): List<Int>? = settings[command]?.map { it.toInt() and 0xff }

    /** The last toast's text. */
    fun toast(): String? = org.robolectric.shadows.ShadowToast.getTextOfLatestToast()

    /** Forgets the screens [from] (or the application) started so far. */
    fun drainStarted(from: Activity) {
        while (LoginTestSupport.nextStarted(from) != null) continue
    }

    /** Whether [from] (or the application) started no screen since the last look. */
    fun startedNothing(from: Activity): Boolean = LoginTestSupport.nextStarted(from) == null
}
