/*
 * Walks the profile wizard screen by screen after a sign-in and checks that what was chosen, or
 * left at its default, reaches the session's login result. Each screen's next button starts the
 * following screen, which OldAccounts.next opens, so the steps must run in wizard order. The last
 * screen's save must start the bind IndexActivity. SPUtils and UserSession are cleared before each
 * test so that no earlier session carries over.
 */
package com.valrevo.persondata

import android.app.Activity
import android.view.View
import android.widget.EditText
import app.usersession.UserSession
import com.blankj.utilcode.util.SPUtils
import com.renrolin.aqfit.R
import com.valrevo.BackendStandIn
import com.valrevo.login.OldAccounts
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.util.Calendar

/** A17: nickname, birthday, height, weight and goals, saved to the account on the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class ProfileWizardTest {

    companion object {
        @BeforeClass @JvmStatic fun server() { BackendStandIn.start() }
    }

    @Before
    fun signedOut() {
        SPUtils.getInstance().clear()
        UserSession.clearSession()
    }

    /**
     * Taps synchronously; any screen this starts is only recorded, so OldAccounts.next or started
     * must pick it up.
     */
    private fun Activity.click(id: Int) = findViewById<View>(id).performClick()

    @Test
    fun eachStepReachesTheSavedProfile() {
        OldAccounts.signedIn()

        val nickname = Robolectric.buildActivity(NicknameActivity::class.java).setup().get()
        nickname.findViewById<EditText>(R.id.nicknameEdit).setText("Runner")
        nickname.click(R.id.womanActivityNickname)
        nickname.click(R.id.nextActivityNickname)
        val birthday = OldAccounts.next(nickname)
        birthday.click(R.id.next_activity_birthday)
        val height = OldAccounts.next(birthday)
        // Birthday, height and weight are passed with their defaults, so the later asserts pin
        // those defaults (170, 65, eighteen years back).
        height.click(R.id.unit_metric)
        height.click(R.id.next_activity_height)
        val weight = OldAccounts.next(height)
        weight.click(R.id.nextActivityWeight)
        val target = OldAccounts.next(weight)
        target.click(R.id.tvSave)
        assertEquals("com.valrevo.bind.IndexActivity", OldAccounts.started(target).component!!.className)

        val today = Calendar.getInstance()
        val saved = UserSession.getLoginResult()!!
        assertEquals("Runner", saved.nickname)
        assertEquals("F", saved.gender)
        // Calendar.MONTH counts from 0 and nothing is zero-padded, so March 5 is expected as the
        // year minus 18, then -3-5.
        assertEquals("${today[Calendar.YEAR] - 18}-${today[Calendar.MONTH] + 1}-${today[Calendar.DAY_OF_MONTH]}", saved.birthday)
        assertEquals("170", saved.height)
        assertEquals("65", saved.weight)
    }
}
