/*
 * Checks that the dashboard reads only today's rows from Room. storeDay writes one day of steps,
 * sleep, heart rate, SpO2, stress and a workout for the session's user and device; it must run
 * after entering as guest, since it reads their ids. Each test stores its day before building
 * MainActivity, then polls the dashboard's combined text until the expected values show.
 * Preferences are cleared before each test and the static stress flag is set so the stress card
 * appears, then reset afterwards because it outlives a single test.
 */
package com.valrevo.state

import app.usersession.UserSession
import com.blankj.utilcode.util.SPUtils
import com.renrolin.aqfit.R
import com.valrevo.BackendStandIn
import com.valrevo.database.entities.DBHeartBean
import com.valrevo.device.Functions
import com.valrevo.database.entities.DBSleepBean
import com.valrevo.database.entities.DBSpoBean
import com.valrevo.database.entities.DBSportRecordBean
import com.valrevo.database.entities.DBStepsBean
import com.valrevo.database.entities.DBStressBean
import com.valrevo.idleUntil
import com.valrevo.main.MainActivity
import com.valrevo.main.dashboardTexts
import com.valrevo.main.database
import com.valrevo.main.enterAsGuest
import com.valrevo.main.grantStartPermissions
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.util.Calendar

/** F1: the dashboard shows today's steps, workouts, sleep, heart rate, SpO2, calories and stress from Room. */
@RunWith(RobolectricTestRunner::class)
class DashboardTest {

    companion object {
        @BeforeClass @JvmStatic fun server() { BackendStandIn.start() }

        /** One day of watch data for the signed-in user, stored through the app's DAOs. */
        fun storeDay(day: Calendar, steps: Int) {
            // Rows carry the session's user and device, so they show only for whoever is signed in
            // when storeDay runs.
            val user = UserSession.getUserId()
            val device = UserSession.deviceId
            // Calendar months start at 0, hence +1: January is stored as 1.
            val (y, m, d) = Triple(day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1, day.get(Calendar.DAY_OF_MONTH))
            // A clone keeps the caller's calendar unchanged; noon puts the SpO2 and stress samples
            // safely inside the stored day.
            val noon = day.clone() as Calendar
            noon.set(Calendar.HOUR_OF_DAY, 12)
            val seconds = noon.timeInMillis / 1000
            database {
                // The dashboard shows the calorie value 210 as "210/" and the step count as given,
                // e.g. 6543.
                getStepsDao().insert(DBStepsBean(0, device, user, y, m, d).apply { this.step = steps; cal = 210; distance = 4200 })
                getSleepDao().insert(DBSleepBean(0, null, device, user, y, m, d).apply {
                    // 120 deep plus 330 light make the 450 total, shown as "7h 30min".
                    total_minute = 450; deep_sleep_minute = 120; light_sleep_minute = 330; end_time_hour = 7
                })
                // Two readings, 64 and 72; the dashboard is expected to show "72 bpm", the one at
                // offset 5.
                getHeartrateDao().insert(DBHeartBean(0, device, user, 600, y, m, d).apply { records = """[{"offset":0,"data":64},{"offset":5,"data":72}]""" })
                getSpoDao().insert(DBSpoBean(0, device, user, y, m, d).apply { records = """[{"utc_seconds":$seconds,"spo2_val":97}]""" })
                getStressDao().insert(DBStressBean(0, device, user, y, m, d).apply { records = """[{"utc_seconds":$seconds,"value":45}]""" })
                // Type 48, a 30-minute, 5000 m workout at 8 o'clock, fills the workouts card.
                getSportRecordDao().insert(DBSportRecordBean(0, device, user, y, m, d).apply { hour = 8; type = 48; duration = 1800; distance = 5000 })
            }
        }
    }

    @Before
    fun freshPreferences() {
        // Card order and earlier state live in preferences, so each test starts from none.
        SPUtils.getInstance().clear()
        // The watch's part: it reports that it measures stress, which shows the stress card.
        Functions.stressState.value = true
    }

    /**
     * The stress flag is static, so it is reset here to keep it from leaking into later tests.
     */
    @After
    fun watchWithoutStress() {
        Functions.stressState.value = false
    }

    @Test
    fun todaysRecordsShowOnTheDashboard() {
        // Entering as guest returns the intent MainActivity is built with below.
        val intent = enterAsGuest()
        grantStartPermissions()
        // Stored before the activity is built, so its first load can already find the rows.
        storeDay(Calendar.getInstance(), steps = 6543)
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        var shown = ""
        // Loading is asynchronous; the step count's arrival marks that the cards have been filled.
        idleUntil { shown = dashboardTexts(main); shown.contains("6543") }
        for (text in listOf("6543", "7h 30min", "72 bpm", "97%", "210/", "45")) {
            assertTrue("$text in $shown", shown.contains(text))
        }
        // With today's rows present, no card reports missing data.
        assertFalse(shown.contains(main.getString(R.string.no_data_record)))
    }

    /** Only today's bucket shows: yesterday's records leave every card empty, and empty cards say so. */
    @Test
    fun yesterdaysRecordsLeaveTodaysCardsEmpty() {
        val intent = enterAsGuest()
        grantStartPermissions()
        // The same day's data moved back one day: none of it should count as today.
        storeDay(Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, -1) }, steps = 4321)
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        val noData = main.getString(R.string.no_data_record)
        var shown = ""
        // The number of "No data" markers is the split count minus one, e.g. "a No data b No data"
        // splits into 3 parts, 2 markers; the wait ends at 6.
        idleUntil { shown = dashboardTexts(main); shown.split(noData).size - 1 == 6 }
        // No value from yesterday's rows leaks onto the dashboard.
        for (text in listOf("4321", "7h 30min", "72 bpm", "97%", "210/")) assertFalse("$text in $shown", shown.contains(text))
        // Workouts, sleep, heart rate, SpO2, calories and stress each show "No data"; steps show 0.
        assertEquals(shown, 6, shown.split(noData).size - 1)
    }
}
