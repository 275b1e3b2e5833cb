/*
 * Checks the refusals third-party sign-in enforces on the login screen: an unknown platform, a
 * Google sign-in without an ID token, and an e-mail account already bound to another Google user.
 * Each refusal is observed as a toast with no screen started, and where a login could have
 * happened, the access token is checked to be empty. bindGoogleUser runs the whole bind flow for
 * one Google subject and e-mail and returns the code screen with the code entered, so the last
 * test can bind two subjects to one address. Every test starts from a fresh session in the United
 * States region.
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
import com.valrevo.loginregist.LoginTestSupport.nextStarted
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** The rules third-party sign-in rests on: known platforms only, a usable token, one binding per platform. */
@RunWith(RobolectricTestRunner::class)
class ThirdPartyRulesTest {

    companion object {
        @BeforeClass @JvmStatic fun server() { BackendStandIn.start() }
    }

    @Before
    fun freshSession() {
        LoginTestSupport.freshSession()
        LoginTestSupport.useRegion(LoginTestSupport.unitedStates)
    }

    private fun openLogin() = Robolectric.buildActivity(LoginRegistActivity::class.java).setup().get()

    /**
     * Polls until the latest toast has exactly this text.
     */
    private fun awaitToast(text: String) = idleUntil { ShadowToast.getTextOfLatestToast() == text }

    @Test
    fun unknownPlatformIsRefused() {
        val login = openLogin()
        // Called on the view model directly, since no entry on the screen offers an unknown
        // platform like "twitter".
        login.viewModel!!.thirdPartyLogin(mapOf("accessToken" to "token-1"), "twitter")
        awaitToast("Unsupported third-party platform: twitter")
        assertEquals("Unsupported third-party platform: twitter", ShadowToast.getTextOfLatestToast())
        // A refused platform starts no screen.
        assertNull(nextStarted(login))
    }

    @Test
    fun googleSignInWithoutAnIdTokenIsRefused() {
        val login = openLogin()
        // A null token stands for a Google sign-in that returned no ID token.
        ThirdPartySupport.returnGoogleSignIn(login, "no.token@gmail.com", null)
        awaitToast("Third-party authorization failed, please sign in again")
        assertEquals("Third-party authorization failed, please sign in again", ShadowToast.getTextOfLatestToast())
        assertNull(nextStarted(login))
        // No access token was stored, so no login happened.
        assertEquals("", UserSession.getAccessToken())
    }

    /** Binds the Google user [subject] to [email] through the bind and code screens; returns the code screen. */
    private fun bindGoogleUser(subject: String, email: String): InputVerifyCodeActivity {
        // A code left from an earlier binding to the same address is noted, so the wait below
        // needs a new one; null when none exists yet.
        val earlierCode = runCatching { BackendStandIn.lastCode(email) }.getOrNull()
        val login = openLogin()
        ThirdPartySupport.returnGoogleSignIn(login, "$subject@gmail.com", ThirdPartySupport.googleIdToken(subject))
        // awaitStarted supplies the bind screen's intent, from which the screen is built.
        val bind = Robolectric.buildActivity(BindAccountV2Activity::class.java, awaitStarted(login)).setup().get()
        bind.findViewById<EditText>(R.id.etAccount).setText(email)
        bind.findViewById<View>(R.id.btnNext).performClick()
        val input = Robolectric.buildActivity(InputVerifyCodeActivity::class.java, awaitStarted(bind)).setup().get()
        // Waits until lastCode succeeds and returns a code other than the earlier one.
        idleUntil { runCatching { BackendStandIn.lastCode(email) }.getOrNull().let { it != null && it != earlierCode } }
        input.findViewById<EditText>(R.id.etVerifyCode).setText(BackendStandIn.lastCode(email))
        return input
    }

    @Test
    fun accountAlreadyBoundToAnotherGoogleUserIsRefused() {
        val first = bindGoogleUser("google-sub-a", "shared@example.com")
        // The first binding completes and starts its next screen.
        awaitStarted(first)
        freshSession()
        // Started intents from the first binding are forgotten so nextStarted below reflects only
        // the second.
        ThirdPartySupport.forgetStarted(first)
        // A different Google subject tries the same address.
        val second = bindGoogleUser("google-sub-b", "shared@example.com")
        awaitToast("This account is already bound to a google account")
        assertEquals("This account is already bound to a google account", ShadowToast.getTextOfLatestToast())
        // The refused second binding starts no screen and leaves no access token.
        assertNull(nextStarted(second))
        assertEquals("", UserSession.getAccessToken())
    }
}
