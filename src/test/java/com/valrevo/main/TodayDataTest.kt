/*
 * Sets up a signed-in user's data on the server, then checks that MainActivity's dashboard shows
 * it. The data goes through the app's own AppApi: request a code, poll BackendStandIn for it, log
 * in, and store the session as the app's login does. Then it binds a watch and uploads today's
 * steps and last night's sleep. Only after that is MainActivity started as after a login, and its
 * card texts are polled until the fetched values appear.
 */
package com.valrevo.main

import android.content.Intent
import api.AppApi
import app.usersession.UserSession
import com.blankj.utilcode.util.SPUtils
import com.valrevo.BackendStandIn
import com.valrevo.frame.AppComponent
import com.valrevo.frame.Hilt_App
import com.valrevo.idleUntil
import com.renrolin.aqfit.R
import com.valrevo.main.bean.SleepBody
import com.valrevo.main.bean.StepsBody
import com.valrevo.state.bean.SleepRecord
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Calendar

/**
 * F1 for a signed-in user: at start MainActivity lists the user's watches from the server and
 * requestTodayData fetches today's data (getHomeDate) into Room, which the dashboard then shows,
 * the night's sleep with its fall-asleep and wake times.
 */
@RunWith(RobolectricTestRunner::class)
class TodayDataTest {

    companion object {
        @BeforeClass @JvmStatic fun server() { BackendStandIn.start() }
    }

    @Before
    fun freshPreferences() = SPUtils.getInstance().clear()

    @Test
    fun todaysStepsOnTheServerShowOnTheDashboard() {
        UserSession.logout()
        val app = RuntimeEnvironment.getApplication()
        // AppApi comes from the app's Hilt component data provider, so these calls reach the same
        // server and settings the app itself uses.
        val api = ((app as Hilt_App).generatedComponent() as AppComponent).dataProviderProvider.get().getService(AppApi::class.java)
        val username = "today@example.com"
        val today = Calendar.getInstance()
        runBlocking { api.getVerifyCode(mapOf("username" to username, "type" to 2)) }
        var code = ""
        // runCatching turns a missing code into "", so polling continues until BackendStandIn has
        // recorded one for this user.
        idleUntil { code = runCatching { BackendStandIn.lastCode(username) }.getOrDefault(""); code.isNotEmpty() }
        runBlocking {
            // The logged-in user's id and token are needed both for the session below and as the
            // owner of the uploaded records.
            val user = api.login(mapOf("username" to username, "verifyCode" to code)).data!!
            // The session as the app's login keeps it (LoginRegistViewModel.loginSuccess).
            UserSession.setLoginType("APP")
            UserSession.setAccessToken(user.access_token)
            UserSession.setUserId(user.id)
            UserSession.setLoginResult(user)
            // The watch was bound and today's steps uploaded from another phone.
            val device = api.bindDevice(user.id, "C0:FF:EE:00:00:01", "AQ01_0001", "AQ01").data!!.id
            api.saveStepSync(listOf(StepsBody().apply {
                meta = StepsBody.Meta().apply {
                    setUser_id(user.id); setDevice_id(device)
                    // Calendar.MONTH is zero-based, hence the +1; in March get() returns 2 and 3
                    // is sent.
                    year = today.get(Calendar.YEAR); month = today.get(Calendar.MONTH) + 1; day = today.get(Calendar.DAY_OF_MONTH)
                    // 7777 steps and 300 calories are distinctive values that the assertions below
                    // look for on the dashboard.
                    minute_offset = 480; total_step = 7777; total_cal = 300
                }
                records = listOf(StepsBody.Record().apply { step_count = 7777; calories = 300 })
            }))
            // and last night's sleep: 7 h 30 min of stages ending at 06:30
            api.saveSleepSync(listOf(SleepBody().apply {
                meta = SleepBody.Meta().apply {
                    setUser_id(user.id); setDevice_id(device)
                    year = today.get(Calendar.YEAR); month = today.get(Calendar.MONTH) + 1; day = today.get(Calendar.DAY_OF_MONTH)
                    end_time_hour = 6; end_time_minute = 30; total_minute = 450; deep_sleep_minute = 120; light_sleep_minute = 330
                }
                records = listOf(SleepRecord(3, 120), SleepRecord(2, 330))
            }))
        }
        grantStartPermissions()
        // Permissions are granted first, and the is_login extra opens the screen as it is opened
        // right after a login.
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java).putExtra("is_login", true)).setup().get()
        var shown = ""
        // The server data arrives only after startup requests, so this polls for up to 20 s.
        // dashboardTexts scrolls through every card each time.
        idleUntil(20000) { shown = dashboardTexts(main); shown.contains("7777") }
        // The collected text is the failure message, so a failing run prints what the dashboard
        // actually showed.
        assertTrue(shown, shown.contains("7777"))
        // The calorie figure appears with a slash right after it, as the card prints it.
        assertTrue(shown, shown.contains("300/"))
        assertTrue(shown, shown.contains(app.getString(R.string.state_sleep_start_time, "23:00")))
        assertTrue(shown, shown.contains(app.getString(R.string.state_sleep_end_time, "06:30")))
    }
}
