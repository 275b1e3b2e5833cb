/*
 * Drives the first-run path under Robolectric: the launcher intent, the intro screen, and the
 * launch screen's privacy dialog with both of its answers. Each test starts from preferences
 * cleared in freshPreferences. It builds activities with Robolectric.buildActivity, taps views by
 * id and reads the next started activity from the shadow, which hands out each started intent only
 * once. Remembered choices are checked both in SPUtils and by launching a second instance that
 * must skip the step. The decline test swaps in a SecurityManager so the app's exit request is
 * caught instead of ending the test JVM.
 */
package com.valrevo.login

import android.app.Activity
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.date.PrefKeys
import com.blankj.utilcode.util.SPUtils
import com.renrolin.aqfit.R
import com.valrevo.idleUntil
import com.valrevo.login.view.LaunchDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A1, A2: from the launcher through the intro to the privacy dialog and on to login. */
@RunWith(RobolectricTestRunner::class)
class StartFlowTest {

    /**
     * A getter, so each use reads the application Robolectric made for the running test rather
     * than one kept from an earlier test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /** SPUtils keeps its preferences in a static cache that outlives each test's application. */
    @Before
    fun freshPreferences() = SPUtils.getInstance().clear()

    /**
     * Null until the launch screen has added its LaunchDialog; if several are attached, the first
     * one is returned.
     */
    private fun launchDialog(activity: FragmentActivity): LaunchDialog? =
        activity.supportFragmentManager.fragments.filterIsInstance<LaunchDialog>().firstOrNull()

    /**
     * Each call consumes one queued intent, so a second call sees the next start or null.
     */
    private fun nextStarted(activity: Activity): String? =
        shadowOf(activity).nextStartedActivity?.component?.className

    @Test
    fun launcherOpensTheIntro() {
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(GuideActivity::class.java.name, launch.component!!.className)
        val guide = Robolectric.buildActivity(GuideActivity::class.java, launch).setup().get()
        assertFalse(guide.isFinishing)
        assertEquals(View.VISIBLE, guide.findViewById<View>(R.id.experienceActivityGuide).visibility)
    }

    @Test
    fun introButtonOpensTheLaunchScreenAndIsRemembered() {
        val guide = Robolectric.buildActivity(GuideActivity::class.java).setup().get()
        guide.findViewById<View>(R.id.experienceActivityGuide).performClick()
        assertEquals(LauchActivity::class.java.name, nextStarted(guide))
        assertTrue(SPUtils.getInstance().getBoolean(PrefKeys.guideShownKey()))
        // the next start skips the intro
        val again = Robolectric.buildActivity(GuideActivity::class.java).setup().get()
        assertEquals(LauchActivity::class.java.name, nextStarted(again))
        assertTrue(again.isFinishing)
    }

    @Test
    fun agreeingReachesLoginAndIsRemembered() {
        val first = Robolectric.buildActivity(LauchActivity::class.java).setup().get()
        // The dialog fragment's Dialog appears on a later pass of the main looper, so the test
        // idles until it exists before tapping.
        idleUntil { launchDialog(first)?.dialog != null }
        val dialog = launchDialog(first)!!.dialog!!
        dialog.findViewById<View>(R.id.tvPositive).performClick()
        // Runs what the tap posted to the main looper, so the navigation has happened before it is
        // checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("com.valrevo.loginregist.LoginRegistActivity", nextStarted(first))
        assertTrue(SPUtils.getInstance().getBoolean(PrefKeys.privacyAcceptedKey()))

        val second = Robolectric.buildActivity(LauchActivity::class.java).setup().get()
        var next: String? = null
        // With the agreement stored, the second launch moves on by itself, but the start can come
        // after queued work, so it is polled.
        idleUntil { next = nextStarted(second); next != null }
        assertEquals("com.valrevo.loginregist.LoginRegistActivity", next)
        assertNull(launchDialog(second))
    }

    @Test
    fun decliningLogsOutAndExits() {
        SPUtils.getInstance().put("username", "someone")
        val activity = Robolectric.buildActivity(LauchActivity::class.java).setup().get()
        idleUntil { launchDialog(activity)?.dialog != null }
        val negative = launchDialog(activity)!!.dialog!!.findViewById<View>(R.id.tvNegative)
        var exitStatus: Int? = null
        val previous = System.getSecurityManager()
        // Turns System.exit into a SecurityException that records the status; checkPermission
        // allows everything so this manager can later be replaced.
        System.setSecurityManager(object : SecurityManager() {
            override fun checkPermission(perm: java.security.Permission?) {}
            override fun checkExit(status: Int) {
                exitStatus = status
                throw SecurityException("exit")
            }
        })
        try {
            negative.performClick()
        } catch (e: SecurityException) {
            // the app asked the process to end
        } finally {
            // Restored in finally so the catching manager never outlives this test, whatever the
            // click threw.
            System.setSecurityManager(previous)
        }
        assertNotNull(exitStatus)
        assertFalse(SPUtils.getInstance().contains("username"))
        assertFalse(SPUtils.getInstance().getBoolean(PrefKeys.privacyAcceptedKey()))
    }
}
