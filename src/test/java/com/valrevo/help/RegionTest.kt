package com.valrevo.help

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.date.PrefKeys
import app.usersession.UserSession
import com.blankj.utilcode.util.SPUtils
import com.renrolin.aqfit.R
import com.valrevo.BackendStandIn
import com.valrevo.appset.AreaSettings2Activity
import com.valrevo.freshSession
import com.valrevo.login.LoginActivity
import com.valrevo.loginregist.LoginRegistActivity
import com.valrevo.main.enterAsGuest
import com.valrevo.open
import com.valrevo.regioncode.RegionCodeActivity
import com.valrevo.regioncode.bean.RegionItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * H14: the region screen with the agreement (/appset/areaSetting2Activity, which nothing opens) picks a
 * region from the stand-in's list (RegionCodeActivity type 1 hands it back with result 4) and applies it.
 * H15: RegionCodeActivity type 3 (as the settings' area row, which the app hides, opens it) applies the
 * picked region at once.
 */
@RunWith(RobolectricTestRunner::class)
class RegionTest {

    companion object {
        @BeforeClass @JvmStatic fun server() { BackendStandIn.start() }
    }

    @Before
    fun fresh() = freshSession()

    private val app get() = RuntimeEnvironment.getApplication()

    private fun areaCode() = SPUtils.getInstance().getString(PrefKeys.areaCodeKey())

    /** The region list as the settings' area row opens it. */
    private fun regionList(current: RegionItem?): Activity = open(
        Intent(app, RegionCodeActivity::class.java).putExtra("region_code_type", 3).putExtra("region_item", current as android.os.Parcelable?)
    )

    /** Looks [name] up with the list's search field and taps it. */
    private fun pick(list: Activity, name: String) {
        // the server's list replaces a cached one when it arrives, search or not: the user then types again
        val search = list.findViewById<android.widget.EditText>(R.id.etSearchCountry)
        waitFor(5000) { search.setText(name); shownText(list, name) != null }
        tap(list, name)
    }

    @Test
    fun aRegionPickedFromTheListIsAppliedOnAgree() {
        val area = open(Intent(app, AreaSettings2Activity::class.java))
        area.findViewById<View>(R.id.parentActivityAreaSet2).performClick()
        val request = shadowOf(area).nextStartedActivityForResult
        assertEquals(4098, request.requestCode)
        assertEquals(1, request.intent.getIntExtra("region_code_type", 0))
        val list = open(request.intent)
        tap(list, "Germany")
        assertTrue(list.isFinishing)
        assertEquals(4, shadowOf(list).resultCode)
        shadowOf(area).receiveResult(request.intent, shadowOf(list).resultCode, shadowOf(list).resultIntent)
        assertEquals("Germany" + area.getString(R.string.area_set_current_area), area.findViewById<TextView>(R.id.locationActivityAreaSet2).text.toString())

        area.findViewById<View>(R.id.rightLoactionActivityAreaSet2).performClick()
        assertEquals("49", areaCode())
        assertEquals("DE", UserSession.regionItem?.abbr)
        assertEquals(LoginRegistActivity::class.java.name, started(area, LoginRegistActivity::class.java).component?.className)
        assertTrue(area.isFinishing)
    }

    @Test
    fun agreeWithoutARegionAsksForOne() {
        val area = open(Intent(app, AreaSettings2Activity::class.java))
        area.findViewById<View>(R.id.rightLoactionActivityAreaSet2).performClick()
        assertEquals(area.getString(R.string.select_country_region), ShadowToast.getTextOfLatestToast())
        assertFalse(area.isFinishing)
    }

    @Test
    fun aGuestSwitchesRegionAndKeepsAGuestSession() {
        enterAsGuest()
        val guestToken = UserSession.getAccessToken()
        val list = regionList(UserSession.regionItem)
        pick(list, "Japan")
        assertTrue(list.isFinishing)
        assertEquals("81", areaCode())
        assertEquals("JP", UserSession.regionItem?.abbr)
        // a new guest token for the region's server
        waitFor { UserSession.getAccessToken() != guestToken }
        assertNotEquals(guestToken, UserSession.getAccessToken())
        assertFalse(UserSession.getAccessToken().isNullOrEmpty())
    }

    @Test
    fun anAccountConfirmsTheSwitchAndIsLoggedOut() {
        signedInUser("region")
        val list = regionList(null)
        pick(list, "Japan")
        // the switch ends the session: the user confirms first
        assertFalse(list.isFinishing)
        waitFor(500) { false }
        val dialog = (list as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<DialogFragment>().last()
        dialog.dialog!!.findViewById<View>(R.id.done_view_activity_area_set_dialog).performClick()
        assertTrue(list.isFinishing)
        assertEquals("81", areaCode())
        assertEquals(0L, UserSession.getUserId())
        assertEquals("visitor", UserSession.getLoginType())
        assertEquals(LoginActivity::class.java.name, started(list, LoginActivity::class.java).component?.className)
    }
}
