package com.valrevo.connect

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.usersession.UserSession
import com.renrolin.aqfit.R
import com.valrevo.BackendStandIn
import com.valrevo.bind.pairedWatch
import com.valrevo.device.manage.ManageActivity
import com.valrevo.device.managerdevice.ManageDeviceActivity
import com.valrevo.freshSession
import com.valrevo.health.tapInDialog
import com.valrevo.health.tick
import com.valrevo.idleUntil
import com.valrevo.loginregist.LoginTestSupport.awaitStarted
import com.valrevo.visibleTexts
import com.valrevo.watch.OyWatch
import com.valrevo.watch.Watches
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * C2 (ManageActivity: list, switch and unbind the user's watches) and C3 (ManageDeviceActivity: unbind
 * the current watch), with OY stand-in watches.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h780dp")
class ManageDevicesTest {

    companion object {
        @BeforeClass @JvmStatic fun server() { BackendStandIn.start() }
    }

    @Before
    fun fresh() = freshSession()

    /**
     * Each call builds and sets up a new ManageActivity, so the list is loaded from the session as
     * it stands then. The second half of the c2 test relies on this to see the list after the
     * switch.
     */
    private fun manage(): ManageActivity = Robolectric.buildActivity(ManageActivity::class.java).setup().get()

    @Test
    fun c2_theListShowsBothWatchesSwitchesToTheOtherAndUnbindsThem() {
        val first = OyWatch()
        val second = OyWatch("C0:DE:00:00:4F:02")
        val account = pairedWatch(first, "c2-manage@example.com")
        // Read before boundEarlier runs; the shown boundEarlier leaves UserSession.deviceId
        // untouched, so this stays the first watch's id.
        val firstId = UserSession.deviceId
        Watches.add(second)
        // Binds the second watch on the server and inserts it in Room under the same account, with
        // the default code.
        val secondId = boundEarlier(second, account)

        var screen = manage()
        var list = screen.findViewById<RecyclerView>(R.id.rv_list)
        // The rows arrive asynchronously; both must be present before the order and the labels are
        // checked.
        idleUntil { rowWith(list, second.name) != null && rowWith(list, first.name) != null }
        // the current watch first, connected; the other one with "Connect"
        assertTrue(visibleTexts(rows(list)[0]).toString(), first.name in visibleTexts(rows(list)[0]))
        assertTrue(visibleTexts(rows(list)[0]).any { it.startsWith(screen.getString(R.string.user_format_connected)) })
        val other = rowWith(list, second.name)!!
        assertTrue(screen.getString(R.string.bind_search_connect) in visibleTexts(other))

        // switch: the app tells the server, connects the other watch and goes back to the main screen
        other.findViewById<View>(R.id.tv_operation).performClick()
        // awaitStarted gives the Intent the screen started, so its component and extras show where
        // the switch led.
        val main = awaitStarted(screen)
        assertEquals("com.valrevo.main.MainActivity", main.component!!.className)
        assertTrue(main.getBooleanExtra("switch_device", false))
        // Connecting the second watch happens after MainActivity is started, so this waits up to
        // 30 s before checking both watches.
        idleUntil(30000) { second.connected() }
        assertTrue(second.connected())
        assertFalse(first.connected())
        assertEquals(secondId, UserSession.deviceId)

        // Edit, then unbind the first watch (not the current one now): gone from the server and Room
        screen = manage()
        list = screen.findViewById(R.id.rv_list)
        idleUntil { rowWith(list, first.name) != null }
        tick()
        // The toolbar's right item turns on Edit mode; the tick before it lets the list settle
        // first.
        screen.viewBinding.toolbar.tvToolbarRight.performClick()
        // In Edit mode each row's operation label changes to the unbind text; the test waits for
        // that before tapping.
        idleUntil { rowWith(list, first.name)?.let { screen.getString(R.string.device_unbind) in visibleTexts(it) } == true }
        tick()
        rowWith(list, first.name)!!.findViewById<View>(R.id.tv_operation).performClick()
        tapInDialog(screen, R.id.tv_ok)
        // Waits for both the Room delete and the row's removal, since either can lag the other.
        idleUntil { roomDevices().none { it.deviceId == firstId } && rowWith(list, first.name) == null }
        assertEquals(listOf(secondId), roomDevices().map { it.deviceId })
        assertFalse(serverDevices(), serverDevices().contains(first.address))
        assertTrue(serverDevices().contains(second.address))
    }

    @Test
    fun c3_unbindingTheCurrentWatchUnbindsItOnTheWatchTheServerAndRoom() {
        val watch = OyWatch()
        pairedWatch(watch, "c3-manage@example.com")
        assertTrue(watch.bindCode != null)
        val screen = Robolectric.buildActivity(ManageDeviceActivity::class.java).setup().get()
        tick()
        screen.findViewById<View>(R.id.cancelActivityManageDevice).performClick()
        tapInDialog(screen, R.id.tv_ok)
        // All three effects are required together: Room emptied, the watch's bind code cleared and
        // the session's device id at or below zero.
        idleUntil(15000) { roomDevices().isEmpty() && watch.bindCode == null && UserSession.deviceId <= 0L }
        assertEquals(null, watch.bindCode)
        assertTrue(roomDevices().isEmpty())
        assertFalse(serverDevices(), serverDevices().contains(watch.address))
        // no device is the session's any more
        assertTrue(UserSession.deviceId <= 0L)
        // the watch is not paired with the phone's system either: the screen closes
        assertTrue(screen.isFinishing)
    }

    @Test
    fun unbindingAWatchThatIsAwayStillUnbindsItOnTheServerAndInRoom() {
        val watch = OyWatch()
        pairedWatch(watch, "c3-away@example.com")
        // The watch no longer answers, so the unbind below can only reach the server and Room.
        Watches.remove(watch)
        val screen = Robolectric.buildActivity(ManageDeviceActivity::class.java).setup().get()
        tick()
        screen.findViewById<View>(R.id.cancelActivityManageDevice).performClick()
        tapInDialog(screen, R.id.tv_ok)
        // Unlike the c3 test, bindCode is not waited on, because the absent watch keeps it.
        idleUntil(15000) { roomDevices().isEmpty() && UserSession.deviceId <= 0L }
        assertTrue(roomDevices().isEmpty())
        assertFalse(serverDevices(), serverDevices().contains(watch.address))
        // the watch never heard of it: it still holds its bind
        assertTrue(watch.bindCode != null)
    }
}
