package com.valrevo.bind

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.util.PermissionUtils
import com.renrolin.aqfit.R
import com.valrevo.bind.bind.BindDeviceActivity
import com.valrevo.bind.search.DeviceScanner
import com.valrevo.bind.search.SearchDeviceActivity
import com.valrevo.freshDeviceManager
import com.valrevo.idleUntil
import com.valrevo.login.enty.LoginResultDataEnty
import com.valrevo.loginregist.LoginTestSupport
import com.valrevo.open
import com.valrevo.watch.StandInWatch
import com.valrevo.watch.Watches
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * For tests of what needs a paired watch: signs a new account in ([email], region China) and pairs
 * [watch] as a user would, through the search and bind screens, up to "Done". The watch is then the
 * session's device and stays connected. Call it after freshSession(). Its steps below serve the pairing tests.
 */
fun pairedWatch(watch: StandInWatch, email: String): LoginResultDataEnty {
    aloneOnAir(watch)
    val account = signedInWithLocation(email)
    val search = searchListing()
    val bind = open(tapFirstWatch(search)) as BindDeviceActivity
    val button = bind.findViewById<TextView>(R.id.tv_operation)
    idleUntil(60000) { button.text.toString() == bind.getString(R.string.done) }
    check(button.text.toString() == bind.getString(R.string.done)) { "pairing ${watch.name} did not finish: ${button.text}" }
    search.finish()
    bind.finish()
    return account
}

/** Only [watch] on the air, and no device manager or scan left by an earlier test (both are process-wide). */
fun aloneOnAir(watch: StandInWatch) {
    freshDeviceManager()
    DeviceScanner.instance.stopScanAndNotify(true)
    Watches.reset()
    Watches.add(watch)
}

/** A new account ([email], region China) signed in, with location allowed beforehand. */
fun signedInWithLocation(email: String): LoginResultDataEnty {
    val account = LoginTestSupport.createAccount(email, LoginTestSupport.china)
    LoginTestSupport.signIn(account)
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*PermissionUtils.locationPermissions)
    return account
}

/** The search screen (location allowed beforehand), once its list shows a watch. */
fun searchListing(): SearchDeviceActivity {
    val search = Robolectric.buildActivity(SearchDeviceActivity::class.java).setup().get()
    idleUntil { watchRows(search).isNotEmpty() }
    return search
}

/** The search screen as the bind entry opens it; the user allows location at the app's prompt. */
fun searchAllowingLocation(): ActivityController<SearchDeviceActivity> {
    val controller = Robolectric.buildActivity(SearchDeviceActivity::class.java).setup()
    val search = controller.get()
    idleUntil { shadowOf(search).lastRequestedPermission != null }
    val asked = shadowOf(search).lastRequestedPermission
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*asked.requestedPermissions)
    search.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
        IntArray(asked.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
    return controller
}

/** The rows of the search list (the watches found), laid out at a phone's size. */
fun watchRows(search: Activity): List<View> {
    val list = search.findViewById<RecyclerView>(R.id.rv_list)
    list.measure(0, 0); list.layout(0, 0, 1080, 1920)
    return (0 until list.childCount).map { list.getChildAt(it) }
}

/** The user taps the first watch in the search list: the intent of the bind screen it starts. */
fun tapFirstWatch(search: Activity): Intent = startedByTap(search, watchRows(search)[0])

/** The user taps [view] on [from]: the intent of the screen it starts. */
fun startedByTap(from: Activity, view: View): Intent {
    view.performClick()
    return LoginTestSupport.awaitStarted(from)
}
