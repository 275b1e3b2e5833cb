/*
 * Runs one Robolectric check of the main screen for a guest. enterAsGuest clicks through the login
 * screen and returns the intent it starts. Permissions are granted before MainActivity is built
 * from that intent, so startup asks nothing. After each tab click the test reads the tag of the
 * visible non-dialog fragment. BackendStandIn is started once for the class, and preferences are
 * cleared before each test so saved state from other tests cannot leak in.
 */
package com.valrevo.main

import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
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

/** Main screen: after guest entry it binds the device service, its four tabs each show their own screen; back twice exits. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    companion object {
        @BeforeClass @JvmStatic fun server() { BackendStandIn.start() }
    }

    @Before
    fun freshPreferences() = SPUtils.getInstance().clear()

    @Test
    fun guestOpensMainAndSwitchesTabs() {
        val intent = enterAsGuest()
        grantStartPermissions()
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        // The condition is never true, so the wait runs its whole two seconds and lets startup
        // work settle.
        idleUntil(2000) { false }
        // single() throws on zero or several matches, so each check also proves the previous tab's
        // fragment was hidden.
        fun shown(): Fragment = main.supportFragmentManager.fragments.single { it.isVisible && it !is DialogFragment }
        assertEquals("state", shown().tag)
        // the device service MainActivity binds at start is created and connected, as Android does
        assertTrue(com.valrevo.manager.DeviceManager.getInstance(main).isServiceBound())
        assertTrue(main.findViewById<View>(R.id.rv_remaining_body).isShown)
        main.findViewById<View>(R.id.sportRb).performClick()
        idleUntil(1000) { false }
        assertEquals("sport", shown().tag)
        assertTrue(main.findViewById<View>(R.id.sport_view_pager).isShown)
        main.findViewById<View>(R.id.deviceRb).performClick()
        idleUntil(1000) { false }
        assertEquals("device", shown().tag)
        main.findViewById<View>(R.id.mineRb).performClick()
        idleUntil(1000) { false }
        assertEquals("mine", shown().tag)
        assertTrue(main.findViewById<View>(R.id.tv_setting_more).isShown)
        // The first back press must leave the activity running; only the second finishes it.
        main.onBackPressed()
        assertTrue(!main.isFinishing)
        main.onBackPressed()
        assertTrue(main.isFinishing)
    }
}
