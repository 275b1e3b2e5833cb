/*
 * Tests the Me tab's way into the profile and the settings hub, and what the hub's rows do. Each
 * test runs against BackendStandIn with a fresh session. The row test checks only the intent each
 * click starts, not the started screens. The logout test pairs an OyWatch first, so that the
 * connection can be seen to drop. The cache test writes a file of known size into the app's cache
 * directory and reads the size label before and after clearing.
 */
package com.valrevo.mine

import android.view.View
import app.usersession.UserSession
import com.renrolin.aqfit.R
import com.valrevo.BackendStandIn
import com.valrevo.appset.AppSetActivity
import com.valrevo.bind.pairedWatch
import com.valrevo.freshSession
import com.valrevo.idleUntil
import com.valrevo.loginregist.LoginTestSupport.awaitStarted
import com.valrevo.loginregist.LoginTestSupport.confirmDialog
import com.valrevo.mine.MeScreens.forgetStarted
import com.valrevo.mine.MeScreens.keepSignedIn
import com.valrevo.mine.MeScreens.meTab
import com.valrevo.mine.MeScreens.signedIn
import com.valrevo.mine.MeScreens.tapOpens
import com.valrevo.mine.MeScreens.text
import com.valrevo.user.profile.ProfileActivity
import com.valrevo.watch.OyWatch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

/** H2: the Me tab leads to the profile and the settings hub; the hub's rows open their screens, clear the cache and log out. */
@RunWith(RobolectricTestRunner::class)
class AppSetTest {

    companion object {
        @BeforeClass @JvmStatic fun server() { BackendStandIn.start() }
    }

    @Before
    fun setUp() = freshSession()

    @Test
    fun meTabOpensTheProfileAndTheSettingsRows() {
        signedIn("me-hub@example.com")
        val main = meTab()
        assertTrue(tapOpens(main, R.id.editAppInfoLayout) is ProfileActivity)
        val settings = tapOpens(main, R.id.tv_setting_more)
        assertTrue(settings is AppSetActivity)
        // forgetStarted first drains intents left by earlier clicks; otherwise awaitStarted could
        // return the previous row's intent instead of this one.
        fun startedBy(id: Int): android.content.Intent {
            forgetStarted(settings)
            settings.findViewById<View>(id).performClick()
            return awaitStarted(settings)
        }
        assertEquals("com.valrevo.appset.AccountSettingsActivity", startedBy(R.id.account_set_app_set).component!!.className)
        val language = startedBy(R.id.language_set_app_set)
        assertEquals("com.valrevo.appset.LanguageSetActivity", language.component!!.className)
        // The "type" extra tells the language screen it was opened from the settings hub.
        assertEquals("set_app", language.getStringExtra("type"))
        assertEquals("com.valrevo.appset.UnitSetActivity", startedBy(R.id.unit_set_app_set).component!!.className)
        assertEquals("com.valrevo.privacysetting.PrivacySettingActivity", startedBy(R.id.tv_privacy_setting).component!!.className)
    }

    @Test
    fun logoutClearsTheSessionDropsTheWatchAndLeadsToLogin() {
        val watch = OyWatch()
        // pairedWatch returns the account the connected watch belongs to; keepSignedIn makes it
        // the current session.
        keepSignedIn(pairedWatch(watch, "me-logout@example.com"))
        assertTrue(watch.connected())
        val settings = Robolectric.buildActivity(AppSetActivity::class.java).setup().get()
        settings.findViewById<View>(R.id.cancel_login_acticity_app_set).performClick()
        // Logout runs only after its confirmation dialog is accepted.
        confirmDialog(settings)
        assertEquals("com.valrevo.loginregist.LoginRegistActivity", awaitStarted(settings).component!!.className)
        assertTrue(settings.isFinishing)
        assertNull(UserSession.getLoginResult())
        // isNullOrEmpty accepts a token cleared either to null or to "".
        assertTrue(UserSession.getAccessToken().isNullOrEmpty())
        // The watch disconnects asynchronously after logout, so its state is polled.
        idleUntil { !watch.connected() }
        assertFalse(watch.connected())
    }

    @Test
    fun clearingTheCacheEmptiesIt() {
        signedIn("me-cache@example.com")
        // 1572864 bytes is 1.5 × 1024 × 1024, which the label shows as "1.50MB": the size is
        // divided by 1024 twice and given two decimals.
        File(RuntimeEnvironment.getApplication().cacheDir, "pictures/p.bin").apply { parentFile!!.mkdirs() }.writeBytes(ByteArray(1572864))
        val settings = Robolectric.buildActivity(AppSetActivity::class.java).setup().get()
        assertEquals("1.50MB", text(settings, R.id.cache))
        settings.findViewById<View>(R.id.cache).performClick()
        // No wait is used, so the cache is cleared and the label updated within the click.
        assertEquals("0.00MB", text(settings, R.id.cache))
    }
}
