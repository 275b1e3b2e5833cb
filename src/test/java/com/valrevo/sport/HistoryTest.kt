package com.valrevo.sport

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.usersession.UserSession
import com.renrolin.aqfit.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.valrevo.BackendStandIn
import com.valrevo.database.entities.DBSportRecordBean
import com.valrevo.freshSession
import com.valrevo.health.accountLogin
import com.valrevo.idleUntil
import com.valrevo.loginregist.LoginTestSupport
import com.valrevo.main.database
import com.valrevo.main.enterAsGuest
import com.valrevo.privacysetting.cloudstorage.CloudStorageActivity
import com.valrevo.retrofit.RetrofitManager
import com.valrevo.sport.list.SportRecordListActivity
import com.valrevo.sport.record.SportRecordActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.Calendar

/** G5, G6: the workout history, page by page (Room, or the server when exercise data is on the cloud), and one workout's detail. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PlayServicesPresent::class, FusedLocation::class])
class HistoryTest {

    companion object {
        /**
         * Started once for the class; the cloud test saves records to it and reads them back.
         */
        @BeforeClass @JvmStatic fun server() { BackendStandIn.start() }

        /** A run along [WorkoutTest.path], as the app keeps its GPS points. */
        val gps = WorkoutTest.path.joinToString(",", "{\"gps\":[", "]}") { (lat, lng) -> "{\"lat\":$lat,\"lng\":$lng,\"offset\":0}" }
    }

    /**
     * Runs before each test: a fresh session first, then location and GPS on with the start
     * permissions granted.
     */
    @Before
    fun phone() {
        freshSession()
        gpsOn()
    }

    private fun list(activity: SportRecordListActivity) = activity.findViewById<RecyclerView>(R.id.sport_record_list)

    private fun refreshLayout(activity: SportRecordListActivity) = activity.findViewById<SmartRefreshLayout>(R.id.refreshLayout)

    /**
     * Reads a private SmartRefreshLayout field by name through reflection, since the layout
     * exposes neither the load-more flag nor the refresh listener; a renamed field makes
     * getDeclaredField throw NoSuchFieldException.
     */
    private fun field(layout: SmartRefreshLayout, name: String): Any? =
        SmartRefreshLayout::class.java.getDeclaredField(name).apply { isAccessible = true }.get(layout)

    /** The user pulls the list up at its end (load more), which the layout allows only while loading more is on. */
    private fun pullUp(activity: SportRecordListActivity) {
        val layout = refreshLayout(activity)
        // Checked first, so a pull with loading more off fails here rather than doing nothing.
        assertTrue(field(layout, "mEnableLoadMore") as Boolean)
        com.valrevo.dial.pullUp(layout)
    }

    /** The user pulls the list down (refresh). */
    private fun pullDown(activity: SportRecordListActivity) {
        val layout = refreshLayout(activity)
        (field(layout, "mRefreshListener") as OnRefreshListener).onRefresh(layout)
    }

    /** The dashboard's workout card, its history link tapped: the list the app opens. */
    private fun historyFromDashboard(main: android.app.Activity): SportRecordListActivity {
        // The dashboard cards are a RecyclerView that binds only rows near the screen, so each
        // position is scrolled to and the looper idled before its card is searched for the history
        // link.
        val cards = main.findViewById<RecyclerView>(R.id.rv_remaining_body)
        var link: View? = null
        // Repeated until a card with the link has bound, as the card list may still be filling.
        idleUntil {
            for (i in 0 until (cards.adapter?.itemCount ?: 0)) {
                cards.scrollToPosition(i)
                org.robolectric.shadows.ShadowLooper.idleMainLooper()
                link = cards.findViewHolderForAdapterPosition(i)?.itemView?.findViewById(R.id.tv_history_sport_record)
                if (link != null) break
            }
            link != null
        }
        link!!.performClick()
        // opened skips any other screens started meanwhile and opens the list.
        return opened(main, SportRecordListActivity::class.java)
    }

    @Test
    fun g5_g6_theHistoryListsAWorkoutAndItsDetailShowsDataAndPath() {
        enterAsGuest()
        val today = Calendar.getInstance()
        database {
            // Inserted for today so the workout falls in the current month's group; Calendar
            // months run 0 to 11, hence the + 1.
            sportRecordDao.insert(DBSportRecordBean(0, 0, UserSession.getUserId(), today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1,
                today.get(Calendar.DAY_OF_MONTH)).apply { hour = 7; type = 48; duration = 1500; distance = 4321; calories = 268f; avg_pace_secs = 347; gps = HistoryTest.gps
                    heartRate = """[{"heartrate":120},{"heartrate":150}]"""; avg_hr = 135; max_hr = 150 })
        }
        val main = mainScreen()
        val history = historyFromDashboard(main)
        // Two items: the month heading at 0 and the workout at 1.
        idleUntil { (list(history).adapter?.itemCount ?: 0) == 2 }
        val row = list(history).findViewHolderForAdapterPosition(1)!!.itemView
        val texts = com.valrevo.visibleTexts(row)
        // A duration of 1500 s shows as 25 minutes; type 48 shows as the outdoor run label.
        assertTrue("$texts", texts.containsAll(listOf(history.getString(R.string.sport_type_outdoor_run), "25" + history.getString(R.string.minute))))
        // shownDistance(4321) is "4.32" in km or "2.68" in miles; startsWith leaves room for a
        // unit after it.
        assertTrue("$texts", texts.any { it.startsWith(shownDistance(4321)) })
        assertFalse(history.findViewById<View>(R.id.no_data_layout).isShown)

        row.performClick()
        val detail = opened(history, SportRecordActivity::class.java)
        idleUntil { detail.findViewById<android.widget.TextView>(R.id.tv_distance)?.text?.startsWith(shownDistance(4321)) == true }
        val map = mapUnder(detail.findViewById(R.id.mapview_layout))
        // The wait is until the camera's latitude passes 52.52; the assert below checks it settles
        // on the second point of WorkoutTest.path.
        idleUntil { map.cameraPosition.target.latitude > 52.52 }
        assertEquals(WorkoutTest.path[1].first, map.cameraPosition.target.latitude, 0.001)
        // 1500 s is 0 h 25 min 0 s.
        assertEquals("00:25:00", detail.findViewById<android.widget.TextView>(R.id.tv_duration).text.toString())
        // Tab 1 shows the pace: 347 s per km is 05'47", or 558 s, 09'18", per mile.
        detail.findViewById<com.google.android.material.tabs.TabLayout>(R.id.sport_record_tablayout).getTabAt(1)!!.select()
        idleUntil { detail.findViewById<android.widget.TextView>(R.id.tvPace)?.isShown == true }
        assertEquals(shownPace(347), detail.findViewById<android.widget.TextView>(R.id.tvPace).text.toString())
        // Tab 2 shows heart rate; its maximum is max_hr 150 placed in the per-minute string.
        detail.findViewById<com.google.android.material.tabs.TabLayout>(R.id.sport_record_tablayout).getTabAt(2)!!.select()
        idleUntil { detail.findViewById<android.widget.TextView>(R.id.tv_max_heartrate)?.isShown == true }
        assertEquals(detail.getString(R.string.sport_chart_times_per_minute, "150"), detail.findViewById<android.widget.TextView>(R.id.tv_max_heartrate).text.toString())
    }

    @Test
    fun anEmptyHistorySaysSo() {
        enterAsGuest()
        // Opened directly with an empty database, so the no-data view shows and the adapter is
        // empty.
        val history = Robolectric.buildActivity(SportRecordListActivity::class.java).setup().get()
        idleUntil { history.findViewById<View>(R.id.no_data_layout).isShown }
        assertEquals(0, list(history).adapter!!.itemCount)
    }

    /** With exercise data on the cloud the list comes from the server ten at a time: pulling up adds the next page, pulling down starts over. */
    @Test
    fun theCloudHistoryLoadsPageByPage() {
        // The random eight-digit suffix gives each run a new account.
        accountLogin("139" + (10000000..99999999).random())
        // Twelve records on days 1 to 12 of 2026-11, day d with distance 1000 * d m and duration
        // 600 + d s; the gps JSON is quoted to sit inside a JSON string.
        val records = (1..12).joinToString(",") { day ->
            """{"year":2026,"month":11,"day":$day,"hour":7,"minute":0,"second":0,"type":48,"duration":${600 + day},"distance":${1000 * day},"gps":${org.json.JSONObject.quote(gps)}}"""
        }
        // Saved under the account's access token; the parsed response gives its code as a Double,
        // hence 200.0.
        val saved = LoginTestSupport.post("api/sport/saveSportRecord", """[{"meta":{"device_id":0},"records":[$records]}]""", UserSession.getAccessToken())
        assertEquals(200.0, saved["code"])
        val cloud = Robolectric.buildActivity(CloudStorageActivity::class.java).setup().get()
        // The history opens only once the sport sync switch shows as on.
        idleUntil { cloud.viewBinding.syncSportDataSwitch.isChecked }

        val history = Robolectric.buildActivity(SportRecordListActivity::class.java).setup().get()
        // The first page holds 10 of the 12, newest first, so day 12 (12000 m) is item 1.
        idleUntil { list(history).adapter?.itemCount == 11 } // the month's heading and 10 workouts
        assertEquals("2026-11", (list(history).adapter as com.drakeet.multitype.MultiTypeAdapter).items[0])
        assertEquals(12000L, ((list(history).adapter as com.drakeet.multitype.MultiTypeAdapter).items[1] as DBSportRecordBean).distance)
        // with the server out of reach the next page fails: the pull ends, and the next pull loads that page
        val server = System.clearProperty(RetrofitManager.SERVER_PROPERTY)
        try {
            RetrofitManager.getInstance().putDomain("dynamic", "http://127.0.0.1:1/")
            pullUp(history)
            // A failed load must end the pull, back to state None, without adding rows.
            idleUntil { refreshLayout(history).state == RefreshState.None }
            assertEquals(RefreshState.None, refreshLayout(history).state)
        } finally {
            System.setProperty(RetrofitManager.SERVER_PROPERTY, server)
            RetrofitManager.getInstance().putDomain("dynamic", server)
        }
        // The same page is requested again and now loads the last 2 workouts: 13 items, ending
        // with day 1 at 1000 m.
        pullUp(history)
        idleUntil { list(history).adapter?.itemCount == 13 }
        assertEquals(1000L, ((list(history).adapter as com.drakeet.multitype.MultiTypeAdapter).items[12] as DBSportRecordBean).distance)
        // After this last, short page the layout's loading more is off.
        assertFalse(field(refreshLayout(history), "mEnableLoadMore") as Boolean)
        pullDown(history)
        // Refresh starts over at page one: the heading plus 10 workouts again.
        idleUntil { list(history).adapter?.itemCount == 11 }

        // back at the top of the list (the pull up left it at its end)
        list(history).scrollToPosition(0)
        // Lays the list out so the row at position 1 is bound after the scroll.
        com.valrevo.dial.layOut(history)
        // Position 1 is the newest workout, day 12.
        list(history).findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val detail = opened(history, SportRecordActivity::class.java)
        // 12000 m shows as "12.00" km.
        idleUntil { detail.findViewById<android.widget.TextView>(R.id.tv_distance)?.text?.startsWith(shownDistance(12000)) == true }
        // Day 12 at 07:00 shows in yyyy.MM.dd HH:mm form.
        assertEquals("2026.11.12 07:00", detail.findViewById<android.widget.TextView>(R.id.tv_sport_record_date).text.toString())
    }
}
