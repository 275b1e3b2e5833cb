package com.valrevo.mine

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.NumberPicker
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.date.PrefKeys
import com.blankj.utilcode.util.SPUtils
import com.renrolin.aqfit.R
import com.valrevo.idleUntil
import com.valrevo.login.enty.LoginResultDataEnty
import com.valrevo.loginregist.LoginTestSupport
import com.valrevo.main.MainActivity
import com.valrevo.main.grantStartPermissions
import com.valrevo.open
import com.valrevo.persondata.view.PickView
import com.valrevo.regioncode.v2.RegionHost
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** Steps of the "Me" tests: a signed-in account, the main screen's Me tab, taps that open screens, pickers. */
object MeScreens {

    /**
     * A new account [username] on the stand-in (region [region], with [password] when given) signed
     * in as the app's login leaves it (LoginRegistViewModel.loginSuccess also keeps the user name).
     */
    fun signedIn(username: String, region: RegionHost = LoginTestSupport.unitedStates, password: String? = null): LoginResultDataEnty {
        LoginTestSupport.useRegion(region)
        SPUtils.getInstance().put(PrefKeys.getCountryCodeKey(), region.code)
        val account = LoginTestSupport.createAccount(username, region, password)
        keepSignedIn(account)
        return account
    }

    fun keepSignedIn(account: LoginResultDataEnty) {
        LoginTestSupport.signIn(account)
        SPUtils.getInstance().put(PrefKeys.usernameKey, account.username)
    }

    /** The main screen as the app opens it after a login, on its Me tab. */
    fun meTab(): MainActivity {
        grantStartPermissions()
        val app = RuntimeEnvironment.getApplication()
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java).putExtra("is_login", true)).setup().get()
        idleUntil(1000) { false }
        main.findViewById<View>(R.id.mineRb).performClick()
        idleUntil(1000) { false }
        return main
    }

    /** Taps [id] on [activity] and opens the screen it starts, as the system would. */
    fun tapOpens(activity: Activity, id: Int): Activity {
        forgetStarted(activity)
        activity.findViewById<View>(id).performClick()
        return open(LoginTestSupport.awaitStarted(activity))
    }

    /** Asks the stand-in for [path] with the session's token; returns the reply's envelope. */
    fun get(path: String): Map<*, *> {
        val connection = java.net.URL(com.valrevo.BackendStandIn.start() + path).openConnection() as java.net.HttpURLConnection
        connection.setRequestProperty("Authorization", "Bearer " + app.usersession.UserSession.getAccessToken())
        val stream = if (connection.responseCode < 400) connection.inputStream else connection.errorStream
        return app.chart.DeviceUtils.gson.fromJson(stream.reader().readText(), Map::class.java)
    }

    fun forgetStarted(activity: Activity) {
        while (LoginTestSupport.nextStarted(activity) != null) Unit
    }

    fun type(activity: Activity, id: Int, text: String) = activity.findViewById<EditText>(id).setText(text)

    fun text(activity: Activity, id: Int): String = LoginTestSupport.text(activity, id)

    /** The bottom dialog the screen shows last (CommonDialog): turns its wheel to [index] and taps OK. */
    fun pickInDialog(activity: FragmentActivity, picker: Int, index: Int) {
        idleUntil(300) { false }
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().last().dialog!!
        dialog.findViewById<NumberPicker>(picker).value = index
        dialog.findViewById<View>(R.id.tv_ok).performClick()
    }

    /** The unit dialog (a plain Dialog with a PickView): drags its wheel [rows] rows (up for the next entries, down for earlier ones), then taps Done. */
    fun dragUnitDialog(rows: Int) {
        val dialog = ShadowDialog.getLatestDialog()
        val picker = dialog.findViewById<PickView>(R.id.pickView_unit_set)
        if (picker.height == 0) {
            picker.measure(View.MeasureSpec.makeMeasureSpec(540, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY))
            picker.layout(0, 0, 540, 300)
        }
        val row = picker.height / 5f * rows
        val down = SystemClock.uptimeMillis()
        val x = picker.width / 2f
        val y = picker.height / 2f
        fun touch(action: Int, dy: Float, at: Long) =
            MotionEvent.obtain(down, down + at, action, x, y - dy, 0).also { picker.dispatchTouchEvent(it); it.recycle() }
        touch(MotionEvent.ACTION_DOWN, 0f, 0)
        touch(MotionEvent.ACTION_MOVE, row / 2, 100)
        touch(MotionEvent.ACTION_MOVE, row, 200)
        touch(MotionEvent.ACTION_UP, row, 300)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        dialog.findViewById<View>(R.id.done_view_activity_area_set_dialog).performClick()
    }
}
