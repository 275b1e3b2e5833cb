/*
 * Checks that the password screens refuse bad input without changing the stored password. Each
 * test begins from PasswordFlow.freshStart and opens screens straight from intents through open.
 * It judges the server's answers by toasts: toastAfter snapshots the toast count before an action
 * and waits for a newer toast, so an earlier toast with the same text cannot pass. The
 * server-facing tests end with a real password login through PasswordFlow.passwordLogin, which
 * must fail.
 */
package com.valrevo.loginregist

import android.content.Intent
import android.view.View
import android.widget.TextView
import app.usersession.UserSession
import com.renrolin.aqfit.R
import com.valrevo.BackendStandIn
import com.valrevo.idleUntil
import com.valrevo.loginregist.PasswordFlow.click
import com.valrevo.loginregist.PasswordFlow.codeLogin
import com.valrevo.open
import com.valrevo.loginregist.PasswordFlow.passwordLogin
import com.valrevo.loginregist.PasswordFlow.type
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The rules the password jobs rest on: the code and its key, the password form, the login token. */
@RunWith(RobolectricTestRunner::class)
class PasswordRulesTest {

    companion object {
        @BeforeClass @JvmStatic fun server() { BackendStandIn.start() }
    }

    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun freshStart() = PasswordFlow.freshStart()

    private fun toastAfter(count: Int): String? {
        // Counting toasts rather than comparing text means the same message shown twice in a row
        // still counts as new.
        idleUntil(30000) { ShadowToast.shownToastCount() > count }
        return ShadowToast.getTextOfLatestToast()?.toString()
    }

    private fun reset(account: String, key: String) = open(Intent(app, ResetPasswordActivity::class.java)
        .putExtra("username", account).putExtra("ephemeral_Key", key))

    @Test
    fun aWrongCodeOrAnUnknownKeyChangesNoPassword() {
        val account = "rules@example.com"
        // Registers the account first, so the refusals below concern the code and the key, not an
        // unknown user.
        codeLogin(account)
        var toasts = ShadowToast.shownToastCount()
        val verify = open(Intent(app, InputVerifyCodeActivity::class.java)
            .putExtra("verify_code_type", 3).putExtra("username", account))
        assertEquals("Verification code sent", toastAfter(toasts))
        val wrong = if (BackendStandIn.lastCode(account) == "000000") "111111" else "000000"
        toasts = ShadowToast.shownToastCount()
        type(verify, R.id.etVerifyCode, wrong)
        assertEquals("Verification code is incorrect or has expired", toastAfter(toasts))

        // A key the server never issued must be treated like an expired verification.
        val screen = reset(account, "no-such-key")
        type(screen, R.id.etPassword, "guessed1")
        type(screen, R.id.etPasswordAgain, "guessed1")
        toasts = ShadowToast.shownToastCount()
        click(screen, R.id.btnNext)
        assertEquals("Verification has expired, please verify again", toastAfter(toasts))
        assertNull(shadowOf(app).nextStartedActivity)
        // Shows that the server kept no password from the refused reset.
        assertFalse(passwordLogin(account, "guessed1"))
    }

    @Test
    fun shortOrMismatchedPasswordsAreRefusedOnTheScreen() {
        // Any key will do here, because these checks show on the screen itself in tvResetPwdTip.
        val screen = reset("someone@example.com", "key")
        val tip = screen.findViewById<TextView>(R.id.tvResetPwdTip)
        type(screen, R.id.etPassword, "abc")
        type(screen, R.id.etPasswordAgain, "abc")
        click(screen, R.id.btnNext)
        assertEquals(View.VISIBLE, tip.visibility)
        assertEquals(screen.getString(R.string.login_regist_pwd_format_tip), tip.text.toString())
        Thread.sleep(600)
        // Two seven-character entries that differ only in the last letter pass the length rule, so
        // only the match rule can fail.
        type(screen, R.id.etPasswordAgain, "abcdefg")
        type(screen, R.id.etPassword, "abcdefh")
        click(screen, R.id.btnNext)
        assertEquals(screen.getString(R.string.register_password_different), tip.text.toString())

        val set = open(Intent(app, SetPasswordActivity::class.java))
        type(set, R.id.etPassword, "abc")
        click(set, R.id.btnNext)
        assertEquals(View.VISIBLE, set.findViewById<View>(R.id.tvChangePwdTip).visibility)
        // The condition never holds, so this only lets pending main-looper work run before the
        // test checks that nothing was started.
        idleUntil(300) { false }
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun settingAPasswordWithoutTheLoginTokenIsRefused() {
        val account = "2015550126"
        val set = open(codeLogin(account))
        // Clearing the token after the screen opened leaves the save request without the login
        // token.
        UserSession.setAccessToken("")
        type(set, R.id.etPassword, "mySecret1")
        while (shadowOf(app).nextStartedActivity != null) Unit // what opened before the tap
        val toasts = ShadowToast.shownToastCount()
        click(set, R.id.btnNext)
        toastAfter(toasts)
        // The queue was emptied before the tap, so null here means the tap itself started nothing.
        assertNull(shadowOf(app).nextStartedActivity)
        assertFalse(passwordLogin(account, "mySecret1"))
    }
}
