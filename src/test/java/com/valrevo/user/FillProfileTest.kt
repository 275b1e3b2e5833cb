package com.valrevo.user

import android.view.View
import android.widget.EditText
import android.widget.NumberPicker
import androidx.fragment.app.DialogFragment
import app.usersession.UserSession
import com.renrolin.aqfit.R
import com.valrevo.BackendStandIn
import com.valrevo.health.tick
import com.valrevo.loginregist.LoginTestSupport
import com.valrevo.loginregist.LoginTestSupport.awaitStarted
import com.valrevo.loginregist.LoginTestSupport.china
import com.valrevo.loginregist.LoginTestSupport.confirmDialog
import com.valrevo.loginregist.LoginTestSupport.createAccount
import com.valrevo.loginregist.LoginTestSupport.signIn
import com.valrevo.loginregist.LoginTestSupport.text
import com.valrevo.user.fillprofile.FillProfileActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** A18: the profile asked for after the first login is saved on the server; a refused token leads back to login. */
@RunWith(RobolectricTestRunner::class)
class FillProfileTest {

    companion object {
        @BeforeClass @JvmStatic fun server() { BackendStandIn.start() }
    }

    @Before
    fun freshSession() = LoginTestSupport.freshSession()

    /** Types a nickname and confirms each picker at its default value. */
    private fun fillIn(): FillProfileActivity {
        val screen = Robolectric.buildActivity(FillProfileActivity::class.java).setup().get()
        screen.findViewById<EditText>(R.id.etNickname).setText("Runner")
        // Each row opens a dialog that confirmDialog accepts unchanged, so the first test can
        // expect the defaults, man and 170 cm.
        for (row in listOf(R.id.llGender, R.id.llBirthday, R.id.llHeight, R.id.llWeight)) {
            screen.findViewById<View>(row).performClick()
            confirmDialog(screen)
        }
        return screen
    }

    @Test
    fun savedProfileCompletesTheAccountAndLeadsToBindingAWatch() {
        signIn(createAccount("13700137000", china, password = "secret123"))
        val screen = fillIn()
        assertEquals(screen.getString(R.string.man), text(screen, R.id.tvGender))
        assertEquals("170 cm", text(screen, R.id.tvHeight))
        assertTrue(screen.findViewById<View>(R.id.tvNext).isEnabled)
        screen.findViewById<View>(R.id.tvNext).performClick()
        assertEquals("com.valrevo.bind.BindEntryActivity", awaitStarted(screen).component!!.className)
        // Read after the next screen started; the height is kept as the plain string 170, without
        // the unit the screen shows.
        val saved = UserSession.getLoginResult()!!
        assertEquals("Runner", saved.nickname)
        assertEquals("170", saved.height)
        assertTrue(saved.isCompletedProfile())
    }

    @Test
    fun theBirthdayPickerOpensOnTheChosenDay() {
        signIn(createAccount("13500135000", china))
        val screen = fillIn()
        tick()
        screen.findViewById<View>(R.id.llBirthday).performClick()
        // Idling lets the dialog fragment attach; last() takes the newest DialogFragment, the
        // birthday dialog just opened.
        ShadowLooper.idleMainLooper()
        screen.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().last()
            .dialog!!.findViewById<NumberPicker>(R.id.picker_day).value = 7
        confirmDialog(screen)
        val chosen = text(screen, R.id.tvBirthday)
        // Day 7 shows zero-padded as the suffix -07; the shown date is the failure message.
        assertTrue(chosen, chosen.endsWith("-07"))
        // Opened again and confirmed as it stands, the birthday stays the same.
        tick()
        screen.findViewById<View>(R.id.llBirthday).performClick()
        // Confirmed untouched, the dialog keeps day 7 only if it reopens on the chosen date.
        confirmDialog(screen)
        assertEquals(chosen, text(screen, R.id.tvBirthday))
    }

    @Test
    fun aRefusedTokenLeadsBackToLogin() {
        // The signed-in session carries a token the backend refuses, so saving the profile fails.
        signIn(createAccount("13600136000", china).copy(access_token = "expired-token"))
        val screen = fillIn()
        screen.findViewById<View>(R.id.tvNext).performClick()
        assertEquals("com.valrevo.loginregist.LoginRegistActivity", awaitStarted(screen).component!!.className)
        assertFalse(UserSession.getLoginResult()!!.isCompletedProfile())
        assertFalse(screen.isFinishing)
    }
}
