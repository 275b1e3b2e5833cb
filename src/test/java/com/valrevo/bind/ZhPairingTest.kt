package com.valrevo.bind

import android.app.Activity
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.usersession.UserSession
import com.renrolin.aqfit.R
import com.valrevo.BackendStandIn
import com.valrevo.bind.search.SearchDeviceActivity
import com.valrevo.freshDeviceManager
import com.valrevo.freshSession
import com.valrevo.health.store
import com.valrevo.idleUntil
import com.valrevo.visibleTexts
import com.valrevo.login.OldAccounts
import com.valrevo.loginregist.LoginTestSupport.awaitStarted
import com.valrevo.loginregist.LoginTestSupport.china
import com.valrevo.loginregist.LoginTestSupport.createAccount
import com.valrevo.loginregist.LoginTestSupport.signIn
import com.valrevo.open
import com.valrevo.watch.Watches
import com.valrevo.watch.ZhWatch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

/**
 * B3 with the ZHOU_HAI watch: the search finds the stand-in watch (B6, binding it through ZHDeviceManager, is in commit 77751d7).
 * On a phone-sized screen: at Robolectric's default 470dp the search's list gets no height.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h780dp")
class ZhPairingTest {

    companion object {
        @BeforeClass @JvmStatic fun server() { BackendStandIn.start() }
    }

    private val watch = ZhWatch()

    @Before
    fun fresh() {
        freshSession()
        freshDeviceManager()
        Watches.reset()
        Watches.add(watch)
    }

    private val screens = mutableListOf<org.robolectric.android.controller.ActivityController<*>>()

    /** The search screens close (their scan stops: the app's scanner is one for the whole process). */
    @After
    fun close() = screens.forEach { it.pause().stop().destroy() }

    /**
     * Runs the main looper with its clock moving on (the watch SDK's delays and timeouts) until [done] holds,
     * no faster than the real time its threads (command loops, waits) run on.
     */
    private fun runUntil(ms: Long = 30000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + ms
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            Thread.sleep(10)
        }
    }

    private fun rows(list: RecyclerView) = (0 until list.childCount).map { list.getChildAt(it) }

    /** A signed-in user opens the search and allows the location at the app's prompt. */
    private fun search(): Activity {
        signIn(createAccount(OldAccounts.newPhone(), china))
        val search = Robolectric.buildActivity(SearchDeviceActivity::class.java).also { screens += it }.setup().get()
        idleUntil { shadowOf(search).lastRequestedPermission != null }
        val asked = shadowOf(search).lastRequestedPermission
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*asked.requestedPermissions)
        search.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
            IntArray(asked.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
        return search
    }

    private fun watchRow(search: Activity): View? {
        val list = search.findViewById<RecyclerView>(R.id.rv_list)
        return rows(list).firstOrNull { watch.name in visibleTexts(it) }
    }

    private fun geometry(activity: Activity): String {
        val out = StringBuilder()
        fun walk(v: View, depth: Int) {
            val id = if (v.id > 0) runCatching { activity.resources.getResourceEntryName(v.id) }.getOrDefault("?") else "-"
            out.append("  ".repeat(depth)).append(v.javaClass.simpleName).append(" ").append(id).append(" vis=").append(v.visibility)
                .append(" ").append(v.left).append(",").append(v.top).append(" ").append(v.width).append("x").append(v.height)
                .append(if (v is RecyclerView) " items=" + v.adapter?.itemCount + " children=" + v.childCount else "")
                .append(if (v is TextView) " '" + v.text + "'" else "").append("\n")
            if (v is ViewGroup && v !is RecyclerView) (0 until v.childCount).forEach { walk(v.getChildAt(it), depth + 1) }
        }
        walk(activity.window.decorView, 0)
        return out.toString()
    }

    @Test
    fun b3_theSearchListsTheZhWatch() {
        val search = search()
        runUntil { watchRow(search) != null }
        val row = checkNotNull(watchRow(search)) { geometry(search) }
        assertTrue(visibleTexts(row).toString(), watch.name in visibleTexts(row) && watch.address in visibleTexts(row))
    }

    private fun get(path: String): String {
        val connection = URL(BackendStandIn.start() + path).openConnection() as HttpURLConnection
        connection.setRequestProperty("Authorization", "Bearer " + UserSession.getAccessToken())
        return connection.inputStream.bufferedReader().use { it.readText() }
    }
}
