package com.valrevo.connect

import android.view.View
import android.widget.TextView
import com.renrolin.aqfit.R
import com.valrevo.BackendStandIn
import com.valrevo.bind.pairedWatch
import com.valrevo.device.ota.OtaActivity
import com.valrevo.freshSession
import com.valrevo.health.tick
import com.valrevo.idleUntil
import com.valrevo.watch.OyWatch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** C6: the firmware check finds the server's newer firmware; it downloads and goes to the watch with progress to the end. */
@RunWith(RobolectricTestRunner::class)
class OtaTest {

    companion object {
        @BeforeClass @JvmStatic fun server() { BackendStandIn.start() }
    }

    @Before
    fun fresh() = freshSession()

    @Test
    fun c6_theNewerFirmwareDownloadsAndIsSentToTheWatch() {
        val watch = OyWatch().apply { firmware = "1.0.3" }
        pairedWatch(watch, "ota@example.com")
        val ota = Robolectric.buildActivity(OtaActivity::class.java).setup().get()
        val update = ota.findViewById<TextView>(R.id.tvUpdate)
        idleUntil(15000) { update.visibility == View.VISIBLE }
        // the server's firmware is newer than the watch's 1.0.3
        assertEquals(ota.getString(R.string.device_ota_new_version), ota.findViewById<TextView>(R.id.tvVersionTitle).text.toString())
        assertEquals("1.1.0", ota.findViewById<TextView>(R.id.tvVersion).text.toString())
        tick()
        update.performClick()
        // on mobile data the app names the download's size first; the user goes on
        idleUntil(3000) { ota.supportFragmentManager.fragments.any { it is androidx.fragment.app.DialogFragment } || update.text.toString() != ota.getString(R.string.device_ota_update_now) }
        if (ota.supportFragmentManager.fragments.any { it is androidx.fragment.app.DialogFragment }) com.valrevo.health.tapInDialog(ota, R.id.tv_ok)
        idleUntil(90000) { update.text.toString() == ota.getString(R.string.update_completed) || update.text.toString() == ota.getString(R.string.update_error) }
        assertEquals(ota.getString(R.string.update_completed), update.text.toString())
        assertEquals(100, ota.findViewById<android.widget.ProgressBar>(R.id.progressBar).progress)
        // the watch holds the whole file: the server's firmware for its model
        val file = checkNotNull(watch.files.received[1])
        assertTrue(String(file, Charsets.US_ASCII).startsWith("AQFIT-FW model=TE_Watch version=1.1.0"))
    }

    @Test
    fun aWatchLowOnBatteryIsNotUpdated() {
        val watch = OyWatch().apply { firmware = "1.0.3"; battery = 20 }
        pairedWatch(watch, "ota-low@example.com")
        val ota = Robolectric.buildActivity(OtaActivity::class.java).setup().get()
        val update = ota.findViewById<TextView>(R.id.tvUpdate)
        idleUntil(15000) { update.visibility == View.VISIBLE }
        tick()
        update.performClick()
        idleUntil { org.robolectric.shadows.ShadowToast.getTextOfLatestToast() != null }
        assertEquals(ota.getString(R.string.device_ota_energe_low_toast), org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        assertEquals(ota.getString(R.string.device_ota_update_now), update.text.toString())
        assertEquals(null, watch.files.received[1])
    }
}
