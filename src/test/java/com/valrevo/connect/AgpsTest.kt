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
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.net.HttpURLConnection
import java.net.URL
import java.util.Calendar

/**
 * C7: a sync with a watch whose AGPS data runs out (under 120 valid hours) downloads the AGPS file the
 * server names for the watch's model, sends it to the watch, and then the sync ends.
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
}
