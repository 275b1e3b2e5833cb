package com.valrevo.moresettings

import android.app.Activity
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.CompoundButton
import android.widget.NumberPicker
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.chart.DeviceUtils
import app.usersession.UserSession
import com.blankj.utilcode.util.SPUtils
import com.renrolin.aqfit.R
import com.valrevo.BackendStandIn
import com.valrevo.bind.pairedWatch
import com.valrevo.device.bean.DeviceConfig
import com.valrevo.device.moresettings.MoreSettingsActivity
import com.valrevo.idleUntil
import com.valrevo.login.enty.LoginResultDataEnty
import com.valrevo.loginregist.LoginTestSupport
import com.valrevo.main.MainActivity
import com.valrevo.main.database
import com.valrevo.main.grantStartPermissions
import com.valrevo.open
import com.valrevo.visibleTexts
import com.valrevo.watch.OyWatch
import org.robolectric.Robolectric

/** Steps of the more-settings tests (D10-D19): a paired OY watch, the screens' rows and the three stores. */
object MoreSupport {

    /** TGFunctions keys: quick replies, woman health (the app's function 2), the raise-wrist read, the long city text. */
    const val QUICK_REPLY = 0x02020908
    const val WOMAN_HEALTH = 0x02070501

    /** Signs a new account in, pairs [watch] through the app's screens and turns setting-info cloud storage on. */
    fun paired(watch: OyWatch, email: String): LoginResultDataEnty {
        val account = pairedWatch(watch, email)
        val config = """{"exercise":1,"experienceOn":1,"health":1,"personalInfo":1,"settingInfo":1,"userId":${account.id}}"""
        LoginTestSupport.post("api/appdata/upload/config/saveAppDataUploadConfig", config, account.access_token)
        SPUtils.getInstance().put("cloud_storage_config", config)
        return account
    }

    /** The main screen on its device tab, once that shows the watch connected. */
    fun deviceTab(): MainActivity {
        grantStartPermissions()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.deviceRb).performClick()
        val connected = main.getString(R.string.user_format_connected)
        idleUntil { main.findViewById<TextView>(R.id.tvConnectState) != null }
        val state = main.findViewById<TextView>(R.id.tvConnectState)
        idleUntil(30000) { state.isShown && state.text.startsWith(connected) }
        check(state.text.startsWith(connected)) { "the device tab shows: ${state.text}" }
        return main
    }

    /**
     * What the app's start-up provider does when Android creates it (WorkManagerInitializer starts
     * WorkManager): Robolectric creates no providers, and WorkManager would keep an earlier test's
     * instance in its statics.
     */
    fun workManagerStarted() {
        val impl = Class.forName("androidx.work.impl.WorkManagerImpl")
        for (name in listOf("sDefaultInstance", "sDelegatedInstance")) impl.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
        androidx.work.WorkManager.initialize(org.robolectric.RuntimeEnvironment.getApplication(), androidx.work.Configuration.Builder().build())
    }

    /** The web page a tap on [row] of [from] opens (its address), skipping other screens started before. */
    fun webPageFrom(from: Activity, row: Int): String {
        while (LoginTestSupport.nextStarted(from) != null) Unit
        from.findViewById<View>(row).performClick()
        var url: String? = null
        idleUntil { url = LoginTestSupport.nextStarted(from)?.takeIf { it.component?.className == com.valrevo.web.WebActivity::class.java.name }?.getStringExtra("web_url") ?: url; url != null }
        return checkNotNull(url) { "no web page opened; last toast: ${toast()}" }
    }

    /** Runs the main looper until [done] holds, and fails if it does not within [ms]. */
    fun waitFor(ms: Long = 10000, done: () -> Boolean) {
        idleUntil(ms, done = done)
        org.junit.Assert.assertTrue("not reached within $ms ms", done())
    }

    /** More settings, as the device tab's row opens it, once it knows the watch is connected. */
    fun moreSettings(): MoreSettingsActivity =
        Robolectric.buildActivity(MoreSettingsActivity::class.java).setup().get().also { idleUntil(300) { false } }

    /** Taps the row [id] of [from] and opens the screen it starts. */
    fun openFrom(from: Activity, id: Int): FragmentActivity {
        from.findViewById<View>(id).performClick()
        return open(LoginTestSupport.awaitStarted(from)) as FragmentActivity
    }

    /** A tap on a switch (the screens act only on pressed ones). */
    fun tap(button: CompoundButton) {
        button.isPressed = true
        button.performClick()
        button.isPressed = false
        idleUntil(300) { false }
    }

    /** A finger tap (down and up) on [view]. */
    fun touch(view: View) {
        val t = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            MotionEvent.obtain(t, t + 50, action, 5f, 5f, 0).also { view.dispatchTouchEvent(it); it.recycle() }
        }
    }

    /** Taps [row], sets the time picker the screen shows to [hour]:[minute] and confirms. */
    fun pickTime(activity: FragmentActivity, row: View, hour: Int, minute: Int) {
        row.performClick()
        idleUntil(300) { false }
        val dialog = lastDialog(activity)
        dialog.findViewById<NumberPicker>(R.id.picker_hour).value = hour
        dialog.findViewById<NumberPicker>(R.id.picker_minute).value = minute
        dialog.findViewById<View>(R.id.tv_ok).performClick()
        idleUntil(300) { false }
    }

    /** The dialog the screen shows last. */
    fun lastDialog(activity: FragmentActivity) =
        activity.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().last().dialog!!

    /** The rows of a list, laid out on a phone-sized screen. */
    fun rows(list: RecyclerView): List<View> {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /** The row of [list] that shows [text]. */
    fun rowShowing(list: RecyclerView, text: String): View =
        rows(list).first { visibleTexts(it).contains(text) }

    /** The watch's settings as the app keeps them in Room for the session's device. */
    fun localConfig(account: LoginResultDataEnty): DeviceConfig =
        DeviceUtils.getGson().fromJson(database { getDeviceDao().getUserDevice(account.id, UserSession.deviceId) }.config, DeviceConfig::class.java)

    /** The watch's settings as the backend keeps them (getDeviceConfig). */
    fun serverConfig(account: LoginResultDataEnty): DeviceConfig {
        val data = DeviceUtils.getGson().fromJson(get("api/device/getDeviceConfig/${account.id}/${UserSession.deviceId}", account.access_token), Map::class.java)["data"]
        return DeviceUtils.getGson().fromJson(DeviceUtils.getGson().toJson(data), DeviceConfig::class.java)
    }

    /** A GET to the backend stand-in with the user's token. */
    fun get(path: String, token: String? = null): String {
        val connection = java.net.URL(if (path.startsWith("http")) path else BackendStandIn.start() + path).openConnection() as java.net.HttpURLConnection
        token?.let { connection.setRequestProperty("Authorization", "Bearer $it") }
        return (if (connection.responseCode < 400) connection.inputStream else connection.errorStream).reader().readText()
    }

    /** What the app last wrote to the OY watch under setting command [command] (unsigned bytes). */
    fun OyWatch.setting(command: Int): List<Int>? = settings[command]?.map { it.toInt() and 0xff }

    /** The last toast's text. */
    fun toast(): String? = org.robolectric.shadows.ShadowToast.getTextOfLatestToast()

    /** The phone's location providers report it at [latitude], [longitude] (GPS on). */
    fun phoneIsAt(latitude: Double, longitude: Double) {
        val locations = org.robolectric.RuntimeEnvironment.getApplication().getSystemService(android.location.LocationManager::class.java)
        for (provider in listOf(android.location.LocationManager.GPS_PROVIDER, android.location.LocationManager.NETWORK_PROVIDER, android.location.LocationManager.PASSIVE_PROVIDER)) {
            org.robolectric.Shadows.shadowOf(locations).simulateLocation(provider, android.location.Location(provider).apply {
                this.latitude = latitude; this.longitude = longitude; accuracy = 10f
                time = System.currentTimeMillis(); elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
            })
        }
    }

    /** The weather file the backend stand-in serves from (place, weekday, type, temperature, max, min, ...). */
    fun weatherRow(place: String, day: java.time.LocalDate): List<String> =
        listOf("../stubs/backend/data/weather.csv", "stubs/backend/data/weather.csv").map { java.io.File(it) }.first { it.isFile }
            .readLines().filter { !it.startsWith("#") && it.isNotBlank() }.map { it.split(",") }
            .first { it[0] == place && it[1] == day.dayOfWeek.name.take(3) }
}
