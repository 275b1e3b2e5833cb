package com.valrevo.bind

import android.view.View
import android.widget.TextView
import app.usersession.UserSession
import com.renrolin.aqfit.R
import com.valrevo.BackendStandIn
import com.valrevo.bind.bind.BindDeviceActivity
import com.valrevo.freshSession
import com.valrevo.idleUntil
import com.valrevo.loginregist.LoginTestSupport
import com.valrevo.main.database
import com.valrevo.open
import com.valrevo.visibleTexts
import com.valrevo.watch.OyWatch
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

/** Pairing the OY watch (talbeto SDK, TGDeviceManager) from the app's screens: B3 search, B6 bind. */
@RunWith(RobolectricTestRunner::class)
class OyPairingTest {

    companion object {
        @BeforeClass @JvmStatic fun server() { BackendStandIn.start() }
    }

    private val watch = OyWatch()

    @Before
    fun setUp() {
        freshSession()
        aloneOnAir(watch)
    }

    @Test
    fun searchListsTheWatchAfterTheLocationPrompt() {
        // the app asks for location; the user allows it
        val search = searchAllowingLocation().get()
        idleUntil { watchRows(search).isNotEmpty() }
        val rows = watchRows(search).map { visibleTexts(it).joinToString(" ") }
        assertEquals(rows.toString(), 1, rows.size)
        assertTrue(rows.toString(), rows[0].contains(watch.name))
    }

    @Test
    fun bindsTheWatchFromTheSearchList() {
        val account = signedInWithLocation("oy-pair@example.com")
        val bind = open(tapFirstWatch(searchListing())) as BindDeviceActivity
        val button = bind.findViewById<TextView>(R.id.tv_operation)
        idleUntil(60000) { button.text.toString() == bind.getString(R.string.done) || bind.findViewById<View>(R.id.tv_error_hints).isShown }
        assertEquals(visibleTexts(bind.window.decorView).toString(), bind.getString(R.string.done), button.text.toString())

        // the watch is connected and bound to this phone with the code the app confirmed
        assertTrue(watch.connected())
        assertNotNull(watch.bindCode)
        // the profile and goals reached the watch (setProfile, setTargets)
        assertTrue(watch.settings.containsKey(16) && watch.settings.containsKey(3))
        // bound on the server, saved in Room, the session's device
        val deviceId = UserSession.deviceId
        assertTrue(deviceId > 0)
        val bound = get("api/device/getBindDeviceList/${account.id}", account.access_token)
        assertTrue(bound, bound.contains(watch.address, ignoreCase = true))
        val saved = database { getDeviceDao().getUserDevice(account.id, deviceId) }
        assertEquals(watch.address, saved.mac!!.uppercase())
        assertEquals("OY", saved.sdkType)

        // Done leads on to the permission guide (phone permissions are not granted yet)
        button.performClick()
        val next = LoginTestSupport.awaitStarted(bind)
        assertEquals("com.valrevo.bind.permission.PermissionGuideActivity", next.component!!.className)
    }

    @Test
    fun aWatchThatDeclinesTheBindIsRemovedAgain() {
        watch.acceptsBind = false
        val account = signedInWithLocation("oy-declined@example.com")
        val bind = open(tapFirstWatch(searchListing()))
        val button = bind.findViewById<TextView>(R.id.tv_operation)
        idleUntil(60000) { button.text.toString() == bind.getString(R.string.retry) }
        assertTrue(bind.findViewById<View>(R.id.tv_error_hints).isShown)
        // the device the bind had saved is taken off the server and out of Room again; nothing is bound
        assertTrue(watch.bindCode == null)
        idleUntil { database { getDeviceDao().getUserDevices(account.id) }.isEmpty() }
        assertTrue(database { getDeviceDao().getUserDevices(account.id) }.isEmpty())
        val bound = get("api/device/getBindDeviceList/${account.id}", account.access_token)
        assertTrue(bound, !bound.contains(watch.address, ignoreCase = true))
        assertTrue(UserSession.deviceId <= 0)
    }

    @Test
    fun aWatchThatIsGoneFailsAtTheConnectStep() {
        val account = signedInWithLocation("oy-gone@example.com")
        val bindIntent = tapFirstWatch(searchListing())
        // the watch is taken away before the app connects
        Watches.remove(watch)
        val bind = open(bindIntent)
        val hints = bind.findViewById<TextView>(R.id.tv_error_hints)
        for (i in 0 until 10) {
            if (hints.isShown) break
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5))
            idleUntil(500) { hints.isShown }
        }
        // after 30 s Android gives up (GATT error 133): the bind stops at the connect step, nothing is saved
        assertTrue(hints.text.toString(), hints.text.toString().startsWith(bind.getString(R.string.bind_help_tips_part1)))
        assertEquals(bind.getString(R.string.retry), bind.findViewById<TextView>(R.id.tv_operation).text.toString())
        assertTrue(UserSession.deviceId <= 0)
        assertTrue(database { getDeviceDao().getUserDevices(account.id) }.isEmpty())
    }

    /** A GET to the backend stand-in with the user's token. */
    private fun get(path: String, token: String): String {
        val connection = java.net.URL(BackendStandIn.start() + path).openConnection() as java.net.HttpURLConnection
        connection.setRequestProperty("Authorization", "Bearer $token")
        return (if (connection.responseCode < 400) connection.inputStream else connection.errorStream).reader().readText()
    }
}
