/*
 * Checks the refusals and settings that login depends on, each against BackendStandIn with a fresh
 * session. The failure tests trigger a rejection and wait for its toast. They then confirm that
 * UserSession holds no login result and that no screen was started, using
 * LoginTestSupport.nextStarted, which looks at both the activity and the application. The last
 * test sends regions into the login screen's result handling and reads the host that
 * RetrofitManager then uses.
 */
package com.valrevo.loginregist

import android.content.Intent
import android.view.View
import android.widget.EditText
import app.usersession.UserSession
import com.renrolin.aqfit.R
import com.valrevo.BackendStandIn
import com.valrevo.idleUntil
import com.valrevo.loginregist.LoginTestSupport.china
import com.valrevo.loginregist.LoginTestSupport.createAccount
import com.valrevo.loginregist.LoginTestSupport.nextStarted
import com.valrevo.loginregist.LoginTestSupport.unitedStates
import com.valrevo.loginregist.LoginTestSupport.useRegion
import com.valrevo.regioncode.v2.RegionHost
import com.valrevo.retrofit.RetrofitManager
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The rules login rests on: codes, passwords, required fields and the region's server. */
@RunWith(RobolectricTestRunner::class)
class LoginRulesTest {

    companion object {
        @BeforeClass @JvmStatic fun server() { BackendStandIn.start() }
    }

    @Before
    fun freshSession() = LoginTestSupport.freshSession()

    private fun openLogin() = Robolectric.buildActivity(LoginRegistActivity::class.java).setup().get()

    /**
     * Waits for the latest toast to match and then asserts, so a wait that gives up fails while
     * showing the toast actually seen.
     */
    private fun awaitToast(text: String) {
        idleUntil { ShadowToast.getTextOfLatestToast() == text }
        assertEquals(text, ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aWrongCodeDoesNotLogIn() {
        useRegion(unitedStates)
        val intent = Intent(org.robolectric.RuntimeEnvironment.getApplication(), InputVerifyCodeActivity::class.java)
            .putExtra("verify_code_type", 2).putExtra("username", "wrong.code@example.com")
        val input = Robolectric.buildActivity(InputVerifyCodeActivity::class.java, intent).setup().get()
        idleUntil { runCatching { BackendStandIn.lastCode("wrong.code@example.com") }.isSuccess }
        // Picks whichever of two fixed codes differs from the one issued, so the entry is certain
        // to be wrong.
        val wrong = if (BackendStandIn.lastCode("wrong.code@example.com") == "000000") "111111" else "000000"
        input.findViewById<EditText>(R.id.etVerifyCode).setText(wrong)
        awaitToast("Verification code is incorrect or has expired")
        assertNull(UserSession.getLoginResult())
        assertNull(nextStarted(input))
    }

    @Test
    fun aWrongPasswordDoesNotLogIn() {
        createAccount("13900139000", china, password = "secret123")
        useRegion(china)
        val login = openLogin()
        login.findViewById<View>(R.id.btnLoginType).performClick()
        login.findViewById<EditText>(R.id.etUsername).setText("13900139000")
        login.findViewById<EditText>(R.id.etPassword).setText("not-the-password")
        login.findViewById<View>(R.id.llAgreePrivacy).performClick()
        login.findViewById<View>(R.id.btnLogin).performClick()
        awaitToast("Incorrect account or password")
        assertNull(UserSession.getLoginResult())
        assertNull(nextStarted(login))
    }

    @Test
    fun loginNeedsAUsernameAPasswordAndTheAgreement() {
        useRegion(unitedStates)
        val login = openLogin()
        val button = login.findViewById<View>(R.id.btnLogin)
        // Blank text counts as empty, so spaces alone keep the button disabled, while a real
        // address enables it.
        login.findViewById<EditText>(R.id.etUsername).setText("   ")
        assertFalse(button.isEnabled)
        login.findViewById<EditText>(R.id.etUsername).setText("someone@example.com")
        assertTrue(button.isEnabled)
        // Without the agreement ticked, the tap only shows a toast and starts nothing.
        button.performClick()
        assertEquals(login.getString(R.string.login_regist_pls_agree_privacy), ShadowToast.getTextOfLatestToast())
        // In password mode, a five-character password disables the button again even with a
        // username present.
        login.findViewById<View>(R.id.btnLoginType).performClick()
        login.findViewById<EditText>(R.id.etPassword).setText("12345")
        assertFalse(button.isEnabled)
        assertNull(nextStarted(login))
    }

    @Test
    fun theRegionPicksTheServer() {
        val login = openLogin()
        val request = shadowOf(login).nextStartedActivityForResult.intent
        // Removing the property returns its earlier value and lets the region, not the override,
        // decide the host while the loop runs.
        val server = System.clearProperty(RetrofitManager.SERVER_PROPERTY)
        try {
            for ((region, host) in listOf(china to "cn.server.example", RegionHost("IN", "91", "India", "I", null, 8, "印度", "Y", 0) to "in.server.example", unitedStates to "global.server.example")) {
                // Each region arrives as a picker result, with the RegionHost as a Parcelable
                // extra under region_host_item.
                shadowOf(login).receiveResult(request, 5, Intent().putExtra("region_host_item", region as android.os.Parcelable))
                assertEquals(host, RetrofitManager.getInstance().baseUrl.host)
                // The named dynamic entry must follow the region as well as the base URL.
                assertEquals(host, RetrofitManager.getInstance().get("dynamic")!!.host)
            }
        } finally {
            // The override and a default domain are put back in finally, so later tests reach the
            // local server again, as the last assertion checks.
            System.setProperty(RetrofitManager.SERVER_PROPERTY, server)
            app.chart.DeviceUtils.updateDomainByCountry("1")
        }
        assertEquals("127.0.0.1", RetrofitManager.getInstance().baseUrl.host)
    }
}
