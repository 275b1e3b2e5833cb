/*
 * Drives AccountSettingsActivity against BackendStandIn, each test starting from freshSession with
 * a new account made by signedIn. The Google test opens the screen from the settings hub row and
 * answers its sign-in through ThirdPartySupport. It then confirms the binding on a fresh screen
 * and directly on the server with MeScreens.get, and unbinds again. The WeChat test hands the
 * screen a token answer through onNewIntent. The contact test returns the number screen's result
 * by hand with callOnActivityResult, because Robolectric does not pass results between activities
 * built separately.
 */
package com.valrevo.mine

import android.content.Intent
import android.view.View
import android.widget.ImageView
import app.date.PrefKeys
import app.usersession.UserSession
import com.renrolin.aqfit.R
import com.valrevo.BackendStandIn
import com.valrevo.appset.AccountSettingsActivity
import com.valrevo.appset.AppSetActivity
import com.valrevo.contact.AccountSetContactActivity
import com.valrevo.freshSession
import com.valrevo.idleUntil
import com.valrevo.mine.MeScreens.signedIn
import com.valrevo.mine.MeScreens.tapOpens
import com.valrevo.mine.MeScreens.text
import com.valrevo.mine.MeScreens.type
import com.valrevo.open
import com.valrevo.thirdparty.ThirdPartySupport
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** H3: account settings bind and unbind a Google account, show a WeChat binding, and change the contact number. */
@RunWith(RobolectricTestRunner::class)
class AccountSettingsTest {

    companion object {
        @BeforeClass @JvmStatic fun server() { BackendStandIn.start() }
    }

    @Before
    fun setUp() = freshSession()

    private fun accountScreen(): AccountSettingsActivity {
        val settings = Robolectric.buildActivity(AppSetActivity::class.java).setup().get()
        return tapOpens(settings, R.id.account_set_app_set) as AccountSettingsActivity
    }

    /** Whether the row's switch shows "on" (the app reads its bound state back from the image the same way). */
    private fun isOn(screen: AccountSettingsActivity, id: Int): Boolean =
        screen.findViewById<ImageView>(id).drawable.current.constantState == screen.getDrawable(R.mipmap.account_set_open)!!.constantState

    @Test
    fun googleAccountIsBoundThenUnbound() {
        signedIn("me-google@example.com")
        val account = accountScreen()
        // A pause of the full two seconds so the screen's initial binding query finishes before
        // the "off" check.
        idleUntil(2000) { false }
        assertFalse(isOn(account, R.id.google_activity_account_set))
        account.findViewById<View>(R.id.google_activity_account_set).performClick()
        // Feeds the screen a sign-in result whose id token googleIdToken builds; the switch turns
        // on once the bind request completes.
        ThirdPartySupport.returnGoogleSignIn(account, "me.g@gmail.com", ThirdPartySupport.googleIdToken("me-google-sub"))
        idleUntil { isOn(account, R.id.google_activity_account_set) }
        assertTrue(isOn(account, R.id.google_activity_account_set))
        // a fresh screen reads the binding back from the stand-in
        val again = accountScreen()
        idleUntil { isOn(again, R.id.google_activity_account_set) }
        assertTrue(isOn(again, R.id.google_activity_account_set))
        // Counts the bindings the server lists for the session's user id: 1 after binding, 0 after
        // unbinding.
        fun boundOnStandIn() = (MeScreens.get("api/user/getThirdPartyBindingInfo/${UserSession.getUserId()}")["data"] as List<*>).size
        assertEquals(1, boundOnStandIn())
        // Tapping a switch that is on sends the unbind request.
        again.findViewById<View>(R.id.google_activity_account_set).performClick()
        idleUntil { boundOnStandIn() == 0 }
        assertEquals(0, boundOnStandIn())
        assertFalse(isOn(again, R.id.google_activity_account_set))
    }

    /** The WeChat answer (as WXEntryActivity hands it on) binds the account as "weixin", which the screen shows on the WeChat row. */
    @Test
    fun aWeChatBindingShowsOnTheWeChatRow() {
        signedIn("me-wechat@example.com")
        // The controller is kept so that newIntent can deliver a second intent to this same
        // running instance.
        val controller = Robolectric.buildActivity(AccountSettingsActivity::class.java).setup()
        val account = controller.get()
        idleUntil(2000) { false }
        assertFalse(isOn(account, R.id.wechat_activity_account_set))
        val answer = """{"access_token":"wx-token","expires_in":"7200","openid":"wx-open-me","refresh_token":"wx-refresh","scope":"snsapi_userinfo","unionid":"wx-union-me"}"""
        // The answer travels under PrefKeys.intentExtraKey. The screen binds with it and the
        // WeChat row's switch turns on.
        controller.newIntent(Intent(account, AccountSettingsActivity::class.java).putExtra(PrefKeys.intentExtraKey, answer))
        idleUntil { isOn(account, R.id.wechat_activity_account_set) }
        assertTrue(isOn(account, R.id.wechat_activity_account_set))
    }

    @Test
    fun contactNumberIsChanged() {
        signedIn("me-contact@example.com")
        val contact = tapOpens(accountScreen(), R.id.account_set_contact_number) as AccountSetContactActivity
        contact.findViewById<View>(R.id.fl_phone_number).performClick()
        // The request code recorded here is needed later to hand the result back to this screen.
        val started = shadowOf(contact).nextStartedActivityForResult
        val set = open(started.intent)
        // The region code comes from the United States region that signedIn uses by default.
        assertEquals("+1", text(set, R.id.tvRegionCode))
        type(set, R.id.etNumber, "6502530000")
        set.findViewById<View>(R.id.btnCompletar).performClick()
        idleUntil { set.isFinishing }
        // Before finishing with result code 4, the screen has already stored the number in the
        // session as region code, hyphen and digits.
        assertEquals(4, shadowOf(set).resultCode)
        assertEquals("+1-6502530000", UserSession.getLoginResult()!!.phone)
        shadowOf(contact).callOnActivityResult(started.requestCode, shadowOf(set).resultCode, shadowOf(set).resultIntent)
        // The contact screen masks the number, keeping the first three and last three digits and
        // putting four asterisks between them.
        assertEquals("+1-650****000", text(contact, R.id.tv_phone_number))
    }
}
