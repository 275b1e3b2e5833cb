package com.valrevo.connect

import app.usersession.UserSession
import ble.command.WeatherCommands
import com.renrolin.aqfit.R
import com.valrevo.BackendStandIn
import com.valrevo.bind.pairedWatch
import com.valrevo.device.about.AboutActivity
import com.valrevo.freshDeviceManager
import com.valrevo.freshSession
import com.valrevo.idleUntil
import com.valrevo.main.MainActivity
import com.valrevo.main.database
import com.valrevo.main.grantStartPermissions
import com.valrevo.moresettings.MoreSupport.moreSettings
import com.valrevo.moresettings.MoreSupport.openFrom
import com.valrevo.moresettings.MoreSupport.waitFor
import com.valrevo.watch.MagicWatch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.time.LocalDate
import java.time.LocalDateTime

/**
 * C1 with the MAGIC watch: on the app's next start the bound watch reconnects and the sync runs through
 * MYDeviceManager's HealthDataSync to its end (past the battery and device-info steps), its steps and
 * sleep landing in Room. About shows the firmware version the watch reported, after the pairing and after the restart.
 */
@RunWith(RobolectricTestRunner::class)
class MagicSyncTest {

    companion object {
        @BeforeClass @JvmStatic fun server() { BackendStandIn.start() }
    }

    @Before
    fun fresh() = freshSession()

    @Test
    fun onTheNextStartTheMagicWatchSyncsItsRecordsToTheEnd() {
        val watch = MagicWatch()
        val account = pairedWatch(watch, "magic-sync@example.com")
        val deviceId = UserSession.deviceId
        aboutShows(watch)
        // the app's process ends: the watch records on
        freshDeviceManager()
        watch.dropConnections()
        val today = LocalDate.now()
        watch.walk(today.atTime(0, 10), 700)
        watch.walk(today.atTime(0, 40), 300)
        // steps in the half hour of the sync stay in that slot's detail, which takes the watch's shortfall on top
        watch.walk(LocalDateTime.now(), 200)
        watch.sleep(today, MagicWatch.Stage(1, 23 * 60, 60), MagicWatch.Stage(2, 60, 5 * 60), MagicWatch.Stage(1, 5 * 60, 6 * 60 + 30))

        grantStartPermissions()
        Robolectric.buildActivity(MainActivity::class.java).setup()
        val (y, m, d) = Triple(today.year, today.monthValue, today.dayOfMonth)
        idleUntil(60000) { database { getSleepDao().getData(account.id, deviceId, y, m, d) } != null }
        assertNotNull(database { getSleepDao().getData(account.id, deviceId, y, m, d) })
        val steps = database { getStepsDao().getData(account.id, deviceId, y, m, d) }
        assertEquals(1200, steps?.step)
        assertEquals(1200, Regex("\"step_count\":(\\d+)").findAll(steps!!.stepdetailed!!).sumOf { it.groupValues[1].toInt() })
        aboutShows(watch)
    }

    @Test
    fun theTodayWeatherKeepsTheWholeCityName() {
        assertEquals("Shanghai", String(WeatherCommands.encodeCityName("Shanghai"), Charsets.UTF_16BE))
    }

    /** D17: About shows [watch]'s name, address and firmware version (the text before its "-"). */
    private fun aboutShows(watch: MagicWatch) {
        val about = openFrom(moreSettings(), R.id.tv_about_device) as AboutActivity
        waitFor(30000) { about.viewBinding.tvVersion.text.toString() == "1.0.3" }
        assertTrue(about.viewBinding.tvDeviceName.text.isNotEmpty())
        assertEquals(watch.address, about.viewBinding.tvDeviceAddress.text.toString())
        about.finish()
    }
}
