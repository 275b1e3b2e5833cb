package com.valrevo.bind

import android.app.Activity
import android.content.pm.PackageManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.usersession.UserSession
import app.util.PermissionUtils
import com.renrolin.aqfit.R
import com.valrevo.BackendStandIn
import com.valrevo.bind.bind.BindDeviceActivity
import com.valrevo.bind.search.SearchDeviceActivity
import com.valrevo.freshDeviceManager
import com.valrevo.freshSession
import com.valrevo.idleUntil
import com.valrevo.loginregist.LoginTestSupport
import com.valrevo.main.database
import com.valrevo.open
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
import org.robolectric.RuntimeEnvironment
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
        freshDeviceManager()
        // the scanner is process-wide too: a scan an earlier test left running ends with that "process"
        com.valrevo.bind.search.DeviceScanner.instance.stopScanAndNotify(true)
        Watches.reset()
        Watches.add(watch)
    }

    @Test
    fun searchListsTheWatchAfterTheLocationPrompt() {
        val search = Robolectric.buildActivity(SearchDeviceActivity::class.java).setup().get()
        // the app asks for location; the user allows it
        idleUntil { shadowOf(search).lastRequestedPermission != null }
        allowRequestedPermissions(search)
        idleUntil { deviceRows(search).isNotEmpty() }
        val rows = deviceRows(search)
        assertEquals(rows.toString(), 1, rows.size)
        assertTrue(rows.toString(), rows[0].contains(watch.name))
    }

    @Test
    fun bindsTheWatchFromTheSearchList() {
        val account = LoginTestSupport.createAccount("oy-pair@example.com", LoginTestSupport.china)
        LoginTestSupport.signIn(account)
        grantLocation()
        val search = Robolectric.buildActivity(SearchDeviceActivity::class.java).setup().get()
        idleUntil { deviceRows(search).isNotEmpty() }
        tapFirstRow(search)
        val bindIntent = LoginTestSupport.awaitStarted(search)
        val bind = open(bindIntent) as BindDeviceActivity
        val button = bind.findViewById<TextView>(R.id.tv_operation)
        idleUntil(60000) { button.text.toString() == bind.getString(R.string.done) || bind.findViewById<View>(R.id.tv_error_hints).isShown }
        assertEquals(texts(bind.window.decorView).toString(), bind.getString(R.string.done), button.text.toString())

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
        val account = LoginTestSupport.createAccount("oy-declined@example.com", LoginTestSupport.china)
        LoginTestSupport.signIn(account)
        grantLocation()
        val search = Robolectric.buildActivity(SearchDeviceActivity::class.java).setup().get()
        idleUntil { deviceRows(search).isNotEmpty() }
        tapFirstRow(search)
        val bind = open(LoginTestSupport.awaitStarted(search))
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
        val account = LoginTestSupport.createAccount("oy-gone@example.com", LoginTestSupport.china)
        LoginTestSupport.signIn(account)
        grantLocation()
        val search = Robolectric.buildActivity(SearchDeviceActivity::class.java).setup().get()
        idleUntil { deviceRows(search).isNotEmpty() }
        tapFirstRow(search)
        val bindIntent = LoginTestSupport.awaitStarted(search)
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

    private fun grantLocation() =
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*PermissionUtils.locationPermissions)

    /** The user taps "allow" on the permission prompt the screen shows. */
    private fun allowRequestedPermissions(activity: Activity) {
        val request = shadowOf(activity).lastRequestedPermission
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*request.requestedPermissions)
        activity.onRequestPermissionsResult(
            request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED }
        )
    }

    /** The user taps the first watch in the search list. */
    private fun tapFirstRow(activity: Activity) {
        val list = activity.findViewById<RecyclerView>(R.id.rv_list)
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        list.getChildAt(0).performClick()
    }

    /** Names shown in the search list. */
    private fun deviceRows(activity: Activity): List<String> {
        val list = activity.findViewById<RecyclerView>(R.id.rv_list)
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        return (0 until list.childCount).map { texts(list.getChildAt(it)).filter { t -> t.isNotBlank() }.joinToString(" ") }
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
