/*
 * Checks the paired watch's more settings end to end: weather, do-not-disturb, raise-to-wake,
 * remote camera, language, about, quick replies, woman health and the help pages. Each test pairs
 * a connected OyWatch with a new account, then drives the real activities. It checks the effect on
 * the watch's numbered settings, in the local config or preferences, and on the backend. Reopening
 * a screen then shows the saved value. Screens that launch others are connected by hand: started
 * intents are read from Robolectric shadows, opened, and their results passed back. waitFor and
 * idleUntil let asynchronous Bluetooth, network and location work finish before each assertion.
 */
package com.valrevo.moresettings

import android.Manifest
import android.location.LocationManager
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.EditText
import app.device.LanguageStore
import app.usersession.UserSession
import app.util.PermissionUtils
import com.blankj.utilcode.util.SPUtils
import com.contrarywind.view.WheelView
import com.renrolin.aqfit.R
import com.valrevo.BackendStandIn
import com.valrevo.appset.LanguageSetActivity
import com.valrevo.bind.startedByTap
import com.valrevo.camerax.CameraXActivity
import com.valrevo.device.about.AboutActivity
import com.valrevo.device.notdisturb.NotDisturbActivity
import com.valrevo.device.quickreply.QuickReplyActivity
import com.valrevo.device.raisewrist.RaiseWristActivity
import com.valrevo.device.remotepicture.RemotePictureActivity
import com.valrevo.device.weather.WeatherActivity
import com.valrevo.device.weather.WeatherService
import com.valrevo.device.weather.city.SelectCityActivity
import com.valrevo.device.womanhealth.MenstrualSetActivity
import com.valrevo.device.womanhealth.WomanHealthActivity
import com.valrevo.freshSession
import com.valrevo.idleUntil
import com.valrevo.loginregist.LoginTestSupport
import com.valrevo.moresettings.MoreSupport.QUICK_REPLY
import com.valrevo.moresettings.MoreSupport.WOMAN_HEALTH
import com.valrevo.moresettings.MoreSupport.deviceTab
import com.valrevo.moresettings.MoreSupport.get
import com.valrevo.moresettings.MoreSupport.lastDialog
import com.valrevo.moresettings.MoreSupport.localConfig
import com.valrevo.moresettings.MoreSupport.moreSettings
import com.valrevo.moresettings.MoreSupport.openFrom
import com.valrevo.moresettings.MoreSupport.paired
import com.valrevo.moresettings.MoreSupport.pickTime
import com.valrevo.moresettings.MoreSupport.rowShowing
import com.valrevo.moresettings.MoreSupport.serverConfig
import com.valrevo.moresettings.MoreSupport.setting
import com.valrevo.moresettings.MoreSupport.tap
import com.valrevo.moresettings.MoreSupport.touch
import com.valrevo.moresettings.MoreSupport.waitFor
import com.valrevo.moresettings.MoreSupport.weatherRow
import com.valrevo.open
import com.valrevo.visibleTexts
import com.valrevo.watch.OyWatch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.ByteArrayOutputStream
import java.time.Duration
import java.time.LocalDate

/**
 * The watch's more settings (D10-D19) with the OY stand-in watch paired and connected: each is changed
 * on its screen and then holds on the watch, in the app's store and (setting-info cloud storage on) on
 * the backend; reopened, the screen shows it.
 */
@RunWith(RobolectricTestRunner::class)
class MoreSettingsTest {

    companion object {
        @BeforeClass @JvmStatic fun server() { BackendStandIn.start() }
    }

    /**
     * The watch reports the quick-reply and woman-health functions as well as its defaults, so the
     * app offers those screens and sends their settings.
     */
    private val watch = OyWatch().apply { functions += setOf(QUICK_REPLY, WOMAN_HEALTH) }
    /**
     * A getter, so each use reads the current test's application.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        freshSession()
    }

    @Test
    fun moreSettingsRowsOpenTheirScreens() {
        paired(watch, "more-hub@example.com")
        val more = openFrom(deviceTab(), R.id.tvMoreSettings)
        // Taps a row of the more-settings screen and returns the intent that the tap started.
        fun opens(row: Int) = startedByTap(more, more.findViewById(row))
        assertEquals(WeatherActivity::class.java.name, opens(R.id.tv_weather).component!!.className)
        assertEquals(NotDisturbActivity::class.java.name, opens(R.id.tv_not_disturb).component!!.className)
        assertEquals(RaiseWristActivity::class.java.name, opens(R.id.tv_raise_wrist).component!!.className)
        assertEquals(RemotePictureActivity::class.java.name, opens(R.id.tv_remote_picture).component!!.className)
        assertEquals(AboutActivity::class.java.name, opens(R.id.tv_about_device).component!!.className)
        val language = opens(R.id.tv_set_language)
        // Pairing the class name with the "type" extra lets one assertion check both: the language
        // screen is opened in its device mode.
        assertEquals(LanguageSetActivity::class.java.name to "set_device", language.component!!.className to language.getStringExtra("type"))
        // help: the watch model's pairing help page
        assertTrue(get(MoreSupport.webPageFrom(more, R.id.tv_help)).contains("Pairing help: TE Watch"))
        // unbind asks first (the unbinding itself is the device list's job)
        more.findViewById<View>(R.id.tv_unbind).performClick()
        idleUntil(300) { false }
        assertTrue(visibleTexts(lastDialog(more).window!!.decorView).contains(more.getString(R.string.device_unbind_tips)))
    }

    @Test
    fun weatherFollowsThePhonesLocationToTheWatch() {
        MoreSupport.workManagerStarted()
        val account = paired(watch, "more-weather@example.com")
        val locations = app.getSystemService(LocationManager::class.java)
        // GPS must be reported as enabled, or the weather screen has no location to follow.
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        val weather = openFrom(moreSettings(), R.id.tv_weather) as WeatherActivity
        val switch = weather.viewBinding.enableSwitch
        waitFor { switch.isChecked }
        tap(switch)
        // Waits for both the unchecked switch and the watch's setting 45 first byte of 0, since
        // the send to the watch runs after the switch changes.
        waitFor { !switch.isChecked && watch.setting(45)?.first() == 0 }
        assertEquals(0, watch.setting(45)!!.first()) // the watch's weather switch
        tap(switch)
        idleUntil(300) { false }
        MoreSupport.phoneIsAt(31.10, 121.30) // Shanghai's outskirts
        // The location is set only after the switch is turned back on, so the weather that reaches
        // the watch comes from this position; the weather lookup can take a while, hence the
        // longer wait.
        waitFor(20000) { watch.weather != null }
        val today = weatherRow("Shanghai", LocalDate.now())
        assertEquals("Shanghai", weather.viewBinding.tvCurrentCity.text.toString())
        assertEquals("Shanghai", watch.city)
        assertEquals(1, watch.setting(45)!!.first())
        // The watch's weather record byte 1 must equal field 3 of the weather row for that city
        // and today's date.
        assertEquals(today[3].toInt(), watch.weather!![1].toInt())
        waitFor { localConfig(account).weatherConfig?.city == "Shanghai" }
        // In both the local and server config, the weather is on (1) with the followed city.
        localConfig(account).weatherConfig.let { assertEquals("Shanghai" to 1, it.city to it.on) }
        serverConfig(account).weatherConfig.let { assertEquals("Shanghai" to 1, it.city to it.on) }
    }

    @Test
    fun weatherServiceAnswersTheWatchsRequest() {
        MoreSupport.workManagerStarted()
        paired(watch, "more-weather-service@example.com")
        shadowOf(app.getSystemService(LocationManager::class.java)).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // The request starts on the watch's side, not in the app; the app is expected to answer by
        // starting its weather service.
        watch.askForWeather()
        // the app starts its weather service; the system runs it
        var start: android.content.Intent? = null
        // Each nextStartedService call takes the next started service off Robolectric's list, so
        // the loop keeps the latest one and stops at the intent carrying "sync_weather".
        idleUntil { start = shadowOf(app).nextStartedService; start?.hasExtra("sync_weather") == true }
        assertEquals(WeatherService::class.java.name, start!!.component!!.className)
        // Robolectric does not run started services on its own, so the test creates the service
        // with the captured intent and delivers one start command, with flags 0 and start id 1.
        Robolectric.buildService(WeatherService::class.java, start).create().startCommand(0, 1)
        idleUntil(300) { false }
        MoreSupport.phoneIsAt(52.50, 13.40) // Berlin
        waitFor(20000) { watch.weather != null }
        assertEquals("Berlin", watch.city)
        assertEquals(weatherRow("Berlin", LocalDate.now())[3].toInt(), watch.weather!![1].toInt())
    }

    @Test
    fun weatherCityPickedFromTheChineseCityList() {
        MoreSupport.workManagerStarted()
        val account = paired(watch, "more-city@example.com")
        // Switching the region to China makes the city picker show its Chinese city list.
        LoginTestSupport.useRegion(LoginTestSupport.china)
        val weather = openFrom(moreSettings(), R.id.tv_weather) as WeatherActivity
        weather.viewBinding.tvCurrentCity.performClick()
        var request: org.robolectric.shadows.ShadowActivity.IntentForResult? = null
        // Polls until the tap on the city has started the city picker for a result.
        idleUntil { request = shadowOf(weather).nextStartedActivityForResult; request != null }
        val pick = open(request!!.intent) as SelectCityActivity
        val list = pick.viewBinding.rvCities
        shownRow(list, "Chengdu").performClick()
        // Picking a row must close the picker at once; its result is then passed back to the
        // weather screen by hand.
        assertTrue(pick.isFinishing)
        shadowOf(weather).receiveResult(request!!.intent, shadowOf(pick).resultCode, shadowOf(pick).resultIntent)
        waitFor(20000) { watch.weather != null }
        assertEquals("Chengdu", watch.city)
        assertEquals(weatherRow("Chengdu", LocalDate.now())[3].toInt(), watch.weather!![1].toInt())
        waitFor { localConfig(account).weatherConfig?.city == "Chengdu" }
        assertEquals("Chengdu", serverConfig(account).weatherConfig.city)
        val again = openFrom(moreSettings(), R.id.tv_weather) as WeatherActivity
        waitFor { again.viewBinding.tvCurrentCity.text.toString() == "Chengdu" }
    }

    @Test
    fun womanHealthCycleReachesTheWatch() {
        val account = paired(watch, "more-woman@example.com")
        val health = Robolectric.buildActivity(WomanHealthActivity::class.java).setup().get()
        idleUntil(500) { false }
        health.viewBinding.scWomanHealth.performClick()
        waitFor { watch.setting(19)?.first() == 1 }
        // Turning woman health on sends setting 19 with the switch (byte 0) set to 1 and a default
        // cycle of 28 days in byte 6.
        assertEquals(28, watch.setting(19)!![6])
        val set = openFrom(health, R.id.tvMenstrualPeriodsSet) as MenstrualSetActivity
        set.viewBinding.tvMenstrualCycleTime.performClick()
        idleUntil(300) { false }
        val dialog = lastDialog(set)
        // The day wheel runs from 25 to 35, so index 5 is 30 days.
        dialog.findViewById<WheelView>(R.id.wvDay).currentItem = 5 // 25..35 days: 30
        dialog.findViewById<View>(R.id.tv_finish).performClick()
        waitFor { watch.setting(19)?.get(6) == 30 }
        // After the cycle change, byte 0 is still on, byte 5 reads 5 and byte 6 is the new cycle
        // of 30.
        assertEquals(listOf(1, 5, 30), watch.setting(19)!!.let { listOf(it[0], it[5], it[6]) })
        // The cycle is kept in preferences under a key holding the account id, and the backend
        // returns it for the same account.
        waitFor { SPUtils.getInstance().getString("women_health_${account.id}").contains("\"cycle\":30") }
        assertTrue(get("api/user/getWomenHealth/${account.id}", account.access_token).contains("\"cycle\":30"))
        // back on the woman-health page, the reminder: ovulation two days ahead
        set.onBackPressed()
        // Back from the period settings, their result is handed to the woman-health page, which
        // then opens the reminder settings.
        shadowOf(health).receiveResult(set.intent, shadowOf(set).resultCode, shadowOf(set).resultIntent)
        val remind = openFrom(health, R.id.tvRemindSet)
        remind.findViewById<View>(R.id.tvOvulationRemind).performClick()
        idleUntil(300) { false }
        val days = lastDialog(remind)
        // The options are 1, 2 and 3 days, then none; index 1 picks two days, which the watch
        // holds in byte 8 of setting 19.
        days.findViewById<WheelView>(R.id.wvDay).currentItem = 1 // 1, 2, 3 days or none
        days.findViewById<View>(R.id.tv_finish).performClick()
        waitFor { watch.setting(19)?.get(8) == 2 }
        // Changing the reminder must not reset the cycle sent earlier.
        assertEquals(30, watch.setting(19)!![6])
        val again = Robolectric.buildActivity(WomanHealthActivity::class.java).setup().get()
        waitFor { again.viewBinding.scWomanHealth.isChecked }
    }

    @Test
    fun doNotDisturbOvernightReachesTheWatch() {
        val account = paired(watch, "more-dnd@example.com")
        val dnd = openFrom(moreSettings(), R.id.tv_not_disturb) as NotDisturbActivity
        waitFor { dnd.viewBinding.startTime.text.isNotEmpty() }
        pickTime(dnd, dnd.viewBinding.llStartTime, 22, 30)
        pickTime(dnd, dnd.viewBinding.llStopTime, 6, 45)
        dnd.viewBinding.tvSave.performClick()
        waitFor { dnd.isFinishing }
        // Setting 41 carries the start hour and minute, then the stop hour and minute, after a
        // leading 0xAA byte; 22:30 to 06:45 crosses midnight, which do-not-disturb requires.
        assertEquals(listOf(0xAA, 22, 30, 6, 45), watch.setting(41))
        // The configs keep the times as zero-padded "HH:mm" strings with the switch on, so 6:45 is
        // stored as "06:45".
        localConfig(account).notDisturbConfig.let { assertEquals(Triple(1, "22:30", "06:45"), Triple(it.on, it.startTime, it.endTime)) }
        serverConfig(account).notDisturbConfig.let { assertEquals(Triple(1, "22:30", "06:45"), Triple(it.on, it.startTime, it.endTime)) }
        val again = openFrom(moreSettings(), R.id.tv_not_disturb) as NotDisturbActivity
        waitFor { again.viewBinding.startTime.text.toString() == "22:30" }
        assertEquals("06:45", again.viewBinding.stopTime.text.toString())
    }

    @Test
    fun raiseToWakeHoursReachTheWatch() {
        val account = paired(watch, "more-raise@example.com")
        val raise = openFrom(moreSettings(), R.id.tv_raise_wrist) as RaiseWristActivity
        // The screen first shows its loaded start time, 07:00, before the new hours are picked.
        waitFor { raise.viewBinding.tvStartTime.text.toString() == "07:00" }
        pickTime(raise, raise.viewBinding.llStartTime, 8, 15)
        pickTime(raise, raise.viewBinding.llStopTime, 21, 30)
        raise.viewBinding.tvSave.performClick()
        waitFor { raise.isFinishing }
        // Setting 40 puts three bytes (0xAA, 0, 1) before the start and stop hours and minutes.
        assertEquals(listOf(0xAA, 0, 1, 8, 15, 21, 30), watch.setting(40))
        localConfig(account).raiseWristConfig.let { assertEquals(Triple(1, "08:15", "21:30"), Triple(it.on, it.startTime, it.endTime)) }
        serverConfig(account).raiseWristConfig.let { assertEquals(Triple(1, "08:15", "21:30"), Triple(it.on, it.startTime, it.endTime)) }
        val again = openFrom(moreSettings(), R.id.tv_raise_wrist) as RaiseWristActivity
        waitFor { again.viewBinding.tvStartTime.text.toString() == "08:15" }
        assertEquals("21:30", again.viewBinding.tvStopTime.text.toString())
    }

    @Test
    fun remoteCameraSwitchReachesTheWatch() {
        val account = paired(watch, "more-remote@example.com")
        val remote = openFrom(moreSettings(), R.id.tv_remote_picture) as RemotePictureActivity
        idleUntil(300) { false }
        tap(remote.viewBinding.swh)
        waitFor { watch.setting(47)?.first() == 1 } // the watch's camera switch
        waitFor { localConfig(account).remotePicture == 1 }
        // The server config is read only after the local config has changed, by which time the
        // upload has reached the backend.
        assertEquals(1, serverConfig(account).remotePicture)
        val again = openFrom(moreSettings(), R.id.tv_remote_picture) as RemotePictureActivity
        waitFor { again.viewBinding.swh.isChecked }
    }

    @Test
    fun watchShutterTakesAPictureIntoTheGallery() {
        paired(watch, "more-camera@example.com")
        // The camera screen needs both permissions before it can take and save a picture.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // the phone's gallery: the picture's bytes as MediaStore would store them
        val resolver = shadowOf(app.contentResolver)
        val stored = ByteArrayOutputStream()
        // (each screen's resolver numbers its own inserts)
        for (id in 1..60) resolver.registerOutputStream(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "$id"), stored)
        val camera = Robolectric.buildActivity(CameraXActivity::class.java).setup().get()
        idleUntil(300) { false }
        // A key press on the watch acts as the shutter; the screen shows a countdown first.
        watch.pressKey(8)
        waitFor { camera.viewBinding.tvCountTime.isShown }
        // Runs the main looper on through the countdown so the picture is taken and written.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        waitFor { stored.size() > 0 }
        // The last insert must target external images with a .jpg name under DCIM/Camera/.
        val insert = resolver.insertStatements.last()
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, insert.uri)
        assertTrue(insert.contentValues.getAsString(MediaStore.MediaColumns.DISPLAY_NAME).endsWith(".jpg"))
        assertEquals("DCIM/Camera/", insert.contentValues.getAsString(MediaStore.MediaColumns.RELATIVE_PATH))
        assertTrue(stored.size() > 0)
    }

    @Test
    fun watchLanguagePickedReachesTheWatch() {
        paired(watch, "more-language@example.com")
        val language = openFrom(moreSettings(), R.id.tv_set_language) as LanguageSetActivity
        val list = language.viewBinding.recyclerView
        shownRow(list, "Deutsch").performClick()
        language.viewBinding.toolbar.tvToolbarRight.performClick()
        assertTrue(language.isFinishing)
        // Setting 17 carries the language in byte 4 and the weather unit in byte 2.
        waitFor { watch.setting(17)?.get(4) == 4 } // the watch's language number of German
        // The app also stores the chosen language code for this watch's device id.
        assertEquals("de_DE", LanguageStore.getLanguageCode(UserSession.deviceId))
        val again = openFrom(moreSettings(), R.id.tv_set_language) as LanguageSetActivity
        assertTrue(shownRow(again.viewBinding.recyclerView, "Deutsch").findViewById<View>(R.id.tv_name).isSelected)
    }

    @Test
    fun aboutShowsTheWatchsNameAndFirmware() {
        watch.firmware = "2.4.1"
        paired(watch, "more-about@example.com")
        val about = openFrom(moreSettings(), R.id.tv_about_device) as AboutActivity
        waitFor { about.viewBinding.tvVersion.text.toString() == "2.4.1" }
        assertTrue(about.viewBinding.tvDeviceName.text.isNotEmpty())
        assertEquals(watch.address, about.viewBinding.tvDeviceAddress.text.toString())
    }

    @Test
    fun quickReplyEditedReachesTheWatch() {
        paired(watch, "more-reply@example.com")
        shadowOf(app).grantPermissions(*PermissionUtils.smsPermissions)
        val replies = Robolectric.buildActivity(QuickReplyActivity::class.java).setup().get()
        // The screen loads the replies from the watch, and only once the watch holds five does the
        // test read them.
        waitFor { watch.quickReplies.size == 5 }
        val list = replies.viewBinding.rvList
        val second = watch.quickReplies[2]!!
        shownRow(list, second)
        // A hidden reload layout means the list loaded and is not showing its retry state.
        assertFalse(replies.viewBinding.reloadLayout.root.isShown)
        // Touching the row opens the edit dialog for that reply.
        touch(rowShowing(list, second))
        idleUntil(300) { false }
        val dialog = lastDialog(replies)
        dialog.findViewById<EditText>(R.id.et_content).setText("On my way")
        dialog.findViewById<View>(R.id.tv_ok).performClick()
        waitFor { watch.quickReplies[2] == "On my way" }
        replies.onBackPressed()
        // Replies are kept in preferences under a key built from the user id and the device id.
        assertTrue(SPUtils.getInstance().getString("quick_reply_jsonarray_${UserSession.getUserId()}_${UserSession.deviceId}").contains("On my way"))
        val again = Robolectric.buildActivity(QuickReplyActivity::class.java).setup().get()
        shownRow(again.viewBinding.rvList, "On my way")
        // a character the watch can't show is left out alone: the one after it stays
        touch(rowShowing(again.viewBinding.rvList, "On my way"))
        idleUntil(300) { false }
        val edit = lastDialog(again)
        edit.findViewById<EditText>(R.id.et_content).setText("Late; on my way")
        edit.findViewById<View>(R.id.tv_ok).performClick()
        // The semicolon is dropped alone, and the space after it stays, so "Late; on my way"
        // arrives as "Late on my way".
        waitFor { watch.quickReplies[2] == "Late on my way" }
    }

    @Test
    fun guidePagesOpenFromTheDeviceTab() {
        paired(watch, "more-guide@example.com")
        val main = deviceTab()
        // Each guide row opens a web page, which must be fetched and contain the expected heading
        // text.
        assertTrue(get(MoreSupport.webPageFrom(main, R.id.tvUseGuide)).contains("Using the watch"))
        assertTrue(get(MoreSupport.webPageFrom(main, R.id.tvBindHelp)).contains("Connecting the watch"))
    }

    /** The row of [list] that shows [text], once it shows. */
    private fun shownRow(list: androidx.recyclerview.widget.RecyclerView, text: String): View {
        // Waits until a row of the list shows the text, since the rows are filled in after
        // loading; rowShowing then returns that row.
        waitFor { MoreSupport.rows(list).any { visibleTexts(it).contains(text) } }
        return rowShowing(list, text)
    }
}
