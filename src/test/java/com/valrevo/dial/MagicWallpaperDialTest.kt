package com.valrevo.dial

import android.graphics.Color
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.usersession.UserSession
import app.util.PermissionUtils
import com.renrolin.aqfit.R
import com.valrevo.BackendStandIn
import com.valrevo.bind.pairedWatch
import com.valrevo.device.dial.custom.my.WallpaperDialAcitvity
import com.valrevo.device.dial.custom.my.style.WallpaperDialStyleActivity
import com.valrevo.freshSession
import com.valrevo.idleUntil
import com.valrevo.mvvm.base.widget.toolbar.TouchelxToolbar
import com.valrevo.watch.MagicWatch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** E6: a wallpaper dial for the MAGIC watch: picked, cropped, styled, saved on the server and sent to the watch. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MagicWallpaperDialTest {

    companion object {
        // start() hands back the stand-in this test class's sandbox started, but sets the app's server only the
        // first time: a class run in another sandbox (another graphics mode) would reach another class's stand-in
        @BeforeClass @JvmStatic fun server() { System.setProperty(com.valrevo.retrofit.RetrofitManager.SERVER_PROPERTY, BackendStandIn.start()) }
    }

    private val watch = MagicWatch()

    @Before
    fun setUp() {
        freshSession()
        forgetFileProviderRoots()
    }

    /** The album dial picked, cropped, styled (time at the bottom, steps above, date below, red) and saved: its screen. */
    private fun styledWallpaper(account: String): WallpaperDialAcitvity {
        pairedWatch(watch, account)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*PermissionUtils.storagePermissions)
        val dials = openMore(deviceTab())
        dials.findViewById<ViewPager2>(R.id.viewPager).currentItem = 1
        val mine = dialList(dials, -1)
        idleUntil { mine.adapter!!.itemCount > 0 }
        val custom = tapRow(dials, mine, dials.getString(R.string.device_dial_album_dial)) as WallpaperDialAcitvity
        // a blue photo from the gallery, cut to the band's 240 x 280 by the crop screen
        drawOnce(custom)
        pickAndCrop(custom, custom.findViewById<View>(R.id.tv_change_wallpaper), galleryPhoto(600, 800, Color.BLUE))
        // the style screen: time at the bottom, steps above it and the date below, red text, then save
        val styleRequest = startedForResult(custom) { it.component?.className == WallpaperDialStyleActivity::class.java.name }
        val style = Robolectric.buildActivity(WallpaperDialStyleActivity::class.java, styleRequest.intent).setup().get()
        tap(style.findViewById<View>(R.id.rb_dial_time_sytle_bottom))
        tap(style.findViewById<CompoundButton>(R.id.switchTimeTopContent))
        tap(style.findViewById<CompoundButton>(R.id.switchTimeBottomContent))
        // what one slot shows can't be chosen for the other
        assertFalse(style.findViewById<View>(R.id.rb_dial_time_bottom_step).isEnabled)
        assertFalse(style.findViewById<View>(R.id.rb_dial_time_top_date).isEnabled)
        val colours = style.findViewById<RecyclerView>(R.id.rvTextColor)
        layOut(style)
        tap(colours.getChildAt(1))
        val toolbar = style.findViewById<TouchelxToolbar>(R.id.toolbar)
        // the save button shows its word with a size to tap, under the screen's title
        assertEquals(style.getString(R.string.target_activity_save), toolbar.tvToolbarRight.text.toString())
        assertTrue(toolbar.tvToolbarRight.width > 0 && toolbar.tvToolbarRight.height > 0 && toolbar.tvTitle.text.isNotEmpty())
        tap(toolbar.tvToolbarRight)
        idleUntil(20000) { style.isFinishing }
        shadowOf(custom).receiveResult(styleRequest.intent, shadowOf(style).resultCode, shadowOf(style).resultIntent)
        return custom
    }

    @Test
    fun styledWallpaperReachesTheWatch() {
        val custom = styledWallpaper("dial-photo-my@example.com")
        val saved = (DialApi.call("api/watch/lct01/getCustomWatchWallpaper/${UserSession.getUserId()}/AQ01")["data"] as List<*>).first() as Map<*, *>
        assertEquals("#FF0000", saved["color"])
        assertEquals(1, (saved["timePlace"] as Number).toInt())
        assertEquals(4, (saved["topContent"] as Number).toInt())
        assertEquals(1, (saved["bottomContent"] as Number).toInt())
        assertTrue(saved.toString(), saved["backgroundImg"].toString().contains("/uploads/"))
        // download and apply: the layout and the background reach the watch, and the screen closes
        tap(custom.findViewById<TextView>(R.id.tv_download))
        idleUntil(60000, pause = 0) { custom.isFinishing }
        assertTrue(org.robolectric.shadows.ShadowToast.getTextOfLatestToast(), custom.isFinishing)
        // the last piece reaches the watch a few milliseconds after its ack
        idleUntil(5000, pause = 0) { watch.files.received[0x6E] != null }
        assertEquals(1, watch.files.timePosition)
        assertEquals(4, watch.files.topContent)
        assertEquals(1, watch.files.bottomContent)
        assertEquals(0xF800, watch.files.textColor565)
        val background = watch.files.received[0x6E]!!
        assertEquals(172 * 320 * 2 + 86 * 160 * 2, background.size)
        // the picture's centre is the photo's blue (RGB565, big-endian)
        val centre = (160 * 172 + 86) * 2
        assertEquals(0x001F, ((background[centre].toInt() and 0xff) shl 8) or (background[centre + 1].toInt() and 0xff))
    }

    /** The link lost while the background is on its way to the watch: the screen stays and offers a retry. */
    @Test
    fun aWallpaperCutOffByALostLinkCanBeRetried() {
        val custom = styledWallpaper("dial-photo-my-lost@example.com")
        val button = custom.findViewById<TextView>(R.id.tv_download)
        tap(button)
        idleUntil(60000, pause = 0) { button.text.toString() == custom.getString(R.string.syncing_format, 100) }
        watch.dropConnections()
        idleUntil { button.text.toString() == custom.getString(R.string.retry) }
        assertFalse(custom.isFinishing)
        assertEquals(null, watch.files.received[0x6E])
    }
}
