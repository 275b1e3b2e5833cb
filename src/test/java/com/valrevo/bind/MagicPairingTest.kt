package com.valrevo.bind

import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.chart.DeviceUtils
import app.usersession.UserSession
import com.renrolin.aqfit.R
import com.valrevo.BackendStandIn
import com.valrevo.freshSession
import com.valrevo.idleUntil
import com.valrevo.visibleTexts
import com.valrevo.login.OldAccounts
import com.valrevo.loginregist.LoginTestSupport.china
import com.valrevo.loginregist.LoginTestSupport.createAccount
import com.valrevo.loginregist.LoginTestSupport.signIn
import com.valrevo.main.database
import com.valrevo.open
import com.valrevo.watch.MagicWatch
import com.valrevo.watch.Watches
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

/** B3 and B6 for the MAGIC family: the crrepa SDK stand-in scans for and connects the MagicWatch stand-in. */
@RunWith(RobolectricTestRunner::class)
class MagicPairingTest {

    companion object {
        @BeforeClass @JvmStatic fun server() { BackendStandIn.start() }
    }

    private val watch = MagicWatch()

    @Before
    fun fresh() {
        freshSession()
        aloneOnAir(watch)
    }

    /** The rows the list shows, laid out at a phone's size. */
    private fun rows(list: RecyclerView): List<String> {
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        return (0 until list.childCount).map { visibleTexts(list.getChildAt(it)).joinToString(" ") }
    }

    private fun get(path: String, token: String): Map<*, *> {
        val connection = URL(BackendStandIn.start() + path).openConnection() as HttpURLConnection
        connection.setRequestProperty("Authorization", "Bearer $token")
        return DeviceUtils.gson.fromJson(connection.inputStream.reader().readText(), Map::class.java)
    }

    @Test
    fun b3_theScanListsTheMagicWatch() {
        signIn(createAccount(OldAccounts.newPhone(), china))
        val controller = searchAllowingLocation()
        idleUntil(20000) { watchRows(controller.get()).isNotEmpty() }
        val row = visibleTexts(watchRows(controller.get()).single()).joinToString(" ")
        assertTrue(row, watch.name in row && watch.address in row)
        controller.pause().stop().destroy()
    }

    @Test
    fun b6_bindingTheListedWatchConnectsItThroughTheMagicManagerAndSavesIt() {
        val account = createAccount(OldAccounts.newPhone(), china)
        signIn(account)
        val search = searchAllowingLocation().get()
        idleUntil(20000) { watchRows(search).isNotEmpty() }
        val bind = open(tapFirstWatch(search))
        val operation = bind.findViewById<TextView>(R.id.tv_operation)
        idleUntil(20000) { operation.text.toString() == bind.getString(R.string.done) }
        assertEquals(bind.getString(R.string.done), operation.text.toString())
        // the MAGIC bind shows its two steps (connect, server) by name
        assertEquals(listOf(bind.getString(R.string.bind_connect0), bind.getString(R.string.bind_with_server0)), rows(bind.findViewById(R.id.rv_list)))

        // connected through the crrepa stand-in, which set the watch up as MYDeviceManager asks after a bind
        assertTrue(watch.connected())
        assertNotNull(watch.clockSetTo)
        assertNotNull(watch.is24Hour)
        assertNotNull(watch.language)
        // bound on the server, with the firmware version the watch reported
        val bound = (get("api/device/getBindDeviceList/${account.id}", account.access_token)["data"] as List<*>).map { it as Map<*, *> }
        assertEquals(1, bound.size)
        assertEquals(watch.address, bound[0]["mac"])
        assertEquals("AQ01", bound[0]["type"])
        assertEquals("1.0.3", bound[0]["firmwareVersion"])
        val id = (bound[0]["id"] as Number).toLong()
        // saved in Room and made the session's device
        val saved = database { getDeviceDao().getUserDevice(account.id, id) }
        assertEquals(watch.address, saved.mac)
        assertEquals("MAGIC", saved.sdkType)
        assertEquals(id, UserSession.deviceId)
    }

    @Test
    fun aWatchGoneBeforeTheConnectFailsTheBind() {
        val account = createAccount(OldAccounts.newPhone(), china)
        signIn(account)
        val search = searchAllowingLocation().get()
        idleUntil(20000) { watchRows(search).isNotEmpty() }
        val intent = tapFirstWatch(search)
        // the watch is switched off before the app connects
        Watches.remove(watch)
        val bind = open(intent)
        val hints = bind.findViewById<TextView>(R.id.tv_error_hints)
        // the connect gives up after the SDK's timeouts: the user's wait passes on the clock, 2 s a step
        idleUntil(120000) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); hints.isShown }
        assertTrue(visibleTexts(bind.window.decorView).toString(), hints.isShown)
        assertTrue(!watch.connected())
        assertEquals(bind.getString(R.string.retry), bind.findViewById<TextView>(R.id.tv_operation).text.toString())
        // no device for the session, none bound on the server
        assertTrue(UserSession.deviceId <= 0)
        assertEquals(emptyList<Any>(), get("api/device/getBindDeviceList/${account.id}", account.access_token)["data"])
    }
}
