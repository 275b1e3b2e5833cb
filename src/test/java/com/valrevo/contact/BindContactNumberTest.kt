package com.valrevo.contact

import android.content.Intent
import android.widget.TextView
import app.usersession.UserSession
import com.renrolin.aqfit.R
import com.valrevo.BackendStandIn
import com.valrevo.idleUntil
import com.valrevo.loginregist.InputVerifyCodeActivity
import com.valrevo.loginregist.PasswordFlow
import com.valrevo.loginregist.PasswordFlow.click
import com.valrevo.loginregist.PasswordFlow.codeLogin
import com.valrevo.open
import com.valrevo.loginregist.PasswordFlow.started
import com.valrevo.loginregist.PasswordFlow.type
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** A10: an e-mail account's first login asks for a contact number, which the server keeps. */
@RunWith(RobolectricTestRunner::class)
class BindContactNumberTest {

    companion object {
        @BeforeClass @JvmStatic fun server() { BackendStandIn.start() }
    }

    @Before
    fun freshStart() = PasswordFlow.freshStart()

    @Test
    fun contactNumberWithAPickedCountryCodeIsSavedAfterLogin() {
        val account = "contact@example.com"
        val bind = open(codeLogin(account))
        assertEquals(BindContactNumberActivity::class.java, bind.javaClass)
        click(bind, R.id.tvPhoneRegionCode)
        val region = started("RegionCodeActivity")
        // The picker is started with the screen's current code, "1", before anything is picked.
        assertEquals("1", region.getStringExtra("region_code"))
        // Hands back "44" as the picker's answer with result code 4, and the bind screen then
        // shows it with a leading plus.
        shadowOf(bind).receiveResult(region, 4, Intent().putExtra("region_code", "44"))
        assertEquals("+44", bind.findViewById<TextView>(R.id.tvPhoneRegionCode).text.toString())
        type(bind, R.id.etPhoneNumber, "7400123456")
        click(bind, R.id.btnCompletar)
        idleUntil { bind.isFinishing }
        assertEquals(4, shadowOf(bind).resultCode)
        // Code and digits are joined by a hyphen, so "44" and "7400123456" give "+44-7400123456".
        assertEquals("+44-7400123456", shadowOf(bind).resultIntent.getStringExtra("phone_number"))
        // the server keeps it: the next login no longer asks for a number
        assertEquals("com.valrevo.loginregist.SetPasswordActivity", codeLogin(account).component?.className)
    }

    @Test
    fun phoneNumberBoundWithACodeSentToIt() {
        codeLogin("mobile@example.com")
        val phone = "2015550127"
        val verify = open(Intent(PasswordFlow.app, InputVerifyCodeActivity::class.java)
            .putExtra("verify_code_type", 6).putExtra("username", phone).putExtra("phone_number", phone))
        PasswordFlow.enterCode(verify, phone)
        started("SetPasswordActivity")
        // No code was picked here, so the saved number carries the default "+1-" prefix.
        assertEquals("+1-$phone", UserSession.getLoginResult()?.phone)
        assertEquals("com.valrevo.loginregist.SetPasswordActivity", codeLogin("mobile@example.com").component?.className)
    }

    @Test
    fun anEmptyOrInvalidNumberIsNotSent() {
        val bind = open(Intent(PasswordFlow.app, BindContactNumberActivity::class.java).putExtra("user_id", 1L))
        click(bind, R.id.btnCompletar)
        assertEquals(bind.getString(R.string.not_filled), ShadowToast.getTextOfLatestToast())
        // Puts 600 ms between the two clicks on the same button.
        Thread.sleep(600)
        type(bind, R.id.etPhoneNumber, "12")
        click(bind, R.id.btnCompletar)
        assertEquals(bind.getString(R.string.phone_incorrect_number_of_digits), ShadowToast.getTextOfLatestToast())
        // Runs for 300 ms on a condition that never holds, so a wrongly accepted number would have
        // time to close the screen.
        idleUntil(300) { false }
        assertFalse(bind.isFinishing)
    }
}
