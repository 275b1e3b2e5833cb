package com.valrevo.main

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.usersession.UserSession
import app.util.PermissionUtils
import com.renrolin.aqfit.R
import com.valrevo.database.AppDatabase
import com.valrevo.frame.AppComponent
import com.valrevo.frame.Hilt_App
import com.valrevo.idleUntil
import com.valrevo.loginregist.LoginRegistActivity
import com.valrevo.mvvm.base.BaseModel
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import kotlin.concurrent.thread

/** Guest entry on the login screen; returns the intent it starts MainActivity with. */
fun enterAsGuest(): Intent {
    UserSession.logout()
    val login = Robolectric.buildActivity(LoginRegistActivity::class.java).setup().get()
    login.findViewById<View>(R.id.tvVisitor).performClick()
    var intent: Intent? = null
    idleUntil { intent = shadowOf(login).nextStartedActivity; intent?.component?.className?.endsWith("MainActivity") == true }
    return intent!!
}

/** The user allows the permissions MainActivity asks for at start. */
fun grantStartPermissions() {
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
        *PermissionUtils.locationPermissions, Manifest.permission.ACCESS_BACKGROUND_LOCATION, *PermissionUtils.phonePermissions
    )
}

/** The app's Room database, as its models get it (BaseModel.getDatabase); [work] runs off the main thread as Room requires. */
fun <T> database(work: AppDatabase.() -> T): T {
    val provider = ((RuntimeEnvironment.getApplication() as Hilt_App).generatedComponent() as AppComponent).dataProviderProvider.get()
    val db = BaseModel(provider).getDatabase(AppDatabase::class.java)
    var result: T? = null
    thread { result = db.work() }.join()
    @Suppress("UNCHECKED_CAST")
    return result as T
}

/** Texts shown on the dashboard's cards, scrolling through the list card by card. */
fun dashboardTexts(activity: Activity): String {
    val list = activity.findViewById<RecyclerView>(R.id.rv_remaining_body)
    val texts = StringBuilder()
    for (i in 0 until (list.adapter?.itemCount ?: 0)) {
        list.scrollToPosition(i)
        idleUntil(300) { list.findViewHolderForAdapterPosition(i) != null }
        list.findViewHolderForAdapterPosition(i)?.itemView?.let { collectTexts(it, texts) }
    }
    return texts.toString()
}

private fun collectTexts(view: View, out: StringBuilder) {
    if (view.visibility != View.VISIBLE) return
    if (view is TextView) out.append(view.text).append('\n')
    if (view is ViewGroup) for (i in 0 until view.childCount) collectTexts(view.getChildAt(i), out)
}

/** Clicks the dashboard card that shows [text]. */
fun clickCard(activity: Activity, text: String) {
    val list = activity.findViewById<RecyclerView>(R.id.rv_remaining_body)
    for (i in 0 until (list.adapter?.itemCount ?: 0)) {
        list.scrollToPosition(i)
        idleUntil(300) { list.findViewHolderForAdapterPosition(i) != null }
        val card = list.findViewHolderForAdapterPosition(i)?.itemView ?: continue
        if (StringBuilder().also { collectTexts(card, it) }.contains(text)) {
            card.performClick()
            return
        }
    }
    throw AssertionError("no card shows $text")
}
