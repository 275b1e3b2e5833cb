package com.valrevo.settings

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renrolin.aqfit.R
import com.valrevo.BackendStandIn
import com.valrevo.freshSession
import com.valrevo.idleUntil
import com.valrevo.settings.SetaSupport.deviceTab
import com.valrevo.settings.SetaSupport.localConfig
import com.valrevo.settings.SetaSupport.openFrom
import com.valrevo.settings.SetaSupport.paired
import com.valrevo.settings.SetaSupport.serverConfig
import com.valrevo.settings.SetaSupport.setting
import com.valrevo.settings.SetaSupport.startedNothing
import com.valrevo.settings.SetaSupport.tap
import com.valrevo.settings.SetaSupport.toast
import com.valrevo.visibleTexts
import com.valrevo.watch.OyWatch
import com.valrevo.watch.Watches
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The rules the watch settings rest on: alarm slots, time ranges, no watch, cloud storage off. */
@RunWith(RobolectricTestRunner::class)
class WatchSettingsRulesTest {

    companion object {
        @BeforeClass @JvmStatic fun server() { BackendStandIn.start() }
    }

    private val watch = OyWatch()

    @Before
    fun setUp() = freshSession()

    @Test
    fun alarmsAreListedInSlotOrderAndNoneIsAddedWhenEverySlotIsUsed() {
        // With both slots filled below, the add button must be refused.
        watch.alarmSlots = 2
        // Slot 1 is filled before slot 0, so the list's order can only come from slot order. The
        // hour and minute bytes, 8, 0 and 6, 30, are what the list must show as 08:00 and 06:30.
        watch.alarms[1] = byteArrayOf(1, 0x55, 0, 8, 0, 0x01, 0, 0, 0, 0, 0, 0, 0)
        watch.alarms[0] = byteArrayOf(0, 0x55, 0, 6, 30, 0x7f, 0, 0, 0, 0, 0, 0, 0)
        paired(watch, "seta-slots@example.com")
        val list = openFrom(deviceTab(watch), R.id.tvAlarmRemind)
        val rows = list.findViewById<RecyclerView>(R.id.rvAlarms)
        // A measure spec of 0 is UNSPECIFIED; measuring and laying out makes the RecyclerView
        // create its row views.
        idleUntil { rows.measure(0, 0); rows.layout(0, 0, 1080, 1920); rows.childCount == 2 }
        val times = visibleTexts(rows).filter { it.matches(Regex("\\d\\d:\\d\\d")) }
        assertEquals(listOf("06:30", "08:00"), times)
        // Clears earlier starts so startedNothing only sees what the add tap starts.
        SetaSupport.drainStarted(list)
        list.findViewById<View>(R.id.tvAddAlarm).performClick()
        idleUntil(500) { false }
        assertTrue(startedNothing(list))
        // The refusal message is formatted with the slot count, 2.
        assertEquals(list.getString(R.string.toast_device_cannot_add_alarm).format(2), toast())
    }

    @Test
    fun aSedentaryRangeAcrossMidnightIsRefused() {
        paired(watch, "seta-night@example.com")
        val sedentary = openFrom(deviceTab(watch), R.id.tvSedentaryRemind)
        tap(sedentary.findViewById(R.id.switchSedentary))
        SetaSupport.pickTime(sedentary, sedentary.findViewById(R.id.clOneTime), 22, 0)
        // The end, 06:00, comes before the start, 22:00, which the save must reject.
        SetaSupport.pickTime(sedentary, sedentary.findViewById(R.id.clTwoTime), 6, 0)
        assertEquals("22:00", sedentary.findViewById<TextView>(R.id.tvStartTime).text.toString())
        // A snapshot of sedentary command 32, so the test can prove the refused save wrote
        // nothing.
        val before = watch.setting(32)
        sedentary.findViewById<View>(R.id.tvSave).performClick()
        idleUntil(1000) { false }
        assertEquals(sedentary.getString(R.string.start_time_must_before_stop_time), toast())
        assertFalse(sedentary.isFinishing)
        assertEquals(before, watch.setting(32))
    }

    @Test
    fun settingsRefuseToOpenWithNoWatchConnected() {
        paired(watch, "seta-gone@example.com")
        val main = deviceTab(watch)
        // the watch goes out of range
        Watches.remove(watch)
        watch.dropConnections()
        val state = main.findViewById<TextView>(R.id.tvConnectState)
        // Waits until the tab stops showing the connected text, so the row taps meet the
        // disconnected state.
        idleUntil { !state.text.startsWith(main.getString(R.string.user_format_connected)) }
        SetaSupport.drainStarted(main)
        for (row in listOf(R.id.tvDrinkingRemind, R.id.tvHeartRateMonitor, R.id.tvSpo2Monitor)) {
            main.findViewById<View>(row).performClick()
            // The toast is read right after each tap, so every row must refuse synchronously.
            assertEquals(main.getString(R.string.user_toast_not_connected), toast())
        }
        idleUntil(300) { false }
        assertTrue(startedNothing(main))
    }

    @Test
    fun withCloudStorageOffASettingStaysOffTheBackend() {
        val account = paired(watch, "seta-local@example.com", cloud = false)
        val drinking = openFrom(deviceTab(watch), R.id.tvDrinkingRemind)
        tap(drinking.findViewById(R.id.btnDrinkingEnable))
        drinking.findViewById<View>(R.id.btnSave).performClick()
        idleUntil { drinking.isFinishing }
        // The watch and Room both get the change, while the backend's config has no drinking
        // entry.
        assertEquals(0xAA, watch.setting(96)!![0])
        assertEquals(1, localConfig(account).remindDrinking.on)
        assertNull(serverConfig(account).remindDrinking)
    }
}
