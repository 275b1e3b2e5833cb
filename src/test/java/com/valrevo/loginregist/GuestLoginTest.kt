/*
 * Starts from empty preferences and a running BackendStandIn, taps the visitor entry on the login
 * screen, and polls until the main screen is started. It then checks that UserSession holds the
 * visitor login type and a non-empty token.
 */
package com.valrevo.loginregist

import android.view.View
import app.usersession.UserSession
import com.blankj.utilcode.util.SPUtils
import com.renrolin.aqfit.R
import com.valrevo.BackendStandIn
import com.valrevo.idleUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A6: continue as a guest with a visitor token from the server, then the main screen. */
@RunWith(RobolectricTestRunner::class)
class GuestLoginTest {

    companion object {
        @BeforeClass @JvmStatic fun server() { BackendStandIn.start() }
    }

    @Before
    fun freshPreferences() = SPUtils.getInstance().clear()

    @Test
    fun guestEntryGetsAVisitorTokenAndOpensMain() {
        val activity = Robolectric.buildActivity(LoginRegistActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.tvVisitor).performClick()
        var next: String? = null
        // Every poll pops one started intent, so starts of other screens are passed over until one
        // ending in MainActivity appears.
        idleUntil { next = shadowOf(activity).nextStartedActivity?.component?.className; next?.endsWith("MainActivity") == true }
        assertEquals("com.valrevo.main.MainActivity", next)
        assertEquals("visitor", UserSession.getLoginType())
        assertTrue(UserSession.getAccessToken().isNotEmpty())
    }
}
