package com.valrevo.help

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.renrolin.aqfit.R
import com.valrevo.BackendStandIn
import com.valrevo.freshSession
import com.valrevo.idleUntil
import com.valrevo.open
import com.valrevo.login.enty.LoginResultDataEnty
import com.valrevo.loginregist.LoginTestSupport
import com.valrevo.main.MainActivity
import com.valrevo.main.grantStartPermissions
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.net.URL

/** Shared steps of the help tests (H8-H15): a signed-in user on the Me tab, finding and tapping texts. */

/** A new account on the stand-in, signed in as the app's login keeps it. */
fun signedInUser(tag: String): LoginResultDataEnty {
    freshSession()
    val user = LoginTestSupport.createAccount("meb-$tag-${System.nanoTime()}@example.com", LoginTestSupport.unitedStates)
    LoginTestSupport.signIn(user)
    return user
}

/** MainActivity as the app starts it after a login, switched to its Me tab. */
fun meTab(): MainActivity {
    grantStartPermissions()
    val app = RuntimeEnvironment.getApplication()
    val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java).putExtra("is_login", true)).setup().get()
    waitFor(2000) { false }
    main.findViewById<View>(R.id.mineRb).performClick()
    waitFor { main.findViewById<View>(R.id.tv_about)?.isShown == true }
    return main
}

/** Taps the row [id] of the Me tab and opens the screen of [screen] it starts, as the system would. */
fun openFromMe(main: MainActivity, id: Int, screen: Class<*>): Activity {
    while (LoginTestSupport.nextStarted(main) != null) Unit // what the start asked for (battery, settings)
    main.findViewById<View>(id).performClick()
    return open(started(main, screen))
}

/** Waits for [from] (or the application) to start [screen] and returns that intent. */
fun started(from: Activity, screen: Class<*>): Intent {
    var intent: Intent? = null
    waitFor { LoginTestSupport.nextStarted(from)?.let { if (it.component?.className == screen.name) intent = it }; intent != null }
    return checkNotNull(intent) { "${screen.simpleName} not started; last toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast() }
}

/** Runs the main looper (see [idleUntil]) until [done] holds or [ms] pass; tells whether it holds. */
fun waitFor(ms: Long = 10000, done: () -> Boolean): Boolean {
    idleUntil(ms, done = done)
    return done()
}

fun views(root: View): Sequence<View> = sequence {
    yield(root)
    if (root is ViewGroup) for (i in 0 until root.childCount) yieldAll(views(root.getChildAt(i)))
}

/** The shown text (not a field) of [activity] that reads [text]; null when none is shown. */
fun shownText(activity: Activity, text: String): TextView? =
    views(activity.window.decorView).filterIsInstance<TextView>().firstOrNull { it !is android.widget.EditText && it.isShown && it.text.toString() == text }

/** Taps the shown text [text] where a person would: on it or on the row that holds it. */
fun tap(activity: Activity, text: String) {
    check(waitFor(5000) { shownText(activity, text) != null }) { "'$text' not shown" }
    var view: View = shownText(activity, text)!!
    while (!view.hasOnClickListeners()) view = view.parent as View
    view.performClick()
}

/** The page the stand-in serves at [url]. */
fun fetch(url: String): String = URL(url).readText()

/** The saved state of the running stand-in (its data folder is a temporary one), found by a [marker] it holds. */
fun standInState(marker: String): String {
    BackendStandIn.start()
    return File(System.getProperty("java.io.tmpdir")).listFiles { f -> f.name.startsWith("backend-data") }.orEmpty()
        .map { File(it, "state.json") }.filter { it.isFile }.map { it.readText() }.first { it.contains(marker) }
}
