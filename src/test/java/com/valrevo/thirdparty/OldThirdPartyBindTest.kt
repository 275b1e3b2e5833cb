/*
 * Walks a Facebook sign-in on the old login screen through to a bound e-mail account. Facebook is
 * prepared before the login screen is built; the Facebook entry in the login dialog is tapped and
 * a login result for the Facebook user is returned. The bind screen then requests a code, takes it
 * from BackendStandIn and registers. The app asks for a contact number before the nickname screen,
 * and both the session and preferences are checked along the way.
 */
package com.valrevo.thirdparty

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.usersession.UserSession
import com.blankj.utilcode.util.SPUtils
import com.renrolin.aqfit.R
import com.valrevo.BackendStandIn
import com.valrevo.idleUntil
import com.valrevo.login.BindAccountAuActivity
import com.valrevo.login.LoginActivity
import com.valrevo.loginregist.LoginTestSupport
import com.valrevo.loginregist.LoginTestSupport.awaitStarted
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A12 (third-party part) and A15: Facebook on the old login screen, then binding it to an e-mail account. */
@RunWith(RobolectricTestRunner::class)
class OldThirdPartyBindTest {

    companion object {
        /**
         * Runs once before any test in the class.
         */
        @BeforeClass @JvmStatic fun server() { BackendStandIn.start() }
    }

    /**
     * Each test starts without a logged-in user or leftover session data.
     */
    @Before
    fun freshSession() = LoginTestSupport.freshSession()

    @Test
    fun facebookUserIsBoundToAnEmailAccountAndLoggedIn() {
        // Facebook is prepared before the login screen is built, which then uses it.
        ThirdPartySupport.hostForFacebook()
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<View>(R.id.thirdPartyLoginActivityLogin).performClick()
        // The Facebook entry sits in the dialog opened by the third-party button.
        login.loginDialog!!.findViewById<View>(R.id.facebook_view_login_activity_pop_dialog).performClick()
        ThirdPartySupport.returnFacebookLogin(login, "fb-old-1")
        // Waits for the activity the login screen starts once the Facebook result is handled.
        val bindIntent = awaitStarted(login)
        assertEquals(BindAccountAuActivity::class.java.name, bindIntent.component!!.className)
        // The platform is remembered in preferences under "source".
        assertEquals("facebook", SPUtils.getInstance().getString("source"))

        val bind = Robolectric.buildActivity(BindAccountAuActivity::class.java, bindIntent).setup().get()
        bind.findViewById<EditText>(R.id.accountActivityBindAccount).setText("old.user@example.com")
        bind.findViewById<EditText>(R.id.passwordActivityBindAccount).setText("secret1")
        // Tapping the code button asks the server to send a code to the entered address.
        bind.findViewById<View>(R.id.securitytCodeActivityBindAccount).performClick()
        // lastCode throws until the server has a code for the address, so the wait runs until it
        // stops throwing.
        idleUntil { runCatching { BackendStandIn.lastCode("old.user@example.com") }.isSuccess }
        // The code button shows a countdown ending in "s" once the request succeeded.
        idleUntil { bind.findViewById<TextView>(R.id.securitytCodeActivityBindAccount).text.endsWith("s") }
        bind.findViewById<EditText>(R.id.securityCodeEditActivityBindAccount).setText(BackendStandIn.lastCode("old.user@example.com"))
        // With account, password and code filled in, this binds the Facebook user to the e-mail
        // account.
        bind.findViewById<View>(R.id.registerActivityBindAccount).performClick()

        // bound; the account has no phone yet, so the contact number screen comes first
        val contact = awaitStarted(bind)
        assertEquals("com.valrevo.contact.BindContactNumberActivity", contact.component!!.className)
        // Result code 4 with a phone_number extra returns the contact number the next screens
        // expect.
        shadowOf(bind).receiveResult(contact, 4, Intent().putExtra("phone_number", "+1-5550100"))
        assertEquals("com.valrevo.persondata.NicknameActivity", awaitStarted(bind).component!!.className)
        // The session now holds the e-mail account and the phone from the contact screen.
        assertEquals("old.user@example.com", UserSession.getLoginResult()!!.username)
        assertEquals("+1-5550100", UserSession.getLoginResult()!!.phone)
        assertTrue(UserSession.getUserId() > 0)
    }
}
