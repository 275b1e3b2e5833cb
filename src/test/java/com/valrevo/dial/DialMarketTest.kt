package com.valrevo.dial

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import app.usersession.UserSession
import com.blankj.utilcode.util.SPUtils
import com.renrolin.aqfit.R
import com.valrevo.frame.Constants
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.valrevo.BackendStandIn
import com.valrevo.bind.pairedWatch
import com.valrevo.freshSession
import com.valrevo.idleUntil
import com.valrevo.watch.OyWatch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** E1 dial market and my dials, against the OY stand-in watch. */
@RunWith(RobolectricTestRunner::class)
class DialMarketTest {

    companion object {
        // start() hands back the stand-in this test class's sandbox started, but sets the app's server only the
        // first time: a class run in another sandbox (another graphics mode) would reach another class's stand-in
        @BeforeClass @JvmStatic fun server() { System.setProperty(com.valrevo.retrofit.RetrofitManager.SERVER_PROPERTY, BackendStandIn.start()) }
    }

    private val watch = OyWatch()

    @Before
    fun setUp() = freshSession()

    /** From the device tab's "more" to the market, page by page to its end, and to my dials. */
    @Test
    fun marketListsTheWatchsDialsPageByPage() {
        pairedWatch(watch, "dial-market@example.com")
        val main = deviceTab()
        val dials = openMore(main)
        val market = dialList(dials, 0)
        idleUntil { market.adapter!!.itemCount > 0 }
        assertEquals(9, market.adapter!!.itemCount)
        val refresh = (market.parent as View).let { it as? SmartRefreshLayout ?: it.parent as SmartRefreshLayout }
        // loaded: no "could not load" panel over the list
        assertFalse((refresh.parent as View).findViewById<View>(R.id.reloadLayout).isShown)
        pullUp(refresh)
        idleUntil { market.adapter!!.itemCount > 9 }
        assertEquals(12, market.adapter!!.itemCount)
        // that was the last page: there is no more to load
        idleUntil(2000) { false }
        assertFalse(refresh.autoLoadMore())
        // my dials: the photo dial the server keeps for this watch, no market dial taken yet
        dials.findViewById<ViewPager2>(R.id.viewPager).currentItem = 1
        val mine = dialList(dials, -1)
        idleUntil { mine.adapter!!.itemCount > 0 }
        assertEquals(listOf(dials.getString(R.string.device_dial_album_dial)), rows(dials, mine))
        // the photo dials are kept for this user and watch, for offline and visitor use
        val cached = SPUtils.getInstance().getString(Constants.WallpaperDialKeys.tgKey(UserSession.getUserId(), UserSession.deviceId))
        assertTrue(cached, cached.contains("customWatchId"))
    }
}
