package com.valrevo.connect

import app.usersession.UserSession
import com.valrevo.BackendStandIn
import com.valrevo.freshDeviceManager
import com.valrevo.freshSession
import com.valrevo.idleUntil
import com.valrevo.loginregist.LoginTestSupport
import com.valrevo.main.MainActivity
import com.valrevo.main.database
import com.valrevo.main.grantStartPermissions
import com.valrevo.watch.OyRecords
import com.valrevo.watch.OyWatch
import com.valrevo.watch.Watches
import com.valrevo.watch.ZhWatch
import android.content.Intent
import android.widget.TextView
import com.renrolin.aqfit.R
import com.valrevo.bind.searchAllowingLocation
import com.valrevo.bind.watchRows
import com.valrevo.manager.DeviceManager
import com.valrevo.open
import com.valrevo.visibleTexts
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.net.HttpURLConnection
import java.net.URL
import java.util.Calendar

/**
 * C7: a sync with a watch whose AGPS data runs out (under 120 valid hours) downloads the AGPS file the
 * server names for the watch's model, sends it to the watch, and then the sync ends. The OY watch says so
 * in its GPS status, the ZH watch in its AGPS-prepare packet at the end of the sync.
 */
@RunWith(RobolectricTestRunner::class)
class AgpsTest {

    companion object {
        @BeforeClass @JvmStatic fun server() { BackendStandIn.start() }
    }

    private val watch = OyWatch()

    @Before
    fun fresh() {
        freshSession()
        freshDeviceManager()
        Watches.reset()
        Watches.add(watch)
    }

    private fun get(url: String, token: String? = null): ByteArray {
        val connection = URL(url).openConnection() as HttpURLConnection
        token?.let { connection.setRequestProperty("Authorization", "Bearer $it") }
        return connection.inputStream.use { it.readBytes() }
    }

    private val today = Calendar.getInstance().apply {
        set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
    }

    /** A signed-in user whose OY watch, bound earlier and holding [validHours] of AGPS data and 900 steps, syncs at the app's start. */
    private fun syncAtStart(validHours: Int): com.valrevo.login.enty.LoginResultDataEnty {
        val account = LoginTestSupport.createAccount("agps-$validHours@example.com", LoginTestSupport.china)
        LoginTestSupport.signIn(account)
        UserSession.deviceId = boundEarlier(watch, account, "5EC0DE07")
        watch.agpsValidHours = validHours
        watch.records.steps += OyRecords.StepDay(today, listOf(OyRecords.StepSlot(900, 40, 700, 9)))
        grantStartPermissions()
        answerNotificationPrompt(Robolectric.buildActivity(MainActivity::class.java).setup().get())
        return account
    }

    /** Once a sync has ended the app uploads what it brought: the day's steps, marked uploaded. */
    private fun awaitSyncEnd(account: com.valrevo.login.enty.LoginResultDataEnty) {
        val (y, m, d) = app.date.DateUtils.getYearMonthDay(today.time)
        val steps = { database { getStepsDao().getData(account.id, UserSession.deviceId, y, m, d) } }
        idleUntil(30000) { steps()?.updateTag == 1 }
        assertEquals(900, steps()!!.step)
        assertEquals(1, steps()!!.updateTag)
    }

    @Test
    fun c7_aWatchWantingAgpsGetsTheServersFileDuringTheSync() {
        val account = syncAtStart(10)
        idleUntil(60000) { watch.files.received[3] != null }
        // the file the server's link for the watch's model serves
        val link = String(get(BackendStandIn.start() + "api/download/downlGps/TE_Watch", account.access_token))
        val url = Regex("\"data\"\\s*:\\s*\"([^\"]+)\"").find(link)!!.groupValues[1]
        assertArrayEquals(get(url), watch.files.received[3])
        // then the sync went on to its end
        awaitSyncEnd(account)
    }

    @Test
    fun aWatchWhoseAgpsIsStillValidGetsNoFile() {
        val account = syncAtStart(150)
        awaitSyncEnd(account)
        assertEquals(null, watch.files.received[3])
    }

    /**
     * A signed-in user pairs the ZH watch [zh] (holding [validHours] of AGPS data and a workout of today) through
     * the search and bind screens, then the sync the main screen starts runs. Returns the account and, for each
     * sync the app reported ended since, the number of files the watch held then.
     */
    private fun zhPairedAndSyncing(zh: ZhWatch, validHours: Int): Pair<com.valrevo.login.enty.LoginResultDataEnty, List<Int>> {
        zh.agpsValidHours = validHours
        Watches.reset()
        Watches.add(zh)
        // a workout of today (fetched, then deleted on the watch) and no history
        val start = java.time.LocalDate.now().atTime(7, 30).atZone(java.time.ZoneId.systemDefault()).toEpochSecond()
        zh.workouts += ZhWatch.Workout(7, start, 1, 3200, 1800, 2500, 180, 128, 151)
        val account = LoginTestSupport.createAccount("agps-zh-$validHours@example.com", LoginTestSupport.china)
        LoginTestSupport.signIn(account)
        // the search (location allowed at the app's prompt), a tap on the watch, the bind page up to "Done"
        val controller = searchAllowingLocation()
        val search = controller.get()
        val row = { watchRows(search).firstOrNull { zh.name in visibleTexts(it) } }
        idleUntil(30000) { row() != null }
        row()!!.performClick()
        val bind = open(LoginTestSupport.awaitStarted(search))
        val button = bind.findViewById<TextView>(R.id.tv_operation)
        idleUntil(60000) { button.text.toString() == bind.getString(R.string.done) || button.text.toString() == bind.getString(R.string.retry) }
        assertEquals(bind.getString(R.string.done), button.text.toString())
        controller.pause().stop().destroy()
        // the sync the main screen starts once the bind has led back to it (the permission guide's way)
        val ended = java.util.concurrent.CopyOnWriteArrayList<Int>()
        val devices = DeviceManager.getInstance(RuntimeEnvironment.getApplication())
        devices.addOnSyncProgressListener(object : com.valrevo.device.DeviceService.SyncProgressListener {
            override fun onStart() {}
            override fun onProgress(progress: Int) {}
            override fun onCompleted() { ended += zh.files.received.size }
            override fun onError(code: Int, message: String) {}
        })
        button.performClick()
        LoginTestSupport.awaitStarted(bind)
        grantStartPermissions()
        val main = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).putExtra("from_bind", true)
        answerNotificationPrompt(Robolectric.buildActivity(MainActivity::class.java, main).setup().get())
        return account to ended
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    fun c7_aZhWatchWantingAgpsGetsTheServersFileAtTheEndOfItsSync() {
        val zh = ZhWatch()
        val (account, ended) = zhPairedAndSyncing(zh, 20)
        // at the sync's end the watch says it wants AGPS data: the app downloads the file and sends it
        idleUntil(90000) { zh.files.agps != null }
        val link = String(get(BackendStandIn.start() + "api/download/downlGps/ZH01", account.access_token))
        val url = Regex("\"data\"\\s*:\\s*\"([^\"]+)\"").find(link)!!.groupValues[1]
        assertArrayEquals(get(url), zh.files.agps)
        assertEquals(168, zh.agpsValidHours)
        // and once the watch has it the sync ends
        idleUntil(30000) { ended.any { it > 0 } }
        assertEquals(1, ended.first { it > 0 })
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    fun aZhWatchWhoseAgpsIsStillValidGetsNoFileAndItsSyncEnds() {
        val zh = ZhWatch()
        val (_, ended) = zhPairedAndSyncing(zh, 150)
        idleUntil(30000) { ended.isNotEmpty() && zh.workouts.isEmpty() }
        assertTrue(ended.isNotEmpty())
        assertEquals(emptyList<ByteArray>(), zh.files.received)
    }
}
