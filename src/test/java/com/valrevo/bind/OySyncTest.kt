package com.valrevo.bind

import app.usersession.UserSession
import com.blankj.utilcode.util.SPUtils
import com.valrevo.BackendStandIn
import com.valrevo.database.entities.DBDeviceBean
import com.valrevo.freshSession
import com.valrevo.idleUntil
import com.valrevo.loginregist.LoginTestSupport
import com.valrevo.main.MainActivity
import com.valrevo.main.database
import com.valrevo.main.grantStartPermissions
import com.valrevo.watch.OyRecords
import com.valrevo.watch.OyWatch
import com.valrevo.watch.Watches
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.util.Calendar

/**
 * C1 and C4 with the OY watch: on app start the last bound watch reconnects and its records land in
 * Room and are uploaded; records it makes later come over when the user pulls the dashboard down to
 * refresh, and show on the dashboard.
 */
@RunWith(RobolectricTestRunner::class)
class OySyncTest {

    companion object {
        @BeforeClass @JvmStatic fun server() { BackendStandIn.start() }
    }

    private val watch = OyWatch()

    @Before
    fun setUp() {
        freshSession()
        com.valrevo.freshDeviceManager()
        Watches.reset()
        Watches.add(watch)
    }

    @Test
    fun lastBoundWatchReconnectsOnStartAndARefreshBringsNewRecords() {
        val account = LoginTestSupport.createAccount("oy-sync@example.com", LoginTestSupport.china)
        LoginTestSupport.signIn(account)
        val deviceId = com.valrevo.connect.boundEarlier(watch, account, CODE).also { UserSession.deviceId = it }
        val today = day(0)
        val records = watch.records
        records.steps += OyRecords.StepDay(today, listOf(OyRecords.StepSlot(1200, 50, 900, 12), OyRecords.StepSlot(800, 30, 600, 8)))
        records.sleep += OyRecords.SleepDay(today, 7, 0, listOf(OyRecords.LIGHT to 120, OyRecords.DEEP to 90, OyRecords.AWAKE to 10, OyRecords.LIGHT to 200))
        records.heartRates += OyRecords.HeartRateDay(today, listOf(0, 72, 75, 80))
        records.spo2 += OyRecords.Reading(today.timeInMillis + 3 * 3600_000L, 97, 70)
        records.stress += OyRecords.Reading(today.timeInMillis + 10 * 3600_000L, 35)
        val workoutStart = (today.clone() as Calendar).apply { set(Calendar.HOUR_OF_DAY, 18) }
        records.workouts += OyRecords.Workout(workoutStart, 1, 3000, 1800, 150, 2400, listOf(110, 130, 140))

        grantStartPermissions()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        com.valrevo.connect.answerNotificationPrompt(main)
        // the app reconnects, authenticates with the code kept from the pairing and syncs: the watch hands everything over
        idleUntil(90000) { records.steps.isEmpty() && records.sleep.isEmpty() && records.heartRates.isEmpty() && records.workouts.isEmpty() && records.stress.isEmpty() && records.spo2.isEmpty() }
        assertTrue(watch.connected())
        assertTrue(records.workouts.isEmpty() && records.spo2.isEmpty() && records.stress.isEmpty())
        // the watch got the user's settings again with the kept code (no new pairing code)
        assertEquals(CODE, watch.bindCode)

        val (y, m, d) = app.date.DateUtils.getYearMonthDay(today.time)
        idleUntil(10000) { database { getStepsDao().getCountStepsByDay(account.id, deviceId, y, m, d) } == 2000 }
        assertEquals(2000, database { getStepsDao().getCountStepsByDay(account.id, deviceId, y, m, d) })
        assertEquals(410, database { getSleepDao().getData(account.id, deviceId, y, m, d) }.total_minute)
        assertTrue(database { getHeartrateDao().getDataByDay(account.id, deviceId, y, m, d) }.isNotEmpty())
        assertNotNull(database { getSpoDao().getData(account.id, deviceId, y, m, d) })
        assertNotNull(database { getStressDao().getData(account.id, deviceId, y, m, d) })
        assertNotNull(database { getSportRecordDao().getData(account.id, deviceId, y, m, d, 18, 0, 0) })
        // with cloud storage on (the server's default) the synced day is uploaded: Room marks it once the server took it
        idleUntil(10000) { database { getStepsDao().getData(account.id, deviceId, y, m, d) }?.updateTag == 1 }
        assertEquals(1, database { getStepsDao().getData(account.id, deviceId, y, m, d) }.updateTag)

        // C4: the watch counts more steps; the user pulls the dashboard down
        records.steps += OyRecords.StepDay(today, listOf(OyRecords.StepSlot(1200, 50, 900, 12), OyRecords.StepSlot(800, 30, 600, 8), OyRecords.StepSlot(500, 20, 400, 5)))
        main.findViewById<com.scwang.smart.refresh.layout.SmartRefreshLayout>(com.renrolin.aqfit.R.id.refreshLayout).autoRefresh()
        for (i in 0 until 20) {
            if (records.steps.isEmpty()) break
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300))
            idleUntil(500) { records.steps.isEmpty() }
        }
        idleUntil(30000) { records.steps.isEmpty() }
        assertTrue(records.steps.isEmpty())
        idleUntil(10000) { database { getStepsDao().getCountStepsByDay(account.id, deviceId, y, m, d) } == 2500 }
        assertEquals(2500, database { getStepsDao().getCountStepsByDay(account.id, deviceId, y, m, d) })
        // and the dashboard shows the day's new total
        idleUntil(10000) { com.valrevo.main.dashboardTexts(main).contains("2500") }
        assertTrue(com.valrevo.main.dashboardTexts(main), com.valrevo.main.dashboardTexts(main).contains("2500"))
    }

    private fun day(daysAgo: Int) = Calendar.getInstance().apply {
        add(Calendar.DAY_OF_MONTH, -daysAgo)
        set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
    }

    private val CODE = "5EC0DE01"
}
