package com.valrevo.bind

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

/**
 * For tests of what needs a paired watch: signs a new account in ([email], region China) and pairs
 * [watch] as a user would, through the search and bind screens, up to "Done". The watch is then the
 * session's device and stays connected. Call it after freshSession().
 */
fun pairedWatch(watch: StandInWatch, email: String): LoginResultDataEnty {
    freshDeviceManager()
    DeviceScanner.instance.stopScanAndNotify(true)
    Watches.reset()
    Watches.add(watch)
    val account = LoginTestSupport.createAccount(email, LoginTestSupport.china)
    LoginTestSupport.signIn(account)
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*PermissionUtils.locationPermissions)
    val search = Robolectric.buildActivity(SearchDeviceActivity::class.java).setup().get()
    val list = search.findViewById<RecyclerView>(R.id.rv_list)
    idleUntil { list.measure(0, 0); list.layout(0, 0, 1080, 1920); list.childCount > 0 }
    list.getChildAt(0).performClick()
    val bind = open(LoginTestSupport.awaitStarted(search)) as BindDeviceActivity
    val button = bind.findViewById<TextView>(R.id.tv_operation)
    idleUntil(60000) { button.text.toString() == bind.getString(R.string.done) }
    check(button.text.toString() == bind.getString(R.string.done)) { "pairing ${watch.name} did not finish: ${button.text}" }
    search.finish()
    bind.finish()
    return account
}
