/*
 * Checks the limits the watch's more-settings screens enforce before anything reaches the paired
 * OyWatch. Do-not-disturb hours are refused unless they cross midnight, and raise-to-wake hours
 * are refused if they do; in both cases the watch setting is left as it was. The chosen weather
 * temperature unit must appear on the watch, in the local config and on the server. Every
 * more-settings row refuses to open, with a not-connected toast, when no watch is paired. A local
 * dragUnitDialog simulates the finger drag on the unit wheel, because the PickView picks a row by
 * touch movement.
 */
package com.valrevo.moresettings

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import com.renrolin.aqfit.R
import com.valrevo.BackendStandIn
import com.valrevo.device.notdisturb.NotDisturbActivity
import com.valrevo.device.raisewrist.RaiseWristActivity
import com.valrevo.device.weather.WeatherActivity
import com.valrevo.freshSession
import com.valrevo.idleUntil
import com.valrevo.loginregist.LoginTestSupport
import com.valrevo.moresettings.MoreSupport.localConfig
import com.valrevo.moresettings.MoreSupport.moreSettings
import com.valrevo.moresettings.MoreSupport.openFrom
import com.valrevo.moresettings.MoreSupport.paired
import com.valrevo.moresettings.MoreSupport.pickTime
import com.valrevo.moresettings.MoreSupport.serverConfig
import com.valrevo.moresettings.MoreSupport.setting
import com.valrevo.moresettings.MoreSupport.toast
import com.valrevo.moresettings.MoreSupport.waitFor
import com.valrevo.persondata.view.PickView
import com.valrevo.watch.OyWatch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** The rules the more settings rest on: time ranges, the weather unit, and screens without a connected watch. */
@RunWith(RobolectricTestRunner::class)
class MoreSettingsRulesTest {

    companion object {
        @BeforeClass @JvmStatic fun server() { BackendStandIn.start() }
    }

    /**
     * JUnit creates a new test-class instance for each test, so each test gets its own watch.
     */
    private val watch = OyWatch()

    @Before
    fun setUp() {
        freshSession()
    }

    @Test
    fun doNotDisturbMustCrossMidnightAndRaiseToWakeMustNot() {
        paired(watch, "rules-ranges@example.com")
        // Saves the watch's do-not-disturb setting (41) before the attempt, so the test can show
        // afterwards that a refused save left it unchanged.
        val dndBefore = watch.setting(41)
        val dnd = openFrom(moreSettings(), R.id.tv_not_disturb) as NotDisturbActivity
        waitFor { dnd.viewBinding.startTime.text.isNotEmpty() }
        pickTime(dnd, dnd.viewBinding.llStartTime, 9, 0)
        pickTime(dnd, dnd.viewBinding.llStopTime, 17, 0)
        dnd.viewBinding.tvSave.performClick()
        // Uses a condition that never holds, so the only purpose here is to let the save tap's
        // queued work run before the toast is read.
        idleUntil(500) { false }
        assertEquals(dnd.getString(R.string.start_time_must_after_stop_time), toast())
        assertFalse(dnd.isFinishing)
        assertEquals(dndBefore, watch.setting(41))

        // Setting 40 holds raise-to-wake; 23:00 to 06:00 crosses midnight, which raise-to-wake
        // refuses.
        val raiseBefore = watch.setting(40)
        val raise = openFrom(moreSettings(), R.id.tv_raise_wrist) as RaiseWristActivity
        waitFor { raise.viewBinding.tvStartTime.text.isNotEmpty() }
        pickTime(raise, raise.viewBinding.llStartTime, 23, 0)
        pickTime(raise, raise.viewBinding.llStopTime, 6, 0)
        raise.viewBinding.tvSave.performClick()
        idleUntil(500) { false }
        assertEquals(raise.getString(R.string.start_time_must_before_stop_time), toast())
        assertFalse(raise.isFinishing)
        assertEquals(raiseBefore, watch.setting(40))
    }

    @Test
    fun theTemperatureUnitPickedBecomesTheWatchsUnit() {
        val account = paired(watch, "rules-unit@example.com")
        val weather = openFrom(moreSettings(), R.id.tv_weather) as WeatherActivity
        val unit = weather.viewBinding.unitSetText
        val celsius = weather.getString(R.string.unit_set_degree)
        val fahrenheit = weather.getString(R.string.unit_set_fahrenhei)
        // down one row to Celsius, then up one row to Fahrenheit; the watch's unit byte: 1 Celsius, 2 Fahrenheit
        for ((rows, text, value) in listOf(Triple(-1, celsius, 0), Triple(1, fahrenheit, 1))) {
            idleUntil(600) { false } // a second tap within half a second is taken as a double tap
            weather.viewBinding.weatherframeActivityUnitSet.performClick()
            idleUntil(300) { false }
            dragUnitDialog(rows)
            waitFor { unit.text.toString() == text }
            // The watch's unit byte is one more than the stored unit value: Celsius is 0 in the
            // configs and 1 on the watch, Fahrenheit is 1 and 2. The test waits until both the
            // watch and the local config agree before asserting.
            waitFor { watch.setting(17)?.get(2) == value + 1 && localConfig(account).weatherConfig?.unit == value }
            assertEquals(value + 1, watch.setting(17)!![2])
            assertEquals(value, localConfig(account).weatherConfig.unit)
            assertEquals(value, serverConfig(account).weatherConfig.unit)
        }
        // Reopening the screen shows the last choice, Fahrenheit, is read back from the stored
        // config.
        val again = openFrom(moreSettings(), R.id.tv_weather) as WeatherActivity
        assertEquals(fahrenheit, again.viewBinding.unitSetText.text.toString())
    }

    @Test
    fun withoutAConnectedWatchTheSettingsRefuse() {
        // This account is created and signed in, but no watch is paired, so every row should meet
        // the not-connected check.
        LoginTestSupport.signIn(LoginTestSupport.createAccount("rules-nowatch@example.com", LoginTestSupport.china))
        val more = moreSettings()
        for (row in listOf(R.id.tv_weather, R.id.tv_not_disturb, R.id.tv_raise_wrist, R.id.tv_remote_picture, R.id.tv_set_language, R.id.tv_about_device)) {
            more.findViewById<View>(row).performClick()
            idleUntil(100) { false }
            assertEquals(more.getString(R.string.user_toast_not_connected), toast())
            // No activity may start from any of the six rows.
            assertNull(shadowOf(more).nextStartedActivity)
        }
    }

    /** The unit dialog (a plain Dialog with a PickView): drags its wheel [rows] rows up, then taps Done. */
    private fun dragUnitDialog(rows: Int) {
        val dialog = ShadowDialog.getLatestDialog()
        val picker = dialog.findViewById<PickView>(R.id.pickView_unit_set)
        // A picker that has never been laid out has a height of 0. That would make each row 0 px,
        // and the drag would move nothing, so the picker is given a 540 x 300 size first.
        if (picker.height == 0) {
            picker.measure(View.MeasureSpec.makeMeasureSpec(540, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY))
            picker.layout(0, 0, 540, 300)
        }
        // The drag distance is a fifth of the picker's height per row: with 300 px, one row is 60
        // px, and rows = -1 gives -60.
        val row = picker.height / 5f * rows
        val down = SystemClock.uptimeMillis()
        fun touch(action: Int, dy: Float, at: Long) =
            MotionEvent.obtain(down, down + at, action, picker.width / 2f, picker.height / 2f - dy, 0).also { picker.dispatchTouchEvent(it); it.recycle() }
        touch(MotionEvent.ACTION_DOWN, 0f, 0)
        // The move goes in two steps, half a row at 100 ms and a full row at 200 ms, before the
        // finger lifts at 300 ms.
        touch(MotionEvent.ACTION_MOVE, row / 2, 100)
        touch(MotionEvent.ACTION_MOVE, row, 200)
        touch(MotionEvent.ACTION_UP, row, 300)
        // Lets the wheel settle on its row for 500 ms before Done reads the selection.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        dialog.findViewById<View>(R.id.done_view_activity_area_set_dialog).performClick()
    }
}
