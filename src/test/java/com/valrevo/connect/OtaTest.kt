package com.valrevo.connect

import android.view.View
import android.widget.TextView
import com.renrolin.aqfit.R
import com.valrevo.BackendStandIn
import com.valrevo.bind.aloneOnAir
import com.valrevo.bind.bind.BindDeviceActivity
import com.valrevo.bind.pairedWatch
import com.valrevo.bind.searchListing
import com.valrevo.bind.signedInWithLocation
import com.valrevo.bind.tapFirstWatch
import com.valrevo.device.about.AboutActivity
import com.valrevo.device.ota.OtaActivity
import com.valrevo.freshSession
import com.valrevo.health.next
import com.valrevo.health.tapInDialog
import com.valrevo.health.tick
import com.valrevo.idleUntil
import com.valrevo.main.MainActivity
import com.valrevo.main.grantStartPermissions
import com.valrevo.manager.DeviceManager
import com.valrevo.watch.OyWatch
import com.valrevo.watch.ZhWatch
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

    /**
     * D17 and C6 on ZH: the user passes the pairing guide at once, so the main screen's data sync starts while the ready
     * steps' settings sync runs; that sync still ends, About shows the version the watch's device info gave and the
     * start offers the server's firmware. The app refuses it while the battery is low and then installs it; once the
     * watch is back on its new firmware, About shows that version and the firmware screen finds it up to date.
     */
    @Test
    fun aZhWatchShowsItsVersionAndTakesTheOfferedUpdate() {
        val watch = ZhWatch().apply { battery = 20 }
        aloneOnAir(watch)
        signedInWithLocation("ota-zh@example.com")
        val search = searchListing()
        val bind = Robolectric.buildActivity(BindDeviceActivity::class.java, tapFirstWatch(search)).setup()
        val ok = bind.get().findViewById<TextView>(R.id.tv_operation)
        idleUntil(60000) { ok.text.toString() == bind.get().getString(R.string.done) }
        // OK, and the guide skipped: the bind page is gone when the main screen opens
        ok.performClick()
        bind.pause().stop().destroy()
        search.finish()
        grantStartPermissions()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        answerNotificationPrompt(main)
        val offer = { main.supportFragmentManager.fragments.filterIsInstance<androidx.fragment.app.DialogFragment>()
            .firstNotNullOfOrNull { it.dialog?.takeIf { d -> d.findViewById<View>(R.id.tv_version) != null } } }
        idleUntil(60000) { offer() != null }
        assertEquals(main.getString(R.string.device_ota_new_version) + " 1.1.0", offer()!!.findViewById<TextView>(R.id.tv_version).text.toString())
        val about = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        idleUntil(15000) { about.viewBinding.tvVersion.text.toString() == "1.0.5" }
        assertEquals("1.0.5", about.viewBinding.tvVersion.text.toString())
        about.finish()
        tick()
        offer()!!.findViewById<View>(R.id.tv_ok).performClick()
        val ota = next(main) as OtaActivity
        val update = ota.findViewById<TextView>(R.id.tvUpdate)
        idleUntil(15000) { update.visibility == View.VISIBLE }
        assertEquals("1.1.0", ota.findViewById<TextView>(R.id.tvVersion).text.toString())
        tick()
        val toasts = org.robolectric.shadows.ShadowToast.shownToastCount()
        update.performClick()
        idleUntil { org.robolectric.shadows.ShadowToast.shownToastCount() > toasts }
        assertEquals(ota.getString(R.string.device_ota_energe_low_toast), org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        watch.battery = 80
        tick()
        update.performClick()
        idleUntil(3000) { ota.supportFragmentManager.fragments.any { it is androidx.fragment.app.DialogFragment } || update.text.toString() != ota.getString(R.string.device_ota_update_now) }
        if (ota.supportFragmentManager.fragments.any { it is androidx.fragment.app.DialogFragment }) tapInDialog(ota, R.id.tv_ok)
        idleUntil(90000) { update.text.toString() == ota.getString(R.string.update_completed) || update.text.toString() == ota.getString(R.string.update_error) }
        assertEquals(ota.getString(R.string.update_completed), update.text.toString())
        assertTrue(String(checkNotNull(watch.files.firmware), Charsets.US_ASCII).startsWith("AQFIT-FW model=ZH01 version=1.1.0"))
        assertEquals("D1.1.0", watch.firmwareName)
        ota.finish()
        // the watch restarts on its new firmware and the app connects it again
        watch.dropConnections()
        idleUntil(60000) { DeviceManager.getInstance(main).getDeviceVersion() == "1.1.0" }
        val aboutAfter = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        idleUntil(15000) { aboutAfter.viewBinding.tvVersion.text.toString() == "1.1.0" }
        assertEquals("1.1.0", aboutAfter.viewBinding.tvVersion.text.toString())
        val check = Robolectric.buildActivity(OtaActivity::class.java).setup().get()
        val title = check.findViewById<TextView>(R.id.tvVersionTitle)
        idleUntil(15000) { title.text.toString() == check.getString(R.string.device_ota_lastest_version) }
        assertEquals(check.getString(R.string.device_ota_lastest_version), title.text.toString())
        assertEquals("1.1.0", check.findViewById<TextView>(R.id.tvVersion).text.toString())
        assertEquals(View.GONE, check.findViewById<View>(R.id.tvUpdate).visibility)
    }
}
