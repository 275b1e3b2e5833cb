/*
 * Drives the sport tab's outdoor run end to end under Robolectric, from the map and GPS icon
 * through the target, the countdown, the running clock and the saved record. Each test starts from
 * a fresh session with GPS enabled, enters as a guest or logs in, and then moves time and position
 * with the package's pass and gpsFix helpers. startRun is the shared entry for every test that
 * needs a running workout: it taps GO, sits through the 3-2-1 countdown and hands back the execute
 * screen. Expected distances, paces and calories are derived from the companion's path and
 * pathMeters, so they follow the app's own Location arithmetic. BackendStandIn is started once per
 * class so saved workouts can be read back from the server.
 */
package com.valrevo.sport

import android.location.Location
import android.location.LocationManager
import android.view.View
import app.usersession.UserSession
import com.blankj.utilcode.util.SPUtils
import com.renrolin.aqfit.R
import com.valrevo.BackendStandIn
import com.valrevo.freshSession
import com.valrevo.health.accountLogin
import com.valrevo.idleUntil
import com.valrevo.loginregist.LoginTestSupport
import com.valrevo.main.database
import com.valrevo.main.enterAsGuest
import com.valrevo.sport.execute.SportExecuteActivity
import com.valrevo.sport.map.SportMapActivity
import com.valrevo.sport.record.SportRecordActivity
import com.valrevo.sport.target.SetTargetActivity
import com.valrevo.widget.SportTargetReachedDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * G1-G4: the sport tab's map and GPS signal, the target, and an outdoor workout run on the phone's GPS
 * (positions fed through Robolectric's LocationManager), paused, locked, stopped, saved and uploaded.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PlayServicesPresent::class, FusedLocation::class])
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
class WorkoutTest {

    /**
     * Holds state shared by all tests: the server start and the fed path; pathMeters pairs the
     * path's fixes with zipWithNext, measures each of the two legs with Location.distanceBetween
     * into a one-element float array, sums them as doubles and truncates to whole metres, the unit
     * the saved row's distance is compared in.
     */
    companion object {
        /**
         * Runs once before any test in the class, so every test talks to the same server.
         */
        @BeforeClass @JvmStatic fun server() { BackendStandIn.start() }

        /** Three fixes 500 m apart, heading north through Berlin (outside China, so no datum shift). */
        val path = listOf(52.5200 to 13.4050, 52.5245 to 13.4050, 52.5290 to 13.4050)

        /** The path's length as the phone's Location computes it, whole metres. */
        val pathMeters: Long = path.zipWithNext().sumOf { (a, b) ->
            FloatArray(1).also { Location.distanceBetween(a.first, a.second, b.first, b.second, it) }[0].toDouble()
        }.toLong()
    }

    /**
     * Runs before every test, so no test sees another's login, preferences or GPS state.
     */
    @Before
    fun phone() {
        freshSession()
        // GPS must be on before any screen starts locating, or the sport tab would start without a
        // provider.
        gpsOn()
    }

    /** GO, then the 3-2-1 countdown; the workout runs from here with one second counted. */
    private fun startRun(main: android.app.Activity, tab: com.valrevo.sport.outdoor.OutdoorSportFragment): SportExecuteActivity {
        // The cast throws if GO opened anything other than the execute screen, failing the test at
        // the first wrong step.
        val run = go(main, tab) as SportExecuteActivity
        // Waits for the first countdown digit so the countdown is checked from its start, not
        // midway.
        idleUntil { text(run, R.id.sport_start_countdown) == "3" }
        assertShownWhole(run, R.id.sport_start_countdown)
        // Three seconds cover 3, 2 and 1; afterwards the clock has one second counted, so a later
        // pass(n) shows n + 1 seconds, e.g. pass(9) shows 00:00:10.
        pass(3)
        assertEquals(View.GONE, run.findViewById<View>(R.id.sport_start_countdown).visibility)
        return run
    }

    /**
     * G1: the map follows a GPS fix, the signal icon turns good, the target button opens its
     * screen and GO starts an outdoor run.
     */
    @Test
    fun g1_theSportTabShowsTheMapTheGpsSignalTheTargetAndGo() {
        com.valrevo.main.enterAsGuest()
        val main = mainScreen()
        val tab = sportTab(main)
        val map = mapUnder(tab.requireView().findViewById(R.id.sport_mapview_layout))
        gpsFix(52.52, 13.405)
        // The map's own location arrives asynchronously after the fix, so the test waits for it
        // before reading the icon and camera.
        idleUntil { map.myLocation != null }
        assertEquals(R.mipmap.ic_gps_good, shadowOf(tab.requireView().findViewById<android.widget.ImageView>(R.id.sport_gps_status_iv).drawable).createdFromResId)
        assertEquals(52.52, map.cameraPosition.target.latitude, 1e-6)
        assertEquals(13.405, map.cameraPosition.target.longitude, 1e-6)
        // The tab's map is fixed on the user: scrolling is off, so the camera can only move with
        // new fixes.
        assertFalse(map.uiSettings.isScrollGesturesEnabled)
        tab.requireView().findViewById<View>(R.id.btn_set_sport_target).performClick()
        opened(main, SetTargetActivity::class.java)
        // The target screen opened just before does not block GO; the run screen still opens from
        // the main screen.
        val run = go(main, tab)
        assertTrue(run is SportExecuteActivity)
        assertEquals(run.getString(R.string.sport_type_outdoor_run), text(run, R.id.sport_type))
    }

    /** Leaving the sport tab stops its locating, also when the GPS was turned off meanwhile. */
    @Test
    fun leavingTheSportTabWithTheGpsOffStopsLocating() {
        enterAsGuest()
        val main = mainScreen()
        mapUnder(sportTab(main).requireView().findViewById(R.id.sport_mapview_layout))
        // The shadow of the system LocationManager exposes the app's active GPS requests, which
        // the test counts.
        val locations = shadowOf(main.getSystemService(LocationManager::class.java))
        // Waits until the tab has actually registered for GPS updates; otherwise the later empty
        // check would pass trivially.
        idleUntil { locations.getLocationRequests(LocationManager.GPS_PROVIDER).isNotEmpty() }
        // GPS is switched off before leaving, the case where the provider is gone but the request
        // must still be removed.
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        // Switching to the "mine" tab leaves the sport tab.
        main.findViewById<View>(R.id.mineRb).performClick()
        idleUntil { locations.getLocationRequests(LocationManager.GPS_PROVIDER).isEmpty() }
        assertTrue(locations.getLocationRequests(LocationManager.GPS_PROVIDER).isEmpty())
    }

    /**
     * G2: a 20-minute target is stored only under the outdoor run's key and the dialog appears
     * exactly when the clock reaches it.
     */
    @Test
    fun g2_aTimeTargetIsKeptPerSportTypeAndTheWorkoutReachesIt() {
        enterAsGuest()
        val main = mainScreen()
        val tab = sportTab(main)
        tab.requireView().findViewById<View>(R.id.btn_set_sport_target).performClick()
        val target = opened(main, SetTargetActivity::class.java)
        // Index 1 of the minute wheel stands for 20 minutes here; the hour wheel stays at 0.
        target.findViewById<com.contrarywind.view.WheelView>(R.id.wv_minute).currentItem = 1 // 0 h 20 min
        target.findViewById<View>(R.id.btn_set_target_complete).performClick()
        assertTrue(target.isFinishing)
        // The key ends in 48, the same type g3's saved outdoor run carries, so the target is kept
        // per sport type.
        assertEquals(20, SPUtils.getInstance().getInt("sport_target_time_48"))
        // Another type's key is untouched; the default 0 is returned when the key is absent.
        assertEquals(0, SPUtils.getInstance().getInt("sport_target_time_52", 0))

        val run = startRun(main, tab)
        // The reached dialog is found among the run screen's fragments, not as a platform dialog.
        fun reached() = run.supportFragmentManager.fragments.any { it is SportTargetReachedDialog }
        // With one second counted by startRun, 1198 more seconds put the clock at 1199 s, one
        // short of the 1200 s target.
        pass(20 * 60 - 2)
        assertFalse(reached())
        pass(1)
        // The 1200th second is the one that raises the dialog, and the clock then reads 00:20:00.
        idleUntil { reached() }
        assertEquals("00:20:00", text(run, R.id.sport_duration))
    }

    /**
     * G3: a logged-in run counts the three fixes, shows time, distance, pace and calories, then
     * pauses, stops, saves locally and uploads.
     */
    @Test
    fun g3_aWorkoutCountsTheFedPathThenStopsSavesAndUploads() {
        // A random eight-digit tail after "139" gives each run its own eleven-digit login number.
        accountLogin("139" + (10000000..99999999).random())
        val main = mainScreen()
        val run = startRun(main, sportTab(main))
        path.forEach { (lat, lng) -> gpsFix(lat, lng) }
        // 599 seconds plus the one from startRun make 600 s, shown as 00:10:00.
        pass(599)
        assertEquals("00:10:00", text(run, R.id.sport_duration))
        assertEquals(shownDistance(pathMeters), text(run, R.id.sport_distance))
        // Pace is seconds per kilometre: were pathMeters 1000, 600 / 1.0 would give 600 s per km.
        assertEquals(shownPace((600 / (pathMeters / 1000.0)).toLong()), text(run, R.id.sport_pace))
        // Falls back to 60 when there is no login result or no weight; the string is parsed to a
        // double.
        val weight = (UserSession.getLoginResult()?.weight ?: "60").toDouble()
        // Calories are kilometres × weight × 1.036 to two decimals in an English locale, e.g. 1.0
        // km at 60 kg gives 62.16.
        assertEquals(String.format(java.util.Locale.ENGLISH, "%.2f", pathMeters / 1000.0 * weight * 1.036f), text(run, R.id.sport_calorie))
        listOf(R.id.sport_duration, R.id.sport_distance, R.id.sport_pace, R.id.sport_calorie).forEach { assertShownWhole(run, it) }

        // Stop is tapped only after pause, the order the run screen's buttons follow.
        run.findViewById<View>(R.id.sport_tast_pause_btn).performClick()
        run.findViewById<View>(R.id.sport_tast_stop_btn).performClick()
        val record = opened(run, SportRecordActivity::class.java)
        assertTrue(run.isFinishing)
        // The record screen fills its distance asynchronously, so the test waits for the text
        // before asserting it.
        idleUntil { record.findViewById<android.widget.TextView>(R.id.tvDistance)?.text?.toString() == shownDistance(pathMeters) }
        assertEquals(shownDistance(pathMeters), record.findViewById<android.widget.TextView>(R.id.tvDistance).text.toString())

        var saved = emptyList<com.valrevo.database.entities.DBSportRecordBean>()
        // Saving is asynchronous; the query (user, first page, ten rows) is repeated until a row
        // appears, and the last result is kept in saved.
        idleUntil { saved = database { sportRecordDao.getPageData(UserSession.getUserId(), 0, 10, 0) }; saved.isNotEmpty() }
        // single() fails if the workout was saved more than once.
        val row = saved.single()
        assertEquals(48, row.type)
        assertEquals(pathMeters, row.distance)
        assertEquals(600L, row.duration)
        assertEquals(1, row.updateTag)
        // One "lat" key per stored fix: all three fed fixes reach the saved track.
        assertEquals(3, Regex("\"lat\"").findAll(row.gps!!).count())
        // Reads the account's workouts back from the server with the session's token, proving the
        // upload happened.
        val onServer = LoginTestSupport.post("api/sport/findByPage", """{"pageNum":1,"range":"all"}""", UserSession.getAccessToken())
        val list = (onServer["data"] as Map<*, *>)["list"] as List<*>
        // The server list holds the distance as a Double, so the expected whole metres are
        // converted before comparing.
        assertEquals(pathMeters.toDouble(), (list.single() as Map<*, *>)["distance"])
    }

    /** Paused time is not counted; locked, the screen ignores the map button until a long press unlocks it. */
    @Test
    fun pausedTimeIsNotCountedAndALockedScreenIgnoresTaps() {
        // Paused time and lock: 60 paused seconds never reach the clock, and a locked screen drops
        // the map button's tap.
        enterAsGuest()
        val main = mainScreen()
        val run = startRun(main, sportTab(main))
        // One second from startRun plus nine makes 00:00:10.
        pass(9)
        assertEquals("00:00:10", text(run, R.id.sport_duration))
        run.findViewById<View>(R.id.sport_tast_pause_btn).performClick()
        // Pausing swaps in the start button used to resume.
        assertTrue(run.findViewById<View>(R.id.sport_tast_start_btn).isShown)
        pass(60)
        run.findViewById<View>(R.id.sport_tast_start_btn).performClick()
        pass(9)
        // 20 s rather than 80 s after the 60 paused seconds shows the pause was left out of the
        // count.
        assertEquals("00:00:20", text(run, R.id.sport_duration))

        assertFalse(run.findViewById<View>(R.id.sport_unlock_hint).isShown)
        run.findViewById<View>(R.id.sport_lock_btn).performClick()
        assertTrue(run.findViewById<View>(R.id.sport_unlock_hint).isShown)
        // Tapped while locked; the map screen must not open.
        run.findViewById<View>(R.id.sport_view_detail).performClick()
        pass(1)
        // Drains every started activity until the queue returns null and checks none of them is
        // the map screen.
        assertTrue(generateSequence { shadowOf(run).nextStartedActivity }.none { it.component?.className == SportMapActivity::class.java.name })
        // Only a long press unlocks; the hint hides and the running controls return.
        run.findViewById<View>(R.id.sport_lock_btn).performLongClick()
        assertFalse(run.findViewById<View>(R.id.sport_unlock_hint).isShown)
        assertTrue(run.findViewById<View>(R.id.sport_tast_pause_btn).isShown)
    }

    /** Under 200 m a stop only asks; confirming drops the workout, nothing is saved. */
    @Test
    fun aWorkoutUnder200MetresIsNotSaved() {
        enterAsGuest()
        val main = mainScreen()
        val run = startRun(main, sportTab(main))
        // The two fixes are 0.0005° of latitude apart, about 56 m, well under the 200 m threshold.
        gpsFix(52.52, 13.405)
        gpsFix(52.5205, 13.405)
        pass(30)
        run.findViewById<View>(R.id.sport_tast_pause_btn).performClick()
        run.findViewById<View>(R.id.sport_tast_stop_btn).performClick()
        // Under 200 m the stop raises a confirmation dialog instead of opening the record screen.
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        assertEquals(run.getString(R.string.distance_less_200), dialog.findViewById<android.widget.TextView>(android.R.id.message)!!.text.toString())
        // The positive button confirms dropping the workout.
        dialog.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick()
        // Runs the main looper so the screen's finish after the confirmation takes effect before
        // it is checked.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertTrue(run.isFinishing)
        // One more second lets any pending save or cleanup run, so the empty checks below are not
        // premature.
        pass(1)
        assertTrue(database { sportRecordDao.getPageData(UserSession.getUserId(), 0, 10, 0) }.isEmpty())
        // The kept unfinished workout is gone: the key reads empty, whether removed or emptied.
        assertEquals("", SPUtils.getInstance().getString("temp_sport_data"))
    }

    /** An unfinished workout of the same sport resumes from its saved data when GO is tapped again. */
    @Test
    fun anUnfinishedWorkoutResumesFromItsSavedData() {
        enterAsGuest()
        val main = mainScreen()
        // left by an earlier run of the app that ended 42 s into an outdoor run, as SportService keeps it
        SPUtils.getInstance().put("temp_sport_data", app.chart.DeviceUtils.getGson().toJson(
            com.valrevo.sport.bean.TempSportData(48, 42, 350, arrayListOf())))
        val tab = sportTab(main)
        // With saved data of the same sport present, GO asks whether to continue instead of
        // starting anew.
        tab.requireView().findViewById<View>(R.id.sport_got_btn).performClick()
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        // Confirming continues the saved workout.
        dialog.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick()
        val again = opened(main, SportExecuteActivity::class.java)
        // The resumed clock starts from the saved 42 s without a countdown, so one second later it
        // reads 00:00:43; the wait allows up to 3000.
        idleUntil(3000) { text(again, R.id.sport_duration) == "00:00:43" }
        assertEquals(View.GONE, again.findViewById<View>(R.id.sport_start_countdown).visibility)
        assertEquals("00:00:43", text(again, R.id.sport_duration))
    }

    /**
     * G4: the map screen opened from a running workout shows its live time and distance and
     * follows the fixes.
     */
    @Test
    fun g4_theMapScreenFollowsTheRunningWorkout() {
        enterAsGuest()
        val main = mainScreen()
        val run = startRun(main, sportTab(main))
        // The map button opens the live map screen on top of the run screen.
        run.findViewById<View>(R.id.sport_view_detail).performClick()
        val live = opened(run, SportMapActivity::class.java)
        val map = mapUnder(live.findViewById(R.id.mapview_layout))
        // Fixes are fed only after the map screen is open, so it must pick them up while running.
        path.forEach { (lat, lng) -> gpsFix(lat, lng) }
        // 59 seconds plus the one from startRun show 00:01:00.
        pass(59)
        assertEquals("00:01:00", text(live, R.id.sport_duration))
        assertEquals(shownDistance(pathMeters), text(live, R.id.sport_distance))
        listOf(R.id.sport_duration, R.id.sport_distance, R.id.sport_pace).forEach { assertShownWhole(live, it) }
        // The map's own location still sits on the first fix; it is not moved by later fixes until
        // asked.
        assertEquals(path[0].first, map.myLocation!!.latitude, 1e-6)
        // The location button moves both the camera and the map's location to the newest fix, the
        // last of the path.
        live.findViewById<View>(R.id.sport_map_location).performClick()
        assertEquals(path[2].first, map.cameraPosition.target.latitude, 1e-6)
        assertEquals(path[2].first, map.myLocation!!.latitude, 1e-6)
    }
}
