package com.valrevo.connect

import android.view.View
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.usersession.UserSession
import com.renrolin.aqfit.R
import com.valrevo.BackendStandIn
import com.valrevo.database.entities.DBDeviceBean
import com.valrevo.database.entities.DBStepsBean
import com.valrevo.freshSession
import com.valrevo.health.tick
import com.valrevo.idleUntil
import com.valrevo.loginregist.LoginRegistActivity
import com.valrevo.loginregist.LoginTestSupport.awaitStarted
import com.valrevo.loginregist.LoginTestSupport.china
import com.valrevo.loginregist.LoginTestSupport.createAccount
import com.valrevo.loginregist.LoginTestSupport.useRegion
import com.valrevo.main.MainActivity
import com.valrevo.main.database
import com.valrevo.main.enterAsGuest
import com.valrevo.main.grantStartPermissions
import com.valrevo.watch.OyWatch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.time.LocalDate

/** C5: what a guest's watch recorded is bound to the account and uploaded once the guest logs in. */
@RunWith(RobolectricTestRunner::class)
class GuestUploadTest {

    companion object {
        @BeforeClass @JvmStatic fun server() { BackendStandIn.start() }
    }

    @Before
    fun fresh() = freshSession()

    @Test
    fun c5_aGuestsWatchAndStepsAreBoundAndUploadedAfterLogin() {
        val account = createAccount("13900139005", china, password = "secret123")
        enterAsGuest()
        assertEquals("visitor", UserSession.getLoginType())
        // what the guest's pairing and sync left in Room: the watch under user 0 with a local id, a day of steps
        val watch = OyWatch()
        val today = LocalDate.now()
        database {
            getDeviceDao().insert(DBDeviceBean(0, 0, 1, watch.name, watch.address, "TE Watch").apply { sdkType = "OY" })
            getStepsDao().insert(DBStepsBean(0, 1, 0, today.year, today.monthValue, today.dayOfMonth).apply { step = 3456; distance = 2400; cal = 120 })
        }

        // the guest logs in with a password
        useRegion(china)
        val login = Robolectric.buildActivity(LoginRegistActivity::class.java).setup().get()
        login.findViewById<View>(R.id.btnLoginType).performClick()
        login.findViewById<EditText>(R.id.etUsername).setText("13900139005")
        login.findViewById<EditText>(R.id.etPassword).setText("secret123")
        login.findViewById<View>(R.id.llAgreePrivacy).performClick()
        login.findViewById<View>(R.id.btnLogin).performClick()
        awaitStarted(login)
        assertEquals(account.id, UserSession.getUserId())

        // on the main screen the app offers to upload the guest's data; the user says yes
        grantStartPermissions()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        answerNotificationPrompt(main)
        tapDialog(main, R.id.tv_ok)
        // the watch is bound to the account on the server, Room moves it and its steps over, the steps are uploaded
        idleUntil(20000) { serverDevices().contains(watch.address) && roomDevices().isNotEmpty() }
        assertTrue(serverDevices(), serverDevices().contains(watch.address))
        val device = roomDevices().single()
        assertEquals(watch.address, device.mac)
        val steps = { database { getStepsDao().getData(account.id, device.deviceId, today.year, today.monthValue, today.dayOfMonth) } }
        idleUntil(10000) { steps()?.updateTag == 1 }
        assertEquals(3456, steps()!!.step)
        assertEquals(1, steps()!!.updateTag)
    }
}
