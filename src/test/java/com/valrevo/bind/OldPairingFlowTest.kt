/*
 * Walks the older pairing path end to end: product type, product, a 30 s scan, the found-device
 * list, then the bind screen, each screen opened from the Intent the previous one started. OyWatch
 * is the only watch the scan can find. The test passes only if the watch ends bound on the watch
 * itself, on the server, in Room and in UserSession.
 */
package com.valrevo.bind

import android.content.Context
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.usersession.UserSession
import com.renrolin.aqfit.R
import com.valrevo.BackendStandIn
import com.valrevo.bind.selectproduct.SelectTypeActivity
import com.valrevo.connect.roomDevices
import com.valrevo.connect.rowWith
import com.valrevo.connect.rows
import com.valrevo.connect.serverDevices
import com.valrevo.freshSession
import com.valrevo.idleUntil
import com.valrevo.loginregist.LoginTestSupport
import com.valrevo.open
import com.valrevo.watch.OyWatch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * B8, the old pairing flow: SelectType → SelectProduct → Search → DeviceList → BindActivity, with the
 * OY stand-in watch.
 */
@RunWith(RobolectricTestRunner::class)
class OldPairingFlowTest {

    companion object {
        @BeforeClass @JvmStatic fun server() { BackendStandIn.start() }
    }

    /**
     * A new OyWatch for each test instance, put on air alone before each test.
     */
    private val watch = OyWatch()

    @Before
    fun fresh() {
        freshSession()
        // Leaves this watch as the only one the scan can see.
        aloneOnAir(watch)
    }

    @Test
    fun b8_typeProductSearchListAndBindPairTheWatch() {
        signedInWithLocation("b8-old-flow@example.com")
        // Turns GPS on, so the search can scan.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE) as LocationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)

        val types = Robolectric.buildActivity(SelectTypeActivity::class.java).setup().get()
        val typeList = types.findViewById<RecyclerView>(R.id.rv_list)
        idleUntil { rows(typeList).isNotEmpty() }
        val products = open(startedByTap(types, rows(typeList)[0]))
        val productList = products.findViewById<RecyclerView>(R.id.rv_list)
        // the server's product list: the OY watch's product is among them
        idleUntil { rows(productList).size >= 3 }
        // When no row shows "TE Watch", the failure message lists every row's texts.
        val search = open(startedByTap(products, checkNotNull(rowWith(productList, "TE Watch")) { rows(productList).map { com.valrevo.visibleTexts(it) }.toString() }))
        // the scan runs its 30 s; then the found watches go to the device list
        var next: android.content.Intent? = null
        // At most 40 one-second steps: the 30 s scan plus 10 s of slack, after which next stays
        // null and the check below fails.
        for (i in 0 until 40) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            next = LoginTestSupport.nextStarted(search)
            if (next != null) break
        }
        val list = open(checkNotNull(next) { "the search found nothing" })
        val devices = list.findViewById<RecyclerView>(R.id.rv_list)
        idleUntil { rowWith(devices, watch.name) != null }
        val bind = open(startedByTap(list, rowWith(devices, watch.name)!!))
        // Up to 60 s for the bind to finish.
        idleUntil(60000) { bind.findViewById<View>(R.id.tv_finish)?.isShown == true }
        assertTrue(bind.findViewById<TextView>(R.id.tv_finish)?.isShown == true)
        // bound on the watch, the server, in Room and the session
        assertTrue(watch.bindCode != null)
        assertTrue(serverDevices(), serverDevices().contains(watch.address))
        assertEquals(listOf(watch.address), roomDevices().map { it.mac })
        // The session's device is the single device saved in Room.
        assertEquals(roomDevices().single().deviceId, UserSession.deviceId)
    }
}
