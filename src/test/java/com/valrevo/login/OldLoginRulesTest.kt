package com.valrevo.login

import android.app.Activity
import android.view.View
import android.widget.EditText
import app.date.PrefKeys
import app.usersession.UserSession
import com.blankj.utilcode.util.SPUtils
import com.renrolin.aqfit.R
import com.valrevo.BackendStandIn
import com.valrevo.idleUntil
import com.valrevo.login.OldAccounts.newCode
import com.valrevo.login.OldAccounts.newPhone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The checks the old login, register and forgot-password screens make before and after asking the server. */
@RunWith(RobolectricTestRunner::class)
class OldLoginRulesTest {

    companion object {
        @BeforeClass @JvmStatic fun server() { BackendStandIn.start() }
    }

    @Before
    fun chinaRegion() {
        com.valrevo.freshSession()
        // The session is cleared after freshSession, and the country code is stored before any
        // screen is built, so every screen starts signed out with that code.
        UserSession.clearSession()
        SPUtils.getInstance().put(PrefKeys.countryCode(), "86")
    }

    private fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    private fun Activity.click(id: Int) = findViewById<View>(id).performClick()

    private fun string(id: Int) = RuntimeEnvironment.getApplication().getString(id)

    /**
     * Resets the toast record, runs [action] and waits until the latest toast equals [expected].
     * It then returns whatever toast came last, so if the wait timed out, the caller's assert
     * shows the text that actually appeared.
     */
    private fun toastAfter(action: () -> Unit, expected: String): String? {
        ShadowToast.reset()
        // 550 ms clears the 500 ms limit with 50 ms to spare, so this click is not dropped as a
        // repeat of the previous step's click.
        Thread.sleep(550) // a button takes one click per 500 ms
        action()
        idleUntil { ShadowToast.getTextOfLatestToast() == expected }
        return ShadowToast.getTextOfLatestToast()
    }

    @Test
    fun wrongPasswordDoesNotLogIn() {
        val phone = newPhone()
        OldAccounts.register(phone, "secret1")
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.type(R.id.accountActivityLogin, phone)
        login.type(R.id.passwordActivityLogin, "wrong12")
        login.click(R.id.loginActivityLogin)
        // Runs two seconds of looper time with no stop condition, leaving room for the login
        // reply; a success would show as a started activity or a saved login result, and the next
        // two asserts check that neither happened.
        idleUntil(2000) { false }
        assertNull(shadowOf(login).nextStartedActivity)
        assertNull(UserSession.getLoginResult())
    }

    @Test
    fun emptyOrShortFieldsAreCaughtOnScreen() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // With both fields empty the username message is expected; after a phone is typed the
        // password message follows, so these two asserts depend on the order in which the screen
        // checks its fields.
        assertEquals(string(R.string.register_username_null), toastAfter({ login.click(R.id.loginActivityLogin) }, string(R.string.register_username_null)))
        login.type(R.id.accountActivityLogin, newPhone())
        assertEquals(string(R.string.register_password_null), toastAfter({ login.click(R.id.loginActivityLogin) }, string(R.string.register_password_null)))

        val register = Robolectric.buildActivity(RegisterActivity::class.java).setup().get()
        // Asking for a code with no phone typed is refused; with a phone but no requested code,
        // register asks for the code first.
        assertEquals(string(R.string.register_username_null),
            toastAfter({ register.click(R.id.get_security_code_activity_register) }, string(R.string.register_username_null)))
        register.type(R.id.number_email_activity_register, newPhone())
        assertEquals(string(R.string.pls_get_verify_code),
            toastAfter({ register.click(R.id.register_activity_register) }, string(R.string.pls_get_verify_code)))
        // Neither screen started anything, so every refusal above stopped before any navigation.
        assertNull(shadowOf(login).nextStartedActivity)
        assertNull(shadowOf(register).nextStartedActivity)
    }

    @Test
    fun wrongCodeDoesNotRegister() {
        val phone = newPhone()
        val register = Robolectric.buildActivity(RegisterActivity::class.java).setup().get()
        register.type(R.id.number_email_activity_register, phone)
        register.click(R.id.get_security_code_activity_register)
        val code = newCode(phone)
        // The typed code always differs from the real one: 654321 when the real code is 123456,
        // otherwise 123456.
        register.type(R.id.security_code_activity_register, if (code == "123456") "654321" else "123456")
        register.type(R.id.password_activity_register, "secret1")
        // Waits until the code button's label no longer contains Get code after the request,
        // before pressing register.
        idleUntil { !register.findViewById<android.widget.TextView>(R.id.get_security_code_activity_register).text.contains("Get code") }
        // The refusal is compared as a literal rather than a string resource, so a change in its
        // wording breaks this test.
        val refused = "Verification code is incorrect or has expired"
        assertEquals(refused, toastAfter({ register.click(R.id.register_activity_register) }, refused))
        assertNull(shadowOf(register).nextStartedActivity)
        assertNull(UserSession.getLoginResult())
    }

    @Test
    fun differentNewPasswordsAreRefused() {
        val forget = Robolectric.buildActivity(ForgetPasswordActivity::class.java).setup().get()
        forget.type(R.id.number_or_email_activity_forget_password, newPhone())
        // No code is requested here, because the passwords secret1 and secret2 are expected to be
        // refused as different regardless of the code typed.
        forget.type(R.id.security_code_activity_forget_password, "123456")
        forget.type(R.id.password_activity_forget_password, "secret1")
        forget.type(R.id.password2_activity_forget_password, "secret2")
        val different = string(R.string.register_password_different)
        assertEquals(different, toastAfter({ forget.click(R.id.compresss_activity_forget_password) }, different))
        // After the refusal the screen stays open for another try.
        assertEquals(false, forget.isFinishing)
    }
}
