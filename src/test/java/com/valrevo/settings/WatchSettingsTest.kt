package com.valrevo.settings

import android.app.Activity
import android.app.Notification
import android.content.ComponentName
import android.os.Process
import android.provider.Settings
import android.service.notification.StatusBarNotification
import android.telephony.TelephonyManager
import android.view.MotionEvent
import android.view.View
import android.widget.CompoundButton
import android.widget.SeekBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.usersession.UserSession
import com.blankj.utilcode.util.SPUtils
import com.renrolin.aqfit.R
import com.valrevo.BackendStandIn
import com.valrevo.device.NotificationMonitorService
import com.valrevo.freshSession
import com.valrevo.idleUntil
import com.valrevo.loginregist.LoginTestSupport
import com.valrevo.open
import com.valrevo.settings.SetaSupport.deviceTab
import com.valrevo.settings.SetaSupport.localConfig
import com.valrevo.settings.SetaSupport.openFrom
import com.valrevo.settings.SetaSupport.paired
import com.valrevo.settings.SetaSupport.serverConfig
import com.valrevo.settings.SetaSupport.setting
import com.valrevo.settings.SetaSupport.tap
import com.valrevo.visibleTexts
import com.valrevo.watch.OyWatch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * D1-D9: each watch setting opened from the device tab with the OY stand-in watch paired and
 * connected, changed on its screen; the new value reaches the watch, the local store and (with
 * setting-info cloud storage on) the backend, and the screen shows it when opened again.
 */
@RunWith(RobolectricTestRunner::class)
class WatchSettingsTest {

    companion object {
        @BeforeClass @JvmStatic fun server() { BackendStandIn.start() }
    }

    /**
     * JUnit makes a new instance for each test, so each test pairs with a watch of its own and
     * reads only the commands it sent.
     */
    private val watch = OyWatch()

    /**
     * Runs before each test so no login or stored setting from the last test carries over.
     */
    @Before
    fun setUp() = freshSession()

    @Test
    fun drinkingReminderIsTurnedOn() {
        // paired returns the account whose local and server configs the asserts below read.
        val account = paired(watch, "seta-drink@example.com")
        val main = deviceTab(watch)
        // openFrom taps the row on the device tab and returns the screen it starts; main stays
        // open so the same row can be opened again at the end.
        val drinking = openFrom(main, R.id.tvDrinkingRemind)
        tap(drinking.findViewById(R.id.btnDrinkingEnable))
        drinking.findViewById<View>(R.id.btnSave).performClick()
        // Save closes the screen, and the checks below run only once it is finishing.
        idleUntil { drinking.isFinishing }
        assertTrue(drinking.isFinishing)
        // on (0xAA) from 07:00 to 17:00 every 60 minutes
        assertEquals(listOf(0xAA, 7, 0, 17, 0), watch.setting(96)!!.take(5))
        // Both stores keep the switch as an int, 1 for on.
        assertEquals(1, localConfig(account).remindDrinking.on)
        assertEquals(1, serverConfig(account).remindDrinking.on)
        // The reopened screen reads the stored value, so a checked switch shows the change
        // survived the round trip.
        val again = openFrom(main, R.id.tvDrinkingRemind)
        assertTrue(again.findViewById<CompoundButton>(R.id.btnDrinkingEnable).isChecked)
    }

    @Test
    fun sedentaryReminderKeepsTheTimesPicked() {
        val account = paired(watch, "seta-sit@example.com")
        val main = deviceTab(watch)
        val sedentary = openFrom(main, R.id.tvSedentaryRemind)
        tap(sedentary.findViewById(R.id.switchSedentary))
        // Only the start time is picked; the end time 18:00 checked below is the one the screen
        // already had.
        SetaSupport.pickTime(sedentary, sedentary.findViewById(R.id.clOneTime), 9, 30)
        sedentary.findViewById<View>(R.id.tvSave).performClick()
        idleUntil { sedentary.isFinishing }
        // 09:30 to 18:00, repeated every day (255)
        assertEquals(listOf(9, 30, 18, 0), watch.setting(32)!!.take(4))
        // Byte 6 of the same command carries the repeat days.
        assertEquals(255, watch.setting(32)!![6])
        // The config keeps the time as a zero-padded HH:mm string, so 9:30 is stored as "09:30".
        assertEquals("09:30", localConfig(account).remindSedentary.startTime)
        assertEquals("09:30", serverConfig(account).remindSedentary.startTime)
        val again = openFrom(main, R.id.tvSedentaryRemind)
        assertEquals("09:30", again.findViewById<TextView>(R.id.tvStartTime).text.toString())
    }

    @Test
    fun alarmIsAddedDisabledAndDeleted() {
        paired(watch, "seta-alarm@example.com")
        val list = openFrom(deviceTab(watch), R.id.tvAlarmRemind)
        // the list has read the watch's alarm slots
        idleUntil { ((list as com.valrevo.device.alarm.AlarmListActivity).viewModel as com.valrevo.device.alarm.AlarmListViewModel).alarmCount > 0 }
        // add 07:30 on Mondays
        list.findViewById<View>(R.id.tvAddAlarm).performClick()
        // The add tap starts the edit screen for a result; the request intent is kept so the edit
        // screen's result can be handed back to the list below.
        val request = LoginTestSupport.awaitStarted(list)
        val edit = open(request)
        // The pickers are set directly rather than scrolled: hour 7, minute 30.
        edit.findViewById<android.widget.NumberPicker>(R.id.picker_hour).value = 7
        edit.findViewById<android.widget.NumberPicker>(R.id.picker_minute).value = 30
        tap(edit.findViewById(R.id.cb1))
        edit.findViewById<View>(R.id.tv_save).performClick()
        // Robolectric passes no result between activities by itself, so the edit screen's result
        // code and intent go to the list by hand; the wait below then sees the alarm arrive on the
        // watch.
        shadowOf(list).receiveResult(request, shadowOf(edit).resultCode, shadowOf(edit).resultIntent)
        // Each slot in watch.alarms is a byte array, so 0x55 is compared as a Byte.
        idleUntil { watch.alarms[0]?.get(1) == 0x55.toByte() }
        // slot 0: shown, 07:30, on + Monday
        assertEquals(listOf(0, 0x55, 0, 7, 30, 0x03), watch.alarms[0]!!.take(6).map { it.toInt() and 0xff })
        val rows = list.findViewById<RecyclerView>(R.id.rvAlarms)
        // The list is measured and laid out at a phone-sized 1080 x 1920 on every poll, since no
        // layout pass runs by itself; the wait ends once the single row is bound.
        idleUntil { rows.measure(0, 0); rows.layout(0, 0, 1080, 1920); rows.childCount == 1 }
        assertTrue(visibleTexts(rows).toString(), visibleTexts(rows).contains("07:30"))
        // switched off: the on bit goes
        tap(rows.getChildAt(0).findViewById(R.id.sc_enable))
        // Byte 5 holds the on bit with the day bits: 0x03 (on + Monday) becomes 0x02 when the on
        // bit is cleared, leaving Monday.
        idleUntil { watch.alarms[0]!![5].toInt() == 0x02 }
        assertEquals(0x02, watch.alarms[0]!![5].toInt())
        // edit mode, delete the row, done: the slot is hidden on the watch
        val toolbar = list.findViewById<com.valrevo.mvvm.base.widget.toolbar.TouchelxToolbar>(R.id.toolbar)
        // The toolbar's right text switches edit mode: the first tap enters it, the second, after
        // the delete, leaves it and sends the change.
        toolbar.tvToolbarRight.performClick()
        // The condition never holds, so this just runs the looper for the full 300 ms while the
        // rows rebind in edit mode.
        idleUntil(300) { false }
        // Laid out again so the row's delete icon exists as a child view before it is clicked.
        rows.measure(0, 0); rows.layout(0, 0, 1080, 1920)
        rows.getChildAt(0).findViewById<View>(R.id.iv_delete).performClick()
        toolbar.tvToolbarRight.performClick()
        // Byte 1 returns to 0, the byte that was 0x55 while the slot was shown.
        idleUntil { watch.alarms[0]!![1].toInt() == 0 }
        assertEquals(0, watch.alarms[0]!![1].toInt())
    }

    @Test
    fun messageNotificationsOfChosenAppsReachTheWatch() {
        val account = paired(watch, "seta-msg@example.com")
        // Notification access is given by writing the listener's flattened component name into the
        // secure setting that lists enabled listeners.
        val app = RuntimeEnvironment.getApplication()
        // the user gives the app notification access in the system settings
        Settings.Secure.putString(app.contentResolver, "enabled_notification_listeners",
            ComponentName(app, NotificationMonitorService::class.java).flattenToString())
        val message = openFrom(deviceTab(watch), R.id.tvMessageRemind)
        // Runs the looper a fixed 2000 ms while the screen loads.
        idleUntil(2000) { false }
        // all apps on, then QQ off again
        tap(message.findViewById(R.id.sc_enable))
        val rows = message.findViewById<RecyclerView>(R.id.rv_list)
        // The app list shows only after the master switch is on and has loaded items.
        idleUntil { rows.isShown && rows.adapter!!.itemCount > 0 }
        // Laid out 5000 px tall so every app row is a child view and the wanted row can be found
        // by its name text.
        rows.measure(0, 0); rows.layout(0, 0, 1080, 5000)
        val qq = (0 until rows.childCount).map { rows.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.tv_name).text.toString() == "QQ" }
        tap(qq.findViewById(R.id.sc_enable))
        // Waits until id 3, the row switched off, has left the local list; id 2 stays on.
        idleUntil { localConfig(account).remindMessage?.none { it.id == 3L } == true }
        val local = localConfig(account).remindMessage!!.map { it.id }
        assertTrue(local.toString(), 2L in local && 3L !in local)
        // The server list must match the local one in content and order.
        assertEquals(local, serverConfig(account).remindMessage!!.map { it.id })
        // the listener forwards a WeChat message to the watch, not a QQ one
        val listener = Robolectric.buildService(NotificationMonitorService::class.java).create().get()
        listener.onListenerConnected()
        // The first post comes from the package whose row was switched off; the second comes from
        // one still on.
        listener.onNotificationPosted(posted("com.tencent.mobileqq", "Han Meimei", "Lunch?"))
        listener.onNotificationPosted(posted("com.tencent.mm", "Li Lei", "Dinner at 7?"))
        idleUntil { watch.notifications.isNotEmpty() }
        // Both posts came before the wait, so a count of one shows the switched-off app's message
        // was dropped.
        assertEquals(1, watch.notifications.size)
        // Only the end of the forwarded text is checked: sender and body joined by "|".
        assertTrue(watch.notifications[0], watch.notifications[0].endsWith("|Li Lei|Dinner at 7?"))
    }

    @Test
    fun callReminderSwitchTurnsIncomingCallsOff() {
        val account = paired(watch, "seta-call@example.com")
        val main = deviceTab(watch)
        // The call switch sits on the device tab itself, not on a separate screen.
        val switch = main.findViewById<CompoundButton>(R.id.scCallRemind)
        // on, as the watch's config says, and it stays on while the watch is connected
        idleUntil { switch.isChecked }
        assertTrue(switch.isChecked)
        tap(switch)
        // Local config keeps the call switch as an int, 0 off and 1 on.
        idleUntil { localConfig(account).remindCall == 0 }
        assertEquals(0, localConfig(account).remindCall)
        assertEquals(0, serverConfig(account).remindCall)
        // The shadow TelephonyManager lets the test set the call state the app listens for.
        val phone = shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager::class.java))
        phone.setCallState(TelephonyManager.CALL_STATE_RINGING, "13800138000")
        // Runs the looper a full second so a forwarded call would have arrived before asserting
        // that none did.
        idleUntil(1000) { false }
        assertEquals(null, watch.call)
        // Back to idle so the next ringing state starts a new call.
        phone.setCallState(TelephonyManager.CALL_STATE_IDLE, null)
        // on again: a ringing phone shows on the watch
        tap(switch)
        idleUntil { localConfig(account).remindCall == 1 }
        phone.setCallState(TelephonyManager.CALL_STATE_RINGING, "13800138000")
        idleUntil { watch.call != null }
        assertTrue(watch.call != null)
        assertEquals(1, serverConfig(account).remindCall)
    }

    @Test
    fun musicControlIsSwitchedOnAtTheWatch() {
        paired(watch, "seta-music@example.com")
        val app = RuntimeEnvironment.getApplication()
        // Notification access is given here too, before the switch is tapped.
        Settings.Secure.putString(app.contentResolver, "enabled_notification_listeners",
            ComponentName(app, NotificationMonitorService::class.java).flattenToString())
        val main = deviceTab(watch)
        tap(main.findViewById(R.id.scMusicSwitch))
        // Waits for the first byte of setting 42 to be 0xAA, the same on mark the drinking
        // reminder sends.
        idleUntil { watch.setting(42)?.get(0) == 0xAA }
        assertEquals(0xAA, watch.setting(42)!![0])
        // The music switch is also kept in SharedPreferences under music_switch, not in the
        // account config.
        assertTrue(SPUtils.getInstance().getBoolean("music_switch"))
    }

    @Test
    fun heartRateAlertsAreTurnedOff() {
        val account = paired(watch, "seta-heart@example.com")
        val main = deviceTab(watch)
        val heart = openFrom(main, R.id.tvHeartRateMonitor)
        // The switch loads as on; waiting for that first makes the tap below turn it off rather
        // than on.
        idleUntil { heart.findViewById<CompoundButton>(R.id.heartRateAlarmSwitch).isChecked }
        tap(heart.findViewById(R.id.heartRateAlarmSwitch))
        heart.findViewById<View>(R.id.tvSave).performClick()
        idleUntil { heart.isFinishing }
        // monitoring on (136); the range command carries both limits switched off
        assertEquals(136, watch.setting(37)!![0])
        // Bytes 10 and 11 of the range command are the two limit flags, both 0 once alerts are
        // off.
        assertEquals(listOf(0, 0), watch.setting(36)!!.subList(10, 12))
        assertEquals(0, localConfig(account).heartRateMonitorConfig.alert)
        assertEquals(0, serverConfig(account).heartRateMonitorConfig.alert)
        val again = openFrom(main, R.id.tvHeartRateMonitor)
        assertFalse(again.findViewById<CompoundButton>(R.id.heartRateAlarmSwitch).isChecked)
    }

    @Test
    fun spo2MonitoringIsSwitchedOff() {
        paired(watch, "seta-spo2@example.com")
        val main = deviceTab(watch)
        val spo2 = openFrom(main, R.id.tvSpo2Monitor)
        val switch = spo2.findViewById<CompoundButton>(R.id.spo2MonitorSwitch)
        // Unlike the heart-rate switch, this one is asserted on at once, without waiting.
        assertTrue(switch.isChecked)
        tap(switch)
        // There is no save button here; the tap alone must reach the watch.
        idleUntil { watch.spo2Monitoring == false }
        assertEquals(false, watch.spo2Monitoring)
        // Finished so the reopened screen is a new instance that reads the stored state.
        spo2.finish()
        assertFalse(openFrom(main, R.id.tvSpo2Monitor).findViewById<CompoundButton>(R.id.spo2MonitorSwitch).isChecked)
    }

    /** A notification [pkg] posts. */
    private fun posted(pkg: String, title: String, text: String): StatusBarNotification {
        val n = Notification.Builder(RuntimeEnvironment.getApplication(), "messages")
            .setContentTitle(title).setContentText(text).setSmallIcon(android.R.drawable.sym_def_app_icon).build()
        // pkg is passed as both package and op package, so the listener sees the notification as
        // coming from that app; id, uid and pid are fixed values.
        return StatusBarNotification(pkg, pkg, 1, null, 10123, 0, n, Process.myUserHandle(), null, System.currentTimeMillis())
    }
}
