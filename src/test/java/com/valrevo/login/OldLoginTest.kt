package com.valrevo.login

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.date.PrefKeys
import app.usersession.UserSession
import com.blankj.utilcode.util.SPUtils
import com.renrolin.aqfit.R
import com.valrevo.BackendStandIn
import com.valrevo.idleUntil
import com.valrevo.open
import com.valrevo.login.OldAccounts.newCode
import com.valrevo.login.OldAccounts.newPhone
import com.valrevo.login.OldAccounts.next
import com.valrevo.persondata.NicknameActivity
import com.valrevo.regioncode.RegionCodeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A12, A13, A14: the old login stack, its register and forgot-password screens, on the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class OldLoginTest {

    companion object {
        @BeforeClass @JvmStatic fun server() { BackendStandIn.start() }
    }

    @Before
    fun signedOut() {
        com.valrevo.freshSession()
        // Each test starts signed out; the tests that need a session set it up themselves.
        UserSession.clearSession()
    }

    private fun View.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    private fun View.click(id: Int) = findViewById<View>(id).performClick()

    /**
     * Searches [group]'s children depth-first for a TextView whose text equals [text] and returns
     * the direct child that holds it, so the click goes to the whole row rather than its label;
     * null when nothing matches. Because && binds tighter than ||, each child is checked either as
     * a matching TextView or as a group containing one.
     */
    private fun rowShowing(group: ViewGroup, text: String): View? = (0 until group.childCount).map { group.getChildAt(it) }
        .firstOrNull { row -> row is TextView && row.text == text || row is ViewGroup && rowShowing(row, text) != null }

    @Test
    fun regionPickOpensOldLoginAndPasswordLoginReachesTheProfile() {
        val phone = newPhone()
        OldAccounts.register(phone, "secret1")
        // This registers and signs in a second, new phone; the phone registered above stays signed
        // out and is used for the password login later.
        OldAccounts.signedIn() // a signed-in account changing its region is logged out to the old login
        val intent = Intent(RuntimeEnvironment.getApplication(), RegionCodeActivity::class.java).putExtra("region_code_type", 3)
        val region = Robolectric.buildActivity(RegionCodeActivity::class.java, intent).setup().get()
        val list = region.findViewById<RecyclerView>(R.id.rvCountryCode)
        // Waits until the region list has items, so the search below filters a loaded list.
        idleUntil { (list.adapter?.itemCount ?: 0) > 0 }
        region.window.decorView.type(R.id.etSearchCountry, "China")
        var row: View? = null
        idleUntil {
            // The list is measured and laid out at 1080 by 1920 on every pass, so the rows left
            // after filtering exist as child views for rowShowing to search.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 1920)
            // Also waiting for exactly one item makes sure the filter has been applied, so the row
            // found belongs to the filtered list.
            row = rowShowing(list, "China"); row != null && list.adapter!!.itemCount == 1
        }
        row!!.performClick()
        // Idles the main looper so the confirmation dialog fragment is added before it is looked
        // up.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // single() fails if no dialog fragment or more than one is present.
        val dialog = (region as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<DialogFragment>().single()
        dialog.dialog!!.window!!.decorView.click(R.id.done_view_activity_area_set_dialog)
        val loginIntent = OldAccounts.started(region) // routed without a context: the application starts it
        assertEquals(LoginActivity::class.java.name, loginIntent.component!!.className)
        assertEquals("86", SPUtils.getInstance().getString(PrefKeys.countryCode()))
        // After the confirmed switch the stored country code is 86 and the account's login result
        // is gone.
        assertEquals(null, UserSession.getLoginResult())

        val loginActivity = open(loginIntent)
        val login = loginActivity.window.decorView
        login.type(R.id.accountActivityLogin, phone)
        login.type(R.id.passwordActivityLogin, "secret1")
        login.click(R.id.loginActivityLogin)
        // A password login with the first phone leads to NicknameActivity, saves that phone as the
        // login's username and leaves a non-empty access token.
        assertTrue(next(loginActivity) is NicknameActivity)
        assertEquals(phone, UserSession.getLoginResult()!!.username)
        assertTrue(UserSession.getAccessToken().isNotEmpty())
    }

    @Test
    fun registeringFromOldLoginSignsInAndOpensTheProfile() {
        // The country code is stored before the login screen is built, so the register screen
        // reached from it starts with that value.
        SPUtils.getInstance().put(PrefKeys.countryCode(), "86")
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.window.decorView.click(R.id.registActivityLogin)
        val register = next(login)
        val screen = register.window.decorView
        val phone = newPhone()
        screen.type(R.id.number_email_activity_register, phone)
        screen.click(R.id.get_security_code_activity_register)
        val code = newCode(phone)
        screen.type(R.id.security_code_activity_register, code)
        screen.type(R.id.password_activity_register, "secret1")
        // Register is pressed only after the code button's label no longer contains Get code.
        idleUntil { !screen.findViewById<TextView>(R.id.get_security_code_activity_register).text.contains("Get code") }
        screen.click(R.id.register_activity_register)
        assertTrue(next(register) is NicknameActivity)
        assertEquals(phone, UserSession.getLoginResult()!!.username)
        // The phone is also kept in preferences under PrefKeys.username().
        assertEquals(phone, SPUtils.getInstance().getString(PrefKeys.username()))
    }

    @Test
    fun forgottenPasswordIsReplacedAfterACode() {
        SPUtils.getInstance().put(PrefKeys.countryCode(), "86")
        val phone = newPhone()
        OldAccounts.register(phone, "secret1")
        val before = BackendStandIn.lastCode(phone)
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.window.decorView.click(R.id.forgetpasswordActivityLogin)
        val forget = next(login)
        val screen = forget.window.decorView
        screen.type(R.id.number_or_email_activity_forget_password, phone)
        screen.click(R.id.get_security_code_activity_forget_password)
        screen.type(R.id.security_code_activity_forget_password, newCode(phone, before))
        screen.type(R.id.password_activity_forget_password, "newpass1")
        screen.type(R.id.password2_activity_forget_password, "newpass1")
        screen.click(R.id.compresss_activity_forget_password)
        // The reset is done when the forgot-password screen finishes.
        idleUntil { forget.isFinishing }
        assertTrue(forget.isFinishing)
        // The login API is called directly: the reply contains code 200 for the new password and
        // code 500 for the old one, which shows the password was replaced.
        assertTrue(OldAccounts.request("api/apiLogin", "password=newpass1&username=$phone").contains("\"code\":200"))
        assertTrue(OldAccounts.request("api/apiLogin", "password=secret1&username=$phone").contains("\"code\":500"))
    }
}
