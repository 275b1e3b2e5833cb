package com.valrevo.settings

import android.content.ComponentName
import android.media.MediaMetadata
import android.media.session.MediaController
import android.media.session.MediaSession
import android.media.session.MediaSessionManager
import android.media.session.PlaybackState
import android.os.Process
import android.os.SystemClock
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.usersession.UserSession
import com.renrolin.aqfit.R
import com.valrevo.BackendStandIn
import com.valrevo.bind.pairedWatch
import com.valrevo.device.DeviceFragment
import com.valrevo.device.NotificationMonitorService
import com.valrevo.freshSession
import com.valrevo.idleUntil
import com.valrevo.login.enty.LoginResultDataEnty
import com.valrevo.loginregist.LoginTestSupport
import com.valrevo.moresettings.MoreSupport
import com.valrevo.mvvm.base.widget.RulerView
import com.valrevo.settings.SetaSupport.deviceTab
import com.valrevo.settings.SetaSupport.openFrom
import com.valrevo.settings.SetaSupport.paired
import com.valrevo.settings.SetaSupport.tap
import com.valrevo.watch.MagicWatch
import com.valrevo.watch.OyWatch
import java.lang.reflect.Proxy
import java.nio.ByteBuffer
import java.nio.ByteOrder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.PlaybackInfoBuilder

/**
 * D7 the daily step/calorie goal and D6 the watch's music keys, with the OY stand-in watch paired
 * and connected: the goal reaches the watch, the session and, with setting-info cloud storage on,
 * the account, and the screen shows it again; a music key pressed on the watch reaches the
 * player playing on the phone. With the MAGIC stand-in watch, the goal it confirms closes the screen.
 */
@RunWith(RobolectricTestRunner::class)
class GoalsMusicTest {

    companion object {
        @BeforeClass @JvmStatic fun server() { BackendStandIn.start() }
    }

    private val watch = OyWatch()

    @Before
    fun setUp() = freshSession()

    @Test
    fun stepGoalReachesTheWatchTheSessionAndTheAccount() {
        val account = paired(watch, "goals-steps@example.com")
        val main = deviceTab(watch)
        val steps = saveDraggedGoal(openFrom(main, R.id.tvTargetRemind))
        assertGoalOnWatchAndSession(steps)
        assertEquals(steps.toDouble(), accountGoal(account), 0.0)
        val again = openFrom(main, R.id.tvTargetRemind)
        assertEquals(steps, again.findViewById<RulerView>(R.id.rulerStep).getValue())
        // the screen opens showing the current goals
        assertEquals("$steps", again.findViewById<TextView>(R.id.tvStep).text.toString())
        assertEquals("${UserSession.getLoginResult()!!.calories}", again.findViewById<TextView>(R.id.tvCalorie).text.toString())
    }

    @Test
    fun stepGoalReachesTheWatchAndTheSessionButWithCloudStorageOffNotTheAccount() {
        val account = paired(watch, "goals-local@example.com", cloud = false)
        val before = accountGoal(account)
        val main = deviceTab(watch)
        val steps = saveDraggedGoal(openFrom(main, R.id.tvTargetRemind))
        assertGoalOnWatchAndSession(steps)
        assertEquals(before, accountGoal(account), 0.0)
        val again = openFrom(main, R.id.tvTargetRemind)
        assertEquals(steps, again.findViewById<RulerView>(R.id.rulerStep).getValue())
    }

    @Test
    fun onTheMagicWatchTheStepGoalItConfirmsClosesTheScreen() {
        val magic = MagicWatch()
        pairedWatch(magic, "goals-magic@example.com")
        val main = MoreSupport.deviceTab()
        // the app has written the stored goal to the watch on connecting
        idleUntil(30000) { magic.stepGoal != null }
        val steps = saveDraggedGoal(openFrom(main, R.id.tvTargetRemind))
        assertEquals(steps, magic.stepGoal)
        assertEquals(steps.toLong(), UserSession.getLoginResult()!!.steps_goal)
    }

    @Test
    fun theWatchsMusicKeysReachThePlayer() {
        paired(watch, "goals-music@example.com")
        val app = RuntimeEnvironment.getApplication()
        // the user gives the app notification access and a player plays on the phone
        Settings.Secure.putString(app.contentResolver, "enabled_notification_listeners",
            ComponentName(app, NotificationMonitorService::class.java).flattenToString())
        val asked = startPlayer()
        val main = deviceTab(watch)
        tap(main.findViewById(R.id.scMusicSwitch))
        // the system connects the app's notification listener
        Robolectric.buildService(NotificationMonitorService::class.java).create().get().onListenerConnected()
        // "next" (5), then "volume down" (9) on the watch
        watch.pressKey(5)
        idleUntil { "next" in asked }
        watch.pressKey(9)
        idleUntil { asked.size > 1 }
        assertEquals(listOf("next", "volume 6"), asked)
        // turning the switch off asks first
        tap(main.findViewById(R.id.scMusicSwitch))
        val device = main.supportFragmentManager.fragments.first { it is DeviceFragment }
        fun closing() = device.childFragmentManager.findFragmentByTag("dialog_disable_notification") as? DialogFragment
        idleUntil { closing()?.dialog?.isShowing == true }
        assertEquals(main.getString(R.string.music_switch_close_hints),
            closing()!!.dialog!!.findViewById<TextView>(R.id.tv_title).text.toString())
    }

    /** Drags the step ruler of [target] to the left, taps Save and returns the steps the screen showed. */
    private fun saveDraggedGoal(target: FragmentActivity): Int {
        val ruler = target.findViewById<View>(R.id.rulerStep)
        val t = SystemClock.uptimeMillis()
        ruler.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 600f, 10f, 0))
        ruler.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 300f, 10f, 0))
        ruler.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 300f, 10f, 0))
        val steps = target.findViewById<TextView>(R.id.tvStep).text.toString().toInt()
        assertNotEquals(8000, steps)
        target.findViewById<View>(R.id.tvSave).performClick()
        idleUntil { target.isFinishing }
        assertTrue("the goal screen stays open: ${SetaSupport.toast()}", target.isFinishing)
        return steps
    }

    /** The watch's goal command (3) holds [steps] and the session's calories, and the session holds [steps]. */
    private fun assertGoalOnWatchAndSession(steps: Int) {
        // 4, steps, 0, 0, calories, 0 (little-endian)
        val sent = ByteBuffer.wrap(watch.settings[3]!!).order(ByteOrder.LITTLE_ENDIAN)
        assertEquals(steps, sent.getInt(1))
        assertEquals(UserSession.getLoginResult()!!.calories, sent.getInt(7))
        assertEquals(steps.toLong(), UserSession.getLoginResult()!!.steps_goal)
    }

    /** The steps goal the backend keeps on the account. */
    private fun accountGoal(account: LoginResultDataEnty): Double {
        val user = LoginTestSupport.post("api/user/saveApiUserInfo", "{}", account.access_token)["data"] as Map<*, *>
        return (user["steps_goal"] as? Number)?.toDouble() ?: 0.0
    }

    /**
     * A player on the phone, as the system's media-session service shows it to the app: playing a
     * song at volume 7 of 15. Returns what the app asks of it ("next", "volume N", ...).
     */
    private fun startPlayer(): List<String> {
        val app = RuntimeEnvironment.getApplication()
        val asked = mutableListOf<String>()
        val binder = android.os.Binder()
        val type = Class.forName("android.media.session.ISessionController")
        val session = Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { self, method, args ->
            when (method.name) {
                "next", "previous", "play", "pause" -> asked += method.name
                "setVolumeTo" -> asked += "volume ${args[2]}"
            }
            when {
                method.name == "asBinder" -> binder
                method.name == "equals" -> self === args[0]
                method.name == "hashCode" -> System.identityHashCode(self)
                method.name == "toString" -> "player"
                method.returnType == java.lang.Long.TYPE -> 0L
                method.returnType == java.lang.Boolean.TYPE -> false
                method.returnType == Integer.TYPE -> 0
                else -> null
            }
        }
        val token = MediaSession.Token::class.java.getConstructor(Integer.TYPE, type).newInstance(Process.myUid(), session)
        val controller = MediaController(app, token)
        shadowOf(controller).setPackageName("com.example.player")
        shadowOf(controller).setMetadata(MediaMetadata.Builder().putString(MediaMetadata.METADATA_KEY_TITLE, "Song").build())
        shadowOf(controller).setPlaybackState(PlaybackState.Builder().setState(PlaybackState.STATE_PLAYING, 0, 1f).build())
        shadowOf(controller).setPlaybackInfo(PlaybackInfoBuilder.newBuilder().setMaxVolume(15).setCurrentVolume(7).build())
        shadowOf(app.getSystemService(MediaSessionManager::class.java)).addController(controller)
        return asked
    }
}
