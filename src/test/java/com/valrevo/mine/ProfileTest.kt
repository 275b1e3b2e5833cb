/*
 * Checks that profile edits on ProfileActivity are saved to the session, reach the paired OyWatch,
 * and with cloud storage on are also saved on the backend. Each test starts from freshSession and
 * signs in an account. It then drives the real screens: tapping rows, filling the nickname editor,
 * and picking wheel values in dialogs. Results from another activity are handed back by hand.
 * Because saving and sending run asynchronously, idleUntil waits for the visible text or the
 * stored value before each assertion.
 */
package com.valrevo.mine

import android.view.View
import app.usersession.UserSession
import com.blankj.utilcode.util.SPUtils
import com.renrolin.aqfit.R
import com.valrevo.BackendStandIn
import com.valrevo.bind.pairedWatch
import com.valrevo.freshSession
import com.valrevo.idleUntil
import com.valrevo.loginregist.LoginTestSupport
import com.valrevo.loginregist.LoginTestSupport.awaitStarted
import com.valrevo.mine.MeScreens.forgetStarted
import com.valrevo.mine.MeScreens.keepSignedIn
import com.valrevo.mine.MeScreens.pickInDialog
import com.valrevo.mine.MeScreens.signedIn
import com.valrevo.mine.MeScreens.text
import com.valrevo.mine.MeScreens.type
import com.valrevo.open
import com.valrevo.user.profile.ProfileActivity
import com.valrevo.watch.OyWatch
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** H1: the profile screen changes the nickname, gender and weight; kept locally, on the stand-in when asked, and sent to the watch. */
@RunWith(RobolectricTestRunner::class)
class ProfileTest {

    companion object {
        /**
         * The backend is started once for the whole class, before any test runs; each test then
         * opens a fresh session against it.
         */
        @BeforeClass @JvmStatic fun server() { BackendStandIn.start() }
    }

    @Before
    fun setUp() = freshSession()

    @Test
    fun nicknameAndWeightAreKeptAndTheWeightIsSentToTheWatch() {
        val watch = OyWatch()
        keepSignedIn(pairedWatch(watch, "me-profile@example.com"))
        val profile = Robolectric.buildActivity(ProfileActivity::class.java).setup().get()
        // Clears the record of activities the profile started before the tap, so awaitStarted
        // returns the editor intent launched by the nickname tap.
        forgetStarted(profile)
        profile.findViewById<View>(R.id.tvNickname).performClick()
        val editIntent = awaitStarted(profile)
        val edit = open(editIntent)
        type(edit, R.id.et_nickname, "Walker")
        edit.findViewById<View>(R.id.tv_done).performClick()
        // The test delivers the editor's result code and intent back to the profile itself, so the
        // profile reads the new nickname exactly as it would after returning from the editor.
        shadowOf(profile).receiveResult(editIntent, shadowOf(edit).resultCode, shadowOf(edit).resultIntent)
        idleUntil { text(profile, R.id.tvNickname) == "Walker" }
        assertEquals("Walker", text(profile, R.id.tvNickname))

        // a new account has imperial units: the weight is picked in pounds and kept in both units
        profile.findViewById<View>(R.id.tvWeight).performClick()
        // The wheel's first entry is 1 lb, so index 175 selects 176 lb.
        pickInDialog(profile, R.id.picker_weight, 176 - 1) // the wheel runs from 1 lb
        idleUntil { text(profile, R.id.tvWeight) == "176 lb" }
        assertEquals("176 lb", text(profile, R.id.tvWeight))
        // The session holds the weight in kilograms as a string: 176 lb is about 79.8 kg, which is
        // kept as "80".
        assertEquals("80", UserSession.getLoginResult()!!.weight)
        // the watch holds the new profile (setting 16: height, then the weight as a little-endian short)
        fun weightOnWatch() = watch.settings[16]?.let { (it[1].toInt() and 0xff) or ((it[2].toInt() and 0xff) shl 8) }
        idleUntil { weightOnWatch() == 80 }
        assertEquals(80, weightOnWatch())
    }

    @Test
    fun withPersonalInfoInTheCloudTheStandInKeepsTheChange() {
        signedIn("me-cloud@example.com", password = "secret123")
        // Marks personal info for cloud storage, so the gender change is also written to the
        // backend and not only kept locally.
        SPUtils.getInstance().put("cloud_storage_config", """{"personalInfo":1}""")
        val profile = Robolectric.buildActivity(ProfileActivity::class.java).setup().get()
        profile.findViewById<View>(R.id.tvGender).performClick()
        assertEquals(profile.getString(R.string.man), text(profile, R.id.tvGender))
        // On this wheel, index 0 is male and index 1 is female; the session stores female as "F".
        pickInDialog(profile, R.id.picker_gender, 1)
        idleUntil { UserSession.getLoginResult()?.gender == "F" }
        assertEquals(profile.getString(R.string.female), text(profile, R.id.tvGender))
        // Signing in again fetches the profile from the backend, which shows the gender was saved
        // there and not only in the local session.
        val login = LoginTestSupport.post("api/apiLogin", """{"username":"me-cloud@example.com","password":"secret123"}""")
        assertEquals("F", (login["data"] as Map<*, *>)["gender"])
    }
}
