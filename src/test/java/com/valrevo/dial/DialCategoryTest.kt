package com.valrevo.dial

import android.content.Intent
import android.view.View
import com.renrolin.aqfit.R
import com.valrevo.BackendStandIn
import com.valrevo.bind.pairedWatch
import com.valrevo.device.dial.classification.DialClassificationDetailActivity
import com.valrevo.freshSession
import com.valrevo.idleUntil
import com.valrevo.open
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
import org.robolectric.RuntimeEnvironment

/** E2: one dial category's screen lists that category's dials for the paired watch. */
@RunWith(RobolectricTestRunner::class)
class DialCategoryTest {

    companion object {
        // start() hands back the stand-in this test class's sandbox started, but sets the app's server only the
        // first time: a class run in another sandbox (another graphics mode) would reach another class's stand-in
        @BeforeClass @JvmStatic fun server() { System.setProperty(com.valrevo.retrofit.RetrofitManager.SERVER_PROPERTY, BackendStandIn.start()) }
    }

    @Before
    fun setUp() = freshSession()

    @Test
    fun categoryScreenListsItsDials() {
        pairedWatch(OyWatch(), "dial-category@example.com")
        // the categories the server offers for the watch's model (what the app's category list shows)
        val sport = DialApi.categories("TE_Watch").first { it["name"] == "Sport" }
        val id = (sport["id"] as Number).toLong()
        // as the category row opens it (ARouter: id and name)
        val intent = Intent(RuntimeEnvironment.getApplication(), DialClassificationDetailActivity::class.java)
            .putExtra("id", id).putExtra("name", "Sport")
        val screen = open(intent) as DialClassificationDetailActivity
        assertTrue(visibleTexts(screen.findViewById(R.id.toolbar)).contains("Sport"))
        val list = dialList(screen, id.toInt())
        idleUntil { list.adapter!!.itemCount > 0 }
        assertEquals(listOf("运动 2", "运动 5", "运动 8", "运动 11"), rows(screen, list))
        assertFalse(((list.parent as View).parent as View).findViewById<View>(R.id.reloadLayout).isShown)
    }
}
