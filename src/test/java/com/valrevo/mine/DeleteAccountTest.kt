/*
 * Deletes an account from CancleAccountActivity, reached from the account settings row. The code
 * is requested through the screen's button with PasswordTest.requestCode, which waits for
 * BackendStandIn to record a new code for the user. The code is typed and submitted. Whether the
 * account still exists is then checked straight on the server with deleteCodeAnswer, whose reply
 * message differs for a deleted and a kept account.
 */
package com.valrevo.mine

import android.view.View
import app.usersession.UserSession
import com.renrolin.aqfit.R
import com.valrevo.BackendStandIn
import com.valrevo.appset.AccountSettingsActivity
import com.valrevo.appset.CancleAccountActivity
import com.valrevo.freshSession
import com.valrevo.idleUntil
import com.valrevo.loginregist.LoginTestSupport
import com.valrevo.loginregist.LoginTestSupport.awaitStarted
import com.valrevo.mine.MeScreens.signedIn
import com.valrevo.mine.MeScreens.tapOpens
import com.valrevo.mine.MeScreens.type
import com.valrevo.mine.PasswordTest.Companion.requestCode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** H5: the account is deleted with a code sent to it; the session is cleared and the login screen opens. */
@RunWith(RobolectricTestRunner::class)
class DeleteAccountTest {

    companion object {
        @BeforeClass @JvmStatic fun server() { BackendStandIn.start() }

        /** What the stand-in answers when a code for deleting [username] is asked for. */
        fun deleteCodeAnswer(username: String) =
            LoginTestSupport.post("api/v2/verifyCode", """{"username":"$username","type":4}""")["message"]
    }

    @Before
    fun setUp() = freshSession()

    private fun deleteScreen(): CancleAccountActivity {
        val account = Robolectric.buildActivity(AccountSettingsActivity::class.java).setup().get()
        return tapOpens(account, R.id.cancel_account_activity_account_set) as CancleAccountActivity
    }

    @Test
    fun accountIsDeletedAndTheSessionCleared() {
        val user = "me-delete@example.com"
        signedIn(user)
        val screen = deleteScreen()
        val code = requestCode(screen, R.id.get_security_code_activity_cancel_account_activity, user)
        type(screen, R.id.security_code_activity_register, code)
        screen.findViewById<View>(R.id.register_acticity_account_set).performClick()
        assertEquals("com.valrevo.loginregist.LoginRegistActivity", awaitStarted(screen).component!!.className)
        assertNull(UserSession.getLoginResult())
        // The session's token is cleared to an empty string, not null.
        assertEquals("", UserSession.getAccessToken())
        assertEquals("This account is not registered", deleteCodeAnswer(user))
    }

    @Test
    fun aWrongCodeKeepsTheAccount() {
        val user = "me-keep@example.com"
        signedIn(user)
        val screen = deleteScreen()
        val code = requestCode(screen, R.id.get_security_code_activity_cancel_account_activity, user)
        // The typed code always differs from the real one: 111111, or 222222 when 111111 happens
        // to be the code sent.
        type(screen, R.id.security_code_activity_register, if (code == "111111") "222222" else "111111")
        screen.findViewById<View>(R.id.register_acticity_account_set).performClick()
        // The rejection only appears as a toast, so the test polls for that text.
        idleUntil { ShadowToast.getTextOfLatestToast() == "Verification code is incorrect or has expired" }
        assertEquals("Verification code is incorrect or has expired", ShadowToast.getTextOfLatestToast())
        // The session is kept, so the user stays signed in after a wrong code.
        assertFalse(UserSession.getLoginResult() == null)
        assertEquals("Verification code sent", deleteCodeAnswer(user))
    }
}
