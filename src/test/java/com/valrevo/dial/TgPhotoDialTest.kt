package com.valrevo.dial

import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import app.util.PermissionUtils
import com.renrolin.aqfit.R
import com.valrevo.BackendStandIn
import com.valrevo.bind.pairedWatch
import com.valrevo.device.dial.custom.tg.TGDialCustomActivity
import com.valrevo.freshSession
import com.valrevo.idleUntil
import com.valrevo.watch.OyFiles
import com.valrevo.watch.OyWatch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.nio.ByteBuffer
import java.nio.ByteOrder

/** E5: a photo dial for the TG (OY) watch from a picked picture, cropped, saved on the server and sent to the watch. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TgPhotoDialTest {

    companion object {
        // start() hands back the stand-in this test class's sandbox started, but sets the app's server only the
        // first time: a class run in another sandbox (another graphics mode) would reach another class's stand-in
        @BeforeClass @JvmStatic fun server() { System.setProperty(com.valrevo.retrofit.RetrofitManager.SERVER_PROPERTY, BackendStandIn.start()) }
    }

    private val watch = OyWatch()

    @Before
    fun setUp() {
        freshSession()
        forgetFileProviderRoots()
    }

    /** The photo dial screen, opened from "my dials" as the user does, once it has fetched the dial's pictures. */
    private fun photoDialScreen(email: String): TGDialCustomActivity {
        pairedWatch(watch, email)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*PermissionUtils.storagePermissions)
        // the start's first sync ends before the user sends a dial
        val synced = startSyncEnded()
        val main = deviceTab()
        idleUntil(60000) { synced() }
        val dials = openMore(main)
        dials.findViewById<ViewPager2>(R.id.viewPager).currentItem = 1
        val mine = dialList(dials, -1)
        idleUntil { mine.adapter!!.itemCount > 0 }
        val custom = tapRow(dials, mine, dials.getString(R.string.device_dial_album_dial)) as TGDialCustomActivity
        idleUntil { custom.findViewById<TextView>(R.id.tv_download).isEnabled }
        assertFalse(custom.findViewById<View>(R.id.reload_layout).isShown)
        drawOnce(custom)
        return custom
    }

    @Test
    fun pictureBecomesTheWatchsPhotoDial() {
        val custom = photoDialScreen("dial-photo-tg@example.com")
        // a red photo from the gallery, cut by the crop screen to the watch's round 466 x 466 screen
        pickAndCrop(custom, custom.findViewById<View>(R.id.tv_change_wallpaper), galleryPhoto(900, 700, Color.RED))
        // uploaded and saved on the server as the user's photo dial
        idleUntil(20000) { DialApi.tgPhotoDials("TE_Watch").first()["backgroundImg"].toString().contains("/uploads/") }
        val saved = DialApi.tgPhotoDials("TE_Watch").first()
        assertTrue(saved.toString(), saved["coverImg"].toString().contains("/uploads/"))
        assertEquals("#FFFFFF", saved["color"])
        // download and apply: the dial's file with the picture reaches the watch, and the screen closes
        tap(custom.findViewById<TextView>(R.id.tv_download))
        idleUntil(60000) { custom.isFinishing }
        val face = watch.files.received[2]!!
        assertEquals((saved["id"] as Number).toInt(), OyFiles.dialId(face))
        // the big preview (32 x 32 RGB565, after the small 16 x 16 one) is the red picture at its centre
        val pixels = face.size - 32 * 32 * 2
        val centre = ByteBuffer.wrap(face).order(ByteOrder.LITTLE_ENDIAN).getShort(pixels + (16 * 32 + 16) * 2).toInt() and 0xffff
        assertEquals(0xF800, centre)
    }

    @Test
    fun pictureSmallerThanTheScreenIsRefused() {
        val custom = photoDialScreen("dial-photo-tg-small@example.com")
        val before = DialApi.tgPhotoDials("TE_Watch").first()["backgroundImg"]
        // 300 x 300 can't fill the 466 x 466 screen: the user is asked to crop again and nothing is saved
        pickAndCrop(custom, custom.findViewById<View>(R.id.tv_change_wallpaper), galleryPhoto(300, 300, Color.GREEN))
        idleUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(custom.getString(R.string.toast_recrop_image), ShadowToast.getTextOfLatestToast())
        idleUntil(2000) { false }
        assertEquals(before, DialApi.tgPhotoDials("TE_Watch").first()["backgroundImg"])
        assertNull(watch.files.received[2])
    }
}
