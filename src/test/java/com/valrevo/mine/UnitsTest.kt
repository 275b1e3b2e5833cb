/*
 * Checks the app's unit settings screen, which is reached from AppSetActivity. One test switches
 * the unit system from imperial to metric with the wheel dialog. It then checks the session value,
 * the screen's label and tip, and the success toast. The other test checks that the
 * temperature-unit row refuses to open, with a toast, when no watch is bound. Each test signs in
 * on a fresh session against the backend started once by BackendStandIn.
 */
package com.valrevo.mine

import android.content.Intent
import android.view.View
import app.usersession.UserSession
import com.renrolin.aqfit.R
import com.valrevo.BackendStandIn
import com.valrevo.appset.AppSetActivity
import com.valrevo.appset.UnitSetActivity
import com.valrevo.freshSession
import com.valrevo.idleUntil
import com.valrevo.main.MainActivity
import com.valrevo.main.dashboardTexts
import com.valrevo.main.grantStartPermissions
import com.valrevo.mine.MeScreens.dragUnitDialog
import com.valrevo.mine.MeScreens.signedIn
import com.valrevo.mine.MeScreens.tapOpens
import com.valrevo.mine.MeScreens.text
import com.valrevo.state.DashboardTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.util.Calendar

/** H7: the unit system is switched on the units screen and the dashboard shows distances in it. */
@RunWith(RobolectricTestRunner::class)
class UnitsTest {

    companion object {
        @BeforeClass @JvmStatic fun server() { BackendStandIn.start() }
    }

    @Before
    fun setUp() = freshSession()

    /**
     * Opens the app settings screen, then taps its units row, and returns the screen that the tap
     * started.
     */
    private fun unitsScreen(): UnitSetActivity {
        val settings = Robolectric.buildActivity(AppSetActivity::class.java).setup().get()
        return tapOpens(settings, R.id.unit_set_app_set) as UnitSetActivity
    }

    @Test
    fun metricUnitsAreKeptAndShown() {
        signedIn("me-units@example.com")
        val screen = unitsScreen()
        // a new account starts with imperial units
        assertEquals(screen.getString(R.string.unit_set_imperial), text(screen, R.id.unit_activity_unit_set))
        screen.findViewById<View>(R.id.unitframe_activity_unit_set).performClick()
        // Drags the unit wheel down one row, from imperial to metric, and confirms the choice.
        dragUnitDialog(-1)
        // The session's unit is 0 for metric; a new account starts with imperial units.
        idleUntil { UserSession.getLoginResult()?.unit == 0 }
        assertEquals(0, UserSession.getLoginResult()?.unit)
        assertEquals(screen.getString(R.string.unit_set_metric), text(screen, R.id.unit_activity_unit_set))
        assertEquals(screen.getString(R.string.unit_set_metric_tip), text(screen, R.id.unitSetTipTxt))
        assertEquals(screen.getString(R.string.toast_set_success), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun theTemperatureUnitNeedsABoundWatch() {
        signedIn("me-temp@example.com")
        val screen = unitsScreen()
        // Remembers the latest dialog from before the tap. After the tap, the same object must
        // still be the latest one, which shows the temperature row opened no unit dialog.
        val dialogBefore = ShadowDialog.getLatestDialog()
        screen.findViewById<View>(R.id.weatherframe_activity_unit_set).performClick()
        assertEquals(screen.getString(R.string.not_device), ShadowToast.getTextOfLatestToast())
        assertTrue(ShadowDialog.getLatestDialog() === dialogBefore)
    }
}
