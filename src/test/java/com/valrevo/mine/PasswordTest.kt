/*
 * Changes the password on UpdatePasswordActivity, opened from the account settings row, for an
 * account created with a known password. requestCode is shared with DeleteAccountTest: it taps a
 * screen's get-code button and returns the new code once BackendStandIn has recorded it. logsIn
 * posts straight to the login endpoint and treats code 200 as success. The outcome is therefore
 * checked on the server rather than on screen.
 */
package com.valrevo.mine

import android.view.View
import com.renrolin.aqfit.R
import com.valrevo.BackendStandIn
import com.valrevo.appset.AccountSettingsActivity
import com.valrevo.appset.UpdatePasswordActivity
import com.valrevo.freshSession
import com.valrevo.idleUntil
import com.valrevo.loginregist.LoginTestSupport
import com.valrevo.mine.MeScreens.signedIn
import com.valrevo.mine.MeScreens.tapOpens
import com.valrevo.mine.MeScreens.type
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** H4: the password is changed with a code sent to the account; the old one no longer logs in. */
@RunWith(RobolectricTestRunner::class)
class PasswordTest {

    companion object {
        @BeforeClass @JvmStatic fun server() { BackendStandIn.start() }

        fun logsIn(username: String, password: String) =
            (LoginTestSupport.post("api/apiLogin", """{"username":"$username","password":"$password"}""")["code"] as Number).toInt() == 200

        /** The code screen's "Get code": waits for the new code the stand-in sends. */
        fun requestCode(screen: android.app.Activity, button: Int, username: String): String {
            // The code from before the tap is kept so the wait ends only once a different code is
            // recorded. When no code exists yet, lastCode throws and this gives null.
            val before = runCatching { BackendStandIn.lastCode(username) }.getOrNull()
            screen.findViewById<View>(button).performClick()
            idleUntil { runCatching { BackendStandIn.lastCode(username) }.getOrNull() != before }
            return BackendStandIn.lastCode(username)
        }
    }

    @Before
    fun setUp() = freshSession()

    private fun passwordScreen(): UpdatePasswordActivity {
        val account = Robolectric.buildActivity(AccountSettingsActivity::class.java).setup().get()
        return tapOpens(account, R.id.update_password_activity_account_set) as UpdatePasswordActivity
    }

    private fun submit(screen: UpdatePasswordActivity, code: String, password: String) {
        type(screen, R.id.security_code_activity_update_password, code)
        type(screen, R.id.password1_activity_update_password, password)
        // The new password goes into both fields, as the confirmation requires.
        type(screen, R.id.password2_activity_update_password, password)
        screen.findViewById<View>(R.id.submit_acticity_update_password).performClick()
    }

    @Test
    fun newPasswordLogsInAndTheOldOneNoLonger() {
        val user = "me-password@example.com"
        signedIn(user, password = "oldpass1")
        val screen = passwordScreen()
        val code = requestCode(screen, R.id.get_security_activity_updata_password, user)
        submit(screen, code, "newpass2")
        // On success the screen finishes, which is the signal that the change was accepted.
        idleUntil { screen.isFinishing }
        assertTrue(screen.isFinishing)
        assertTrue(logsIn(user, "newpass2"))
        assertFalse(logsIn(user, "oldpass1"))
    }

    @Test
    fun aWrongCodeChangesNothing() {
        val user = "me-wrongcode@example.com"
        signedIn(user, password = "oldpass1")
        val screen = passwordScreen()
        val code = requestCode(screen, R.id.get_security_activity_updata_password, user)
        // Picks a code guaranteed to differ from the one sent: 111111, or 222222 when 111111 was
        // sent.
        val wrong = if (code == "111111") "222222" else "111111"
        assertNotEquals(code, wrong)
        submit(screen, wrong, "newpass2")
        idleUntil { ShadowToast.getTextOfLatestToast() == "Verification code is incorrect or has expired" }
        assertEquals("Verification code is incorrect or has expired", ShadowToast.getTextOfLatestToast())
        // A rejected code leaves the screen open for another try.
        assertFalse(screen.isFinishing)
        // The old password still works and the new one does not, so a wrong code changed nothing
        // on the server.
        assertTrue(logsIn(user, "oldpass1"))
        assertFalse(logsIn(user, "newpass2"))
    }
}
