package com.valrevo.health

import com.valrevo.freshSession
import com.valrevo.loginregist.LoginTestSupport
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.usersession.UserSession
import com.renrolin.aqfit.R
import com.valrevo.database.AppDatabase
import com.valrevo.idleUntil
import com.valrevo.loginregist.LoginRegistActivity
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import java.util.Calendar

/** Enters as a guest the way a user does (LoginRegistActivity's guest button). */
fun guestLogin() {
    freshSession()
    val login = Robolectric.buildActivity(LoginRegistActivity::class.java).setup().get()
    login.findViewById<View>(R.id.tvVisitor).performClick()
    var next: String? = null
    idleUntil { next = org.robolectric.Shadows.shadowOf(login).nextStartedActivity?.component?.className; next?.endsWith("MainActivity") == true }
    assertEquals("com.valrevo.main.MainActivity", next)
    assertEquals("visitor", UserSession.getLoginType())
}

/** The app's own Room database, as its models reach it (the DataProvider of the app's component). */
fun database(): AppDatabase =
    ((RuntimeEnvironment.getApplication() as dagger.hilt.internal.GeneratedComponentManagerHolder).generatedComponent() as com.valrevo.frame.AppComponent)
        .dataProviderProvider.get().getDatabase(AppDatabase::class.java, null)

/** Writes records through the app's DAOs, off the main thread as Room requires. */
fun store(block: AppDatabase.() -> Unit) {
    val db = database()
    var failure: Throwable? = null
    Thread { try { db.block() } catch (e: Throwable) { failure = e } }.apply { start(); join() }
    failure?.let { throw it }
}

/** Midnight of the Monday of the current week, moved by [days]. */
fun mondayPlus(days: Int): Calendar = Calendar.getInstance().apply {
    firstDayOfWeek = Calendar.MONDAY
    set(Calendar.DAY_OF_WEEK, Calendar.MONDAY)
    set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
    add(Calendar.DAY_OF_MONTH, days)
}

val Calendar.y get() = get(Calendar.YEAR)
val Calendar.m get() = get(Calendar.MONTH) + 1
val Calendar.d get() = get(Calendar.DAY_OF_MONTH)

/** The user and device the app reads health records for (those of the session). */
val currentUser: Long get() = UserSession.getUserId()
val currentDevice: Long get() = UserSession.deviceId

/** Taps the detail screen's tab [index] (0 day, 1 week, 2 month, 3 year), which shows and loads its page. */
fun FragmentActivity.showTab(index: Int) {
    findViewById<com.google.android.material.tabs.TabLayout>(R.id.tableLayout).getTabAt(index)!!.select()
    idleUntil(2000) { false }
}

/** The activity's fragment of type [T] (the pager keeps all four pages). */
inline fun <reified T : Fragment> FragmentActivity.page(): T =
    supportFragmentManager.fragments.filterIsInstance<T>().single()

/** The stress screen's fragment for [range] (all four are StressFragment). */
fun FragmentActivity.pageWithArg(range: String): Fragment =
    supportFragmentManager.fragments.single { it.arguments?.getString("date_range") == range }

/** Sends [json] to the backend stand-in as the app does (Bearer token of the session) and returns the reply's data. */
fun backend(path: String, json: String): Any? {
    val reply = LoginTestSupport.post(path, json, UserSession.getAccessToken())
    assertEquals(200.0, reply["code"])
    return reply["data"]
}

/** Logs [username] in with a code on the stand-in and keeps the result as LoginRegistViewModel.loginSuccess does. */
fun accountLogin(username: String) {
    freshSession()
    LoginTestSupport.signIn(LoginTestSupport.createAccount(username, LoginTestSupport.china))
}

/** Taps the view [id] in the dialog the screen shows last. */
fun tapInDialog(activity: FragmentActivity, id: Int) {
    tick()
    val dialog = activity.supportFragmentManager.fragments.filterIsInstance<androidx.fragment.app.DialogFragment>().last()
    dialog.dialog!!.findViewById<View>(id).performClick()
    tick()
}

/** Lets the 500 ms pass by which the screen's buttons ignore a repeated tap (they read the wall clock). */
fun tick() {
    Thread.sleep(510)
    org.robolectric.shadows.ShadowLooper.idleMainLooper(510, java.util.concurrent.TimeUnit.MILLISECONDS)
}

/** The Activity [from] started next (ARouter or an activity-result launcher), built from its intent. */
@Suppress("UNCHECKED_CAST")
fun next(from: android.app.Activity): FragmentActivity {
    var intent: android.content.Intent? = null
    idleUntil { intent = org.robolectric.Shadows.shadowOf(from).nextStartedActivity; intent != null }
    return com.valrevo.open(intent!!) as FragmentActivity
}
