package com.valrevo.bind

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.usersession.UserSession
import com.renrolin.aqfit.R
import com.valrevo.BackendStandIn
import com.valrevo.freshSession
import com.valrevo.health.store
import com.valrevo.idleUntil
import com.valrevo.visibleTexts
import com.valrevo.login.OldAccounts
import com.valrevo.loginregist.LoginTestSupport.china
import com.valrevo.loginregist.LoginTestSupport.createAccount
import com.valrevo.loginregist.LoginTestSupport.signIn
import com.valrevo.open
import com.valrevo.watch.ZhWatch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.net.HttpURLConnection
import java.net.URL

/**
 * B3 and B6 with the ZHOU_HAI watch: the search finds the stand-in watch and the bind page binds it through
 * ZHDeviceManager. On a phone-sized screen: at Robolectric's default 470dp the search's list gets no height.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h780dp")
class ZhPairingTest {

    companion object {
        @BeforeClass @JvmStatic fun server() { BackendStandIn.start() }
    }

    private val watch = ZhWatch()

    @Before
    fun fresh() {
        freshSession()
        aloneOnAir(watch)
    }

    private val screens = mutableListOf<org.robolectric.android.controller.ActivityController<*>>()

    /** The search screens close (their scan stops: the app's scanner is one for the whole process). */
    @After
    fun close() = screens.forEach { it.pause().stop().destroy() }

    private fun rows(list: RecyclerView) = (0 until list.childCount).map { list.getChildAt(it) }

    /** A signed-in user opens the search and allows the location at the app's prompt. */
    private fun search(): Activity {
        signIn(createAccount(OldAccounts.newPhone(), china))
        return searchAllowingLocation().also { screens += it }.get()
    }

    private fun watchRow(search: Activity): View? {
        val list = search.findViewById<RecyclerView>(R.id.rv_list)
        return rows(list).firstOrNull { watch.name in visibleTexts(it) }
    }

    private fun geometry(activity: Activity): String {
        val out = StringBuilder()
        fun walk(v: View, depth: Int) {
            val id = if (v.id > 0) runCatching { activity.resources.getResourceEntryName(v.id) }.getOrDefault("?") else "-"
            out.append("  ".repeat(depth)).append(v.javaClass.simpleName).append(" ").append(id).append(" vis=").append(v.visibility)
                .append(" ").append(v.left).append(",").append(v.top).append(" ").append(v.width).append("x").append(v.height)
                .append(if (v is RecyclerView) " items=" + v.adapter?.itemCount + " children=" + v.childCount else "")
                .append(if (v is TextView) " '" + v.text + "'" else "").append("\n")
            if (v is ViewGroup && v !is RecyclerView) (0 until v.childCount).forEach { walk(v.getChildAt(it), depth + 1) }
        }
        walk(activity.window.decorView, 0)
        return out.toString()
    }

    @Test
    fun b3_theSearchListsTheZhWatch() {
        val search = search()
        idleUntil(30000) { watchRow(search) != null }
        val row = checkNotNull(watchRow(search)) { geometry(search) }
        assertTrue(visibleTexts(row).toString(), watch.name in visibleTexts(row) && watch.address in visibleTexts(row))
    }

    private fun get(path: String): String {
        val connection = URL(BackendStandIn.start() + path).openConnection() as HttpURLConnection
        connection.setRequestProperty("Authorization", "Bearer " + UserSession.getAccessToken())
        return connection.inputStream.bufferedReader().use { it.readText() }
    }

    @Test
    fun b6_tappingTheWatchBindsItThenItsRecordsSync() {
        val today = java.time.LocalDate.now()
        watch.steps[today] = IntArray(24).also { it[8] = 1200; it[9] = 3400 }
        val search = search()
        idleUntil(30000) { watchRow(search) != null }
        val bind = open(startedByTap(search, checkNotNull(watchRow(search)) { geometry(search) }))
        assertEquals("com.valrevo.bind.bind.BindDeviceActivity", bind.javaClass.name)
        val button = bind.findViewById<TextView>(R.id.tv_operation)
        idleUntil(60000) { button.text.toString() == bind.getString(R.string.done) || button.text.toString() == bind.getString(R.string.retry) }
        assertEquals(bind.getString(R.string.done), button.text.toString())
        // bound on the server, saved in Room and the session's device
        val deviceId = UserSession.deviceId
        assertTrue(deviceId > 0)
        assertTrue(get("api/device/getBindDeviceList/${UserSession.getUserId()}"), get("api/device/getBindDeviceList/${UserSession.getUserId()}").contains(watch.address))
        var saved: List<com.valrevo.database.entities.DBDeviceBean> = emptyList()
        store { saved = deviceDao.getUserDevices(UserSession.getUserId()) }
        assertEquals(listOf(watch.address to "ZHOU_HAI"), saved.map { it.mac to it.sdkType })
        assertEquals(deviceId, saved.single().deviceId)
        // the watch took the bind the app asked for once connected, then the user's settings and the time
        idleUntil(30000) { watch.clock != null }
        assertTrue(watch.bound)
        assertEquals(listOf(170, 65), watch.settings.getValue(0x41).take(2).map { it.toInt() and 0xFF })
        assertTrue(watch.clock != null)
        // with the time the watch sent what it had recorded: today's steps land in Room for the new device
        var steps: com.valrevo.database.entities.DBStepsBean? = null
        idleUntil(30000) { store { steps = stepsDao.getData(UserSession.getUserId(), deviceId, today.year, today.monthValue, today.dayOfMonth) }; steps != null }
        assertEquals(4600, steps!!.step)

        // then the sync the main screen starts (MainViewModel.startDeviceSync) brings what the watch recorded
        // since: the heart rates over the command channel, the workout over the proto channel (then deleted on
        // the watch), each into Room for the new device
        watch.heartRates[today] = IntArray(288).also { it[90] = 62; it[91] = 64; it[92] = 71 }
        val start = today.atTime(7, 30).atZone(java.time.ZoneId.systemDefault()).toEpochSecond()
        watch.workouts += ZhWatch.Workout(7, start, 1, 3200, 1800, 2500, 180, 128, 151)
        com.valrevo.manager.DeviceManager.getInstance(RuntimeEnvironment.getApplication()).stopDataSync()
        idleUntil(60000) { watch.workouts.isEmpty() }
        assertEquals(emptyList<ZhWatch.Workout>(), watch.workouts)
        val userId = UserSession.getUserId()
        var workout: com.valrevo.database.entities.DBSportRecordBean? = null
        var heart: com.valrevo.database.entities.DBHeartBean? = null
        idleUntil(30000) {
            store {
                workout = sportRecordDao.getData(userId, deviceId, today.year, today.monthValue, today.dayOfMonth, 7, 30, 0)
                heart = heartrateDao.getData(userId, deviceId, today.year, today.monthValue, today.dayOfMonth)
            }
            workout != null && heart != null
        }
        assertTrue(workout != null)
        assertEquals(90 * 5, heart!!.minute_offset)
    }
}
