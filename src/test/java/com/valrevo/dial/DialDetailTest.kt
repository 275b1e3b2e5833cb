package com.valrevo.dial

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.renrolin.aqfit.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.valrevo.BackendStandIn
import com.valrevo.bind.pairedWatch
import com.valrevo.connect.answerNotificationPrompt
import com.blankj.utilcode.util.SPUtils
import com.valrevo.device.bean.Dial
import com.valrevo.device.dial.WatchDialActivity
import com.valrevo.device.dial.detail.DialDetailActivity
import com.valrevo.freshSession
import com.valrevo.idleUntil
import com.valrevo.loginregist.LoginTestSupport
import com.valrevo.manager.DeviceManager
import app.usersession.UserSession
import com.valrevo.visibleTexts
import com.valrevo.watch.OyWatch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** E3: a market dial is downloaded, sent to the OY stand-in watch, counted as mine, and deleted from my dials. */
@RunWith(RobolectricTestRunner::class)
class DialDetailTest {

    companion object {
        @BeforeClass @JvmStatic fun server() { System.setProperty(com.valrevo.retrofit.RetrofitManager.SERVER_PROPERTY, BackendStandIn.start()) }
    }

    private val watch = OyWatch()

    @Before
    fun setUp() = freshSession()

    /** From the market to a dial's screen: download, send with progress to the end; the watch shows it and it is among my dials. */
    @Test
    fun installsAMarketDialOnTheWatch() {
        pairedWatch(watch, "dial-install@example.com")
        val dials = openMore(mainScreen())
        val detail = openDial(dials, "简约 1")
        val dial = detail.intent.getParcelableExtra<Dial>("dial")!!
        val bar = detail.findViewById<ProgressBar>(R.id.bar_progress)
        download(detail)
        idleUntil(60000) { detail.isFinishing }
        assertTrue(state(detail), detail.isFinishing)
        assertEquals(detail.getString(R.string.device_dial_apply_success), ShadowToast.getTextOfLatestToast())
        assertEquals(100, bar.progress)
        assertTrue(watch.files.dials.containsKey(dial.id))
        assertEquals(dial.id, watch.files.shownDial)
        // the download was counted: the dial is now among my dials
        assertTrue(myDials(dials).contains(dial.name))
    }

    /** A listed dial whose file the server no longer has: the download fails, the screen offers to retry, nothing reaches the watch. */
    @Test
    fun aDialFileThatFailsToDownloadOffersRetry() {
        pairedWatch(watch, "dial-nofile@example.com")
        val dials = openMore(mainScreen())
        val market = dialList(dials, 0)
        idleUntil { market.adapter!!.itemCount > 0 }
        pullUp(market.parent as? SmartRefreshLayout ?: (market.parent as View).parent as SmartRefreshLayout)
        idleUntil { market.adapter!!.itemCount == 12 }
        market.scrollToPosition(11)
        val detail = openDial(dials, "艺术 12")
        val button = detail.findViewById<TextView>(R.id.tv_download)
        download(detail)
        idleUntil(20000) { button.text == detail.getString(R.string.retry) }
        assertEquals(state(detail), detail.getString(R.string.retry), button.text.toString())
        assertTrue(button.isEnabled)
        assertTrue(watch.files.dials.isEmpty())
    }

    /** The watch has no room for the dial: the send fails, the screen stays and offers to retry. */
    @Test
    fun aDialTheWatchRefusesOffersRetry() {
        pairedWatch(watch, "dial-nospace@example.com")
        watch.files.freeSpace = 100
        val detail = openDial(openMore(mainScreen()), "简约 1")
        val button = detail.findViewById<TextView>(R.id.tv_download)
        download(detail)
        idleUntil(30000) { button.text == detail.getString(R.string.retry) }
        assertEquals(state(detail), detail.getString(R.string.retry), button.text.toString())
        assertFalse(detail.isFinishing)
        assertTrue(watch.files.dials.isEmpty())
    }

    /** An installed dial opened from my dials offers apply and delete; delete takes it off my dials. */
    @Test
    fun deletesAnInstalledDialFromMyDials() {
        pairedWatch(watch, "dial-delete@example.com")
        val main = mainScreen()
        val install = openDial(openMore(main), "简约 1")
        val dial = install.intent.getParcelableExtra<Dial>("dial")!!
        download(install)
        idleUntil(60000) { install.isFinishing }
        check(install.isFinishing) { state(install) }
        val dials = openMoreAgain(main)
        dials.findViewById<ViewPager2>(R.id.viewPager).currentItem = 1
        val mine = dialList(dials, -1)
        idleUntil { rows(dials, mine).contains(dial.name) }
        val detail = tapRow(dials, mine, dial.name!!) as DialDetailActivity
        assertTrue(detail.findViewById<View>(R.id.tv_apply).isShown)
        tap(detail.findViewById<View>(R.id.tv_delete))
        idleUntil { detail.findViewById<View>(R.id.tv_download).isShown }
        assertFalse(detail.findViewById<View>(R.id.tv_delete).isShown)
        idleUntil { !watch.files.dials.containsKey(dial.id) }
        assertFalse(watch.files.dials.containsKey(dial.id))
        // my dials on the server no longer hold it
        assertFalse(DialApi.call("api/watch/getUserWatch/${UserSession.getUserId()}/1/TE_Watch").toString().contains(dial.name!!))
    }

    /**
     * The device tab, after the user answered the start's notification prompt: the app then loads the
     * account's cloud-storage settings, whose experience plan (on) has it report the dials it downloads.
     */
    private fun mainScreen(): android.app.Activity {
        // the start's first sync ends before the user sends a dial
        val synced = startSyncEnded()
        val main = deviceTab()
        answerNotificationPrompt(main)
        idleUntil { SPUtils.getInstance().getString("cloud_storage_config").contains("\"experienceOn\":1") }
        idleUntil(60000) { synced() }
        return main
    }

    /** Download and apply; on mobile data the app names the file's size first and the user goes on. */
    private fun download(detail: DialDetailActivity) {
        tap(detail.findViewById<View>(R.id.tv_download))
        idleUntil(3000) { prompt(detail) != null }
        prompt(detail)?.let { tap(it.dialog!!.findViewById<View>(R.id.tv_ok)) }
    }

    private fun prompt(detail: DialDetailActivity) =
        detail.supportFragmentManager.fragments.filterIsInstance<androidx.fragment.app.DialogFragment>().lastOrNull { it.dialog?.isShowing == true }

    /** "More" again on the device tab (what the app started meanwhile, such as a system page, is passed over). */
    private fun openMoreAgain(main: android.app.Activity): WatchDialActivity {
        while (LoginTestSupport.nextStarted(main) != null) Unit
        // a tap within 500 ms of the last one on the same row is dropped by the app
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600))
        // in some whole-suite runs this tap started nothing (cause not found), so it is made once more
        return try { openMore(main) } catch (e: IllegalStateException) { openMore(main) }
    }

    private fun openDial(dials: WatchDialActivity, name: String): DialDetailActivity {
        val market = dialList(dials, 0)
        idleUntil { rows(dials, market).contains(name) }
        return tapRow(dials, market, name) as DialDetailActivity
    }

    /** The rows of my dials on [dials]' second page. */
    private fun myDials(dials: WatchDialActivity): List<String> {
        dials.findViewById<ViewPager2>(R.id.viewPager).currentItem = 1
        val mine = dialList(dials, -1)
        idleUntil { mine.adapter!!.itemCount > 0 }
        idleUntil(2000) { false }
        return rows(dials, mine)
    }

    private fun state(detail: DialDetailActivity) =
        "${visibleTexts(detail.window.decorView)}, watch got ${watch.files.progress}%, toast ${ShadowToast.getTextOfLatestToast()}, prompt ${prompt(detail)}, " +
            runCatching {
                val dm = DeviceManager.getInstance(detail)
                val service = dm.javaClass.getDeclaredField("service").apply { isAccessible = true }.get(dm)
                "service $service tg ${service?.javaClass?.getDeclaredField("tg")?.apply { isAccessible = true }?.get(service)} connected ${watch.connected()}"
            }.getOrElse { it.toString() }
}
