/*
 * Runs Google and Facebook sign-in on the new login screen in the United States region. For
 * Google, the test returns a sign-in result carrying an ID token for a subject and follows the
 * bind screen, the code screen and the contact number screen. It then signs in again with the same
 * subject and expects the same user without binding. For Facebook, it only checks that the bind
 * screen receives the source and a uuid. Started activities left from the platform's own sign-in
 * screen are forgotten so awaitStarted sees the app's next screen.
 */
package com.valrevo.thirdparty

import android.view.View
import android.widget.EditText
import app.usersession.UserSession
import com.renrolin.aqfit.R
import com.valrevo.BackendStandIn
import com.valrevo.idleUntil
import com.valrevo.loginregist.BindAccountV2Activity
import com.valrevo.loginregist.InputVerifyCodeActivity
import com.valrevo.loginregist.LoginRegistActivity
import com.valrevo.loginregist.LoginTestSupport
import com.valrevo.loginregist.LoginTestSupport.awaitStarted
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** A11: Google / Facebook sign-in on the login screen, binding to an account, signing in again. */
@RunWith(RobolectricTestRunner::class)
class ThirdPartyLoginTest {

    /**
     * Runs once for the class; CONTACT names the contact screen by class name as a string.
     */
    companion object {
        @BeforeClass @JvmStatic fun server() { BackendStandIn.start() }
        const val CONTACT = "com.valrevo.contact.BindContactNumberActivity"
    }

    @Before
    fun freshSession() {
        LoginTestSupport.freshSession()
        // The region decides which third-party entries and flows the login screen offers; each
        // test uses the United States.
        LoginTestSupport.useRegion(LoginTestSupport.unitedStates)
    }

    /**
     * Each call builds a new login screen through its full lifecycle.
     */
    private fun openLogin() = Robolectric.buildActivity(LoginRegistActivity::class.java).setup().get()

    @Test
    fun googleAccountIsBoundToAnEmailThenSignsInDirectly() {
        val login = openLogin()
        // The privacy agreement is ticked first, before any third-party entry is tapped.
        login.findViewById<View>(R.id.llAgreePrivacy).performClick()
        ThirdPartySupport.tapThirdPartyEntry(login, 1) // "google": the phone has Play services, Google's sign-in screen opens
        // Google's own sign-in screen is started first; its intent is forgotten next, so
        // awaitStarted below finds the bind screen instead.
        assertNotNull(LoginTestSupport.nextStarted(login))
        ThirdPartySupport.forgetStarted(login)
        // The returned sign-in carries an ID token for subject google-sub-1, which identifies the
        // Google user to the server.
        ThirdPartySupport.returnGoogleSignIn(login, "g.user@gmail.com", ThirdPartySupport.googleIdToken("google-sub-1"))
        val bindIntent = awaitStarted(login)
        assertEquals(BindAccountV2Activity::class.java.name, bindIntent.component!!.className)
        // The bind screen learns which platform it binds through the "source" extra.
        assertEquals("google", bindIntent.getStringExtra("source"))

        val bind = Robolectric.buildActivity(BindAccountV2Activity::class.java, bindIntent).setup().get()
        bind.findViewById<EditText>(R.id.etAccount).setText("bound.user@example.com")
        bind.findViewById<View>(R.id.btnNext).performClick()
        // The next button starts the code screen, which sends a code to the entered address.
        val codeIntent = awaitStarted(bind)
        assertEquals(InputVerifyCodeActivity::class.java.name, codeIntent.component!!.className)
        val input = Robolectric.buildActivity(InputVerifyCodeActivity::class.java, codeIntent).setup().get()
        // lastCode throws until a code for the address exists, so the wait runs until it succeeds.
        idleUntil { runCatching { BackendStandIn.lastCode("bound.user@example.com") }.isSuccess }
        // Entering the code alone finishes the binding; no button is pressed.
        input.findViewById<EditText>(R.id.etVerifyCode).setText(BackendStandIn.lastCode("bound.user@example.com"))
        // bound and logged in; a new e-mail account is asked for a contact number first
        assertEquals(CONTACT, awaitStarted(input).component!!.className)
        // A positive user id marks a completed login.
        val userId = UserSession.getUserId()
        assertTrue(userId > 0)
        assertEquals("bound.user@example.com", UserSession.getLoginResult()!!.username)

        // the stand-in kept the Google identity: the next Google sign-in needs no binding
        freshSession()
        val again = openLogin()
        // Anything the earlier screens started is forgotten so awaitStarted below sees only this
        // login's next screen.
        ThirdPartySupport.forgetStarted(again)
        ThirdPartySupport.returnGoogleSignIn(again, "g.user@gmail.com", ThirdPartySupport.googleIdToken("google-sub-1"))
        // The same subject signs in directly: no bind screen, straight to the contact number
        // screen.
        assertEquals(CONTACT, awaitStarted(again).component!!.className)
        // The same user id as the first time, so the Google identity was kept on the first
        // binding.
        assertEquals(userId, UserSession.getUserId())
        assertTrue(UserSession.getAccessToken().isNotEmpty())
    }

    @Test
    fun facebookEntryHandsTheFacebookUserToTheServer() {
        // Facebook is prepared before the login screen is built.
        ThirdPartySupport.hostForFacebook()
        val login = openLogin()
        login.findViewById<View>(R.id.llAgreePrivacy).performClick()
        ThirdPartySupport.tapThirdPartyEntry(login, 0) // "Facebook"
        // Returns a Facebook login for user fb-user-1 to the screen.
        ThirdPartySupport.returnFacebookLogin(login, "fb-user-1")
        val bindIntent = awaitStarted(login)
        assertEquals(BindAccountV2Activity::class.java.name, bindIntent.component!!.className)
        assertEquals("facebook", bindIntent.getStringExtra("source"))
        // A non-empty uuid extra carries the Facebook user on to the server.
        assertTrue(bindIntent.getStringExtra("uuid")!!.isNotEmpty())
    }
}
