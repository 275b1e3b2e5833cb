/*
 * Runs the two password journeys end to end against BackendStandIn, catching each screen through
 * PasswordFlow.started and building it with open. The forgotten-password journey goes from the
 * login screen through the find, code, reset and success screens back to login. In the other
 * journey, a code-login account without a password is sent to the set-password screen first. Both
 * finish with a real password login to prove the server took the new password.
 */
package com.valrevo.loginregist

import android.widget.EditText
import app.usersession.UserSession
import com.renrolin.aqfit.R
import com.valrevo.BackendStandIn
import com.valrevo.loginregist.PasswordFlow.click
import com.valrevo.loginregist.PasswordFlow.codeLogin
import com.valrevo.loginregist.PasswordFlow.enterCode
import com.valrevo.open
import com.valrevo.loginregist.PasswordFlow.passwordLogin
import com.valrevo.loginregist.PasswordFlow.started
import com.valrevo.loginregist.PasswordFlow.type
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** A8 forgot password (code, new password, back to login) and A9 set a password after a code login. */
@RunWith(RobolectricTestRunner::class)
class PasswordTest {

    companion object {
        @BeforeClass @JvmStatic fun server() { BackendStandIn.start() }
    }

    @Before
    fun freshStart() = PasswordFlow.freshStart()

    @Test
    fun forgottenPasswordIsResetWithACodeAndThenLogsIn() {
        val account = "forgot@example.com"
        codeLogin(account)
        // Kept so that enterCode waits for the newer code the reset sends, instead of reusing this
        // one.
        val loginCode = BackendStandIn.lastCode(account)
        val login = Robolectric.buildActivity(LoginRegistActivity::class.java).setup().get()
        // The find-password link is tapped in password mode with the account already typed, and
        // the next screen is checked to carry it over.
        click(login, R.id.btnLoginType)
        type(login, R.id.etUsername, account)
        click(login, R.id.tvFindPassword)
        val find = open(started("FindPasswordActivity"))
        assertEquals(account, find.findViewById<EditText>(R.id.etAccount).text.toString())
        click(find, R.id.btnNext)
        val verify = open(started("InputVerifyCodeActivity"))
        enterCode(verify, account, previous = loginCode)
        val reset = open(started("ResetPasswordActivity"))
        type(reset, R.id.etPassword, "newSecret1")
        type(reset, R.id.etPasswordAgain, "newSecret1")
        click(reset, R.id.btnNext)
        val success = open(started("ModifyPwdSuccessActivity"))
        click(success, R.id.btnToLogin)
        started("LoginRegistActivity")
        assertTrue(passwordLogin(account, "newSecret1"))
        assertEquals(account, UserSession.getLoginResult()?.username)
    }

    @Test
    fun passwordSetAfterACodeLoginLogsIn() {
        val account = "2015550123"
        val set = open(codeLogin(account))
        assertEquals(SetPasswordActivity::class.java, set.javaClass)
        // Fails before the password is set, so the later success comes from this screen.
        assertFalse(passwordLogin(account, "mySecret1"))
        type(set, R.id.etPassword, "mySecret1")
        click(set, R.id.btnNext)
        started("FillProfileActivity")
        // The stored login result is updated to isPassWord 2 once the password is saved.
        assertEquals(2, UserSession.getLoginResult()?.isPassWord)
        assertTrue(passwordLogin(account, "mySecret1"))
    }
}
