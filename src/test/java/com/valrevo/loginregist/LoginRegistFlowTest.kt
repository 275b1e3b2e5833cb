/*
 * Walks the login screen's main jobs against BackendStandIn, which is started once per class, with
 * a fresh session before each test. The region test follows the picker the login screen opens for
 * a result and hands the picker's result back by hand. This is needed because the two activities
 * are built separately. The code and password tests store a region first so no picker is needed,
 * type into the form, tick the agreement and follow the started intents; UserSession is then read
 * to check what the login stored.
 */
package com.valrevo.loginregist

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.usersession.UserSession
import com.blankj.utilcode.util.SPUtils
import com.renrolin.aqfit.R
import com.valrevo.BackendStandIn
import com.valrevo.idleUntil
import com.valrevo.loginregist.LoginTestSupport.awaitStarted
import com.valrevo.loginregist.LoginTestSupport.china
import com.valrevo.loginregist.LoginTestSupport.createAccount
import com.valrevo.loginregist.LoginTestSupport.text
import com.valrevo.loginregist.LoginTestSupport.unitedStates
import com.valrevo.loginregist.LoginTestSupport.useRegion
import com.valrevo.regioncode.v2.RegionCodeActivityV2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A3 region pick, A4 code login, A5 password login, A7 code-not-received help, from the login screen. */
@RunWith(RobolectricTestRunner::class)
class LoginRegistFlowTest {

    companion object {
        @BeforeClass @JvmStatic fun server() { BackendStandIn.start() }
    }

    @Before
    fun freshSession() = LoginTestSupport.freshSession()

    private fun openLogin() = Robolectric.buildActivity(LoginRegistActivity::class.java).setup().get()

    @Test
    fun pickedRegionComesFromTheServerAndReturnsToLogin() {
        val login = openLogin()
        // Opening the login screen with no stored region starts the picker for a result at once;
        // its request code is checked and its intent reused to build the picker.
        val request = shadowOf(login).nextStartedActivityForResult
        assertEquals(0x1002, request.requestCode)
        val picker = Robolectric.buildActivity(RegionCodeActivityV2::class.java, request.intent).setup().get()
        val list = picker.findViewById<RecyclerView>(R.id.recyclerView)
        // The list fills from the server after setup, so the test waits for the ten entries it
        // expects before filtering.
        idleUntil { (list.adapter?.itemCount ?: 0) == 10 }
        picker.findViewById<EditText>(R.id.etSearchCountry).setText("germ")
        idleUntil { list.adapter?.itemCount == 1 }
        // A RecyclerView has no view holders until it is measured and laid out, so
        // findViewHolderForAdapterPosition would return null without these two steps.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val result = shadowOf(picker).resultIntent
        assertTrue(picker.isFinishing)

        // Hands the picker's result code and intent to the login screen's result handling, which
        // stores the region checked below.
        shadowOf(login).receiveResult(request.intent, shadowOf(picker).resultCode, result)
        assertEquals("Germany", text(login, R.id.tvRegion))
        assertTrue(SPUtils.getInstance().getString("region_host_item").contains("\"abbr\":\"DE\""))
        assertEquals("49", SPUtils.getInstance().getString(app.date.PrefKeys.regionCodeKey()))
    }

    @Test
    fun codeLoginRegistersTheAccountAndAsksForAContactNumber() {
        useRegion(unitedStates)
        val login = openLogin()
        login.findViewById<EditText>(R.id.etUsername).setText("new.user@example.com")
        login.findViewById<View>(R.id.llAgreePrivacy).performClick()
        login.findViewById<View>(R.id.btnLogin).performClick()
        val codeScreen = awaitStarted(login)
        assertEquals(InputVerifyCodeActivity::class.java.name, codeScreen.component!!.className)

        val input = Robolectric.buildActivity(InputVerifyCodeActivity::class.java, codeScreen).setup().get()
        // The code is issued after the code screen starts, so lastCode fails until BackendStandIn
        // has one for this address.
        idleUntil { runCatching { BackendStandIn.lastCode("new.user@example.com") }.isSuccess }
        input.findViewById<EditText>(R.id.etVerifyCode).setText(BackendStandIn.lastCode("new.user@example.com"))
        // a new e-mail account has no phone yet: the contact number comes first
        assertEquals("com.valrevo.contact.BindContactNumberActivity", awaitStarted(input).component!!.className)
        assertEquals("new.user@example.com", UserSession.getLoginResult()!!.username)
        assertTrue(UserSession.getUserId() > 0)
        assertEquals("APP", UserSession.getLoginType())
    }

    @Test
    fun passwordLoginOpensFillProfileForAnAccountWithoutProfile() {
        // The account is made directly on the server, already with a password, so this test
        // exercises only the password form.
        val account = createAccount("13800138000", china, password = "secret123")
        useRegion(china)
        val login = openLogin()
        login.findViewById<View>(R.id.btnLoginType).performClick()
        login.findViewById<EditText>(R.id.etUsername).setText("13800138000")
        login.findViewById<EditText>(R.id.etPassword).setText("secret123")
        // The button enables before the agreement is ticked; the agreement is enforced only when
        // the button is tapped.
        assertTrue(login.findViewById<View>(R.id.btnLogin).isEnabled)
        login.findViewById<View>(R.id.llAgreePrivacy).performClick()
        login.findViewById<View>(R.id.btnLogin).performClick()
        assertEquals("com.valrevo.user.fillprofile.FillProfileActivity", awaitStarted(login).component!!.className)
        assertEquals(account.id, UserSession.getUserId())
        assertTrue(UserSession.getAccessToken().isNotEmpty())
    }

    @Test
    fun codeNotReceivedHelpExplainsWhatToCheck() {
        useRegion(unitedStates)
        // Built straight from an intent, with type 2 as in PasswordFlow's code login, so the help
        // link is reached without the login screen.
        val intent = android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), InputVerifyCodeActivity::class.java)
            .putExtra("verify_code_type", 2).putExtra("username", "help@example.com")
        val input = Robolectric.buildActivity(InputVerifyCodeActivity::class.java, intent).setup().get()
        input.findViewById<View>(R.id.btnCodeNotReceived).performClick()
        val help = Robolectric.buildActivity(VerifyCodeNotReceiveActivity::class.java, awaitStarted(input)).setup().get()
        assertEquals(help.getString(R.string.login_regist_email_verifycode_no_receive), text(help, R.id.tvSubTitle))
        assertTrue(text(help, R.id.tvTip).contains(help.getString(R.string.app_name)))
    }
}
