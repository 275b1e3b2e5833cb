package com.valrevo.dial

import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.usersession.UserSession
import app.util.PermissionUtils
import com.renrolin.aqfit.R
import com.valrevo.BackendStandIn
import com.valrevo.bind.searchAllowingLocation
import com.valrevo.bind.watchRows
import com.valrevo.device.dial.custom.zh.DialCustomActivity
import com.valrevo.device.dial.custom.zh.DialCustomViewModel
import com.valrevo.device.dial.custom.zh.style.DialCustomStyleActivity
import com.valrevo.freshDeviceManager
import com.valrevo.freshSession
import com.valrevo.idleUntil
import com.valrevo.loginregist.LoginTestSupport
import com.valrevo.open
import com.valrevo.visibleTexts
import com.valrevo.watch.Watches
import com.valrevo.watch.ZhWatch
import org.junit.Assert.assertArrayEquals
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
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.net.URL

/**
 * E4: a photo dial for the ZH watch from a picked picture, cropped, given a text colour on the style screen,
 * saved on the server and sent to the watch through the ZH manager (a watch-face prepare, then the file on
 * the proto file channel).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp")
class ZhPhotoDialTest {

    companion object {
        @BeforeClass @JvmStatic fun server() { System.setProperty(com.valrevo.retrofit.RetrofitManager.SERVER_PROPERTY, BackendStandIn.start()) }
    }

    private val watch = ZhWatch()

    @Before
    fun setUp() {
        freshSession()
        freshDeviceManager()
        forgetFileProviderRoots()
        Watches.reset()
        Watches.add(watch)
    }

    /** A new account pairs the ZH watch through the search and bind screens, then opens its photo dial from "my dials". */
    private fun photoDialScreen(email: String): DialCustomActivity {
        LoginTestSupport.signIn(LoginTestSupport.createAccount(email, LoginTestSupport.china))
        val controller = searchAllowingLocation()
        val search = controller.get()
        val row = { watchRows(search).firstOrNull { watch.name in visibleTexts(it) } }
        idleUntil(30000) { row() != null }
        row()!!.performClick()
        val bind = open(LoginTestSupport.awaitStarted(search))
        val button = bind.findViewById<TextView>(R.id.tv_operation)
        idleUntil(60000) { button.text.toString() == bind.getString(R.string.done) || button.text.toString() == bind.getString(R.string.retry) }
        assertEquals(bind.getString(R.string.done), button.text.toString())
        controller.pause().stop().destroy()
        bind.finish()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*PermissionUtils.storagePermissions)
        val dials = openMore(deviceTab())
        dials.findViewById<ViewPager2>(R.id.viewPager).currentItem = 1
        val mine = dialList(dials, -1)
        idleUntil { mine.adapter!!.itemCount > 0 }
        val custom = tapRow(dials, mine, dials.getString(R.string.device_dial_album_dial)) as DialCustomActivity
        idleUntil { custom.findViewById<TextView>(R.id.tv_download).isEnabled }
        assertFalse(custom.findViewById<View>(R.id.reload_layout).isShown)
        drawOnce(custom)
        return custom
    }

    private fun savedDial(): Map<*, *> = (DialApi.call("api/watch/getCustomWatchWallpaper",
        "{\"deviceType\":\"ZH01\",\"userId\":${UserSession.getUserId()}}")["data"] as List<*>).first() as Map<*, *>

    /** The RGB565 pixel (big-endian) at [x], [y] of a [w] pixels wide picture starting at [at] of [bytes]. */
    private fun pixel(bytes: ByteArray, at: Int, w: Int, x: Int, y: Int): Int =
        ((bytes[at + (y * w + x) * 2].toInt() and 0xff) shl 8) or (bytes[at + (y * w + x) * 2 + 1].toInt() and 0xff)

    @Test
    fun e4_aPickedPictureWithAChosenTextColourBecomesTheZhWatchsPhotoDial() {
        val custom = photoDialScreen("dial-photo-zh@example.com")
        // a red photo from the gallery, cut by the crop screen to the dial's 360 x 400
        pickAndCrop(custom, custom.findViewById(R.id.tv_change_wallpaper), galleryPhoto(900, 1000, Color.RED))
        // the style screen: the user picks the green text (third of #FFFFFF,#FF0000,#00FF00,#0000FF) and taps Done
        val style = startedForResult(custom) { it.component?.className == DialCustomStyleActivity::class.java.name }
        val styleScreen = Robolectric.buildActivity(DialCustomStyleActivity::class.java, style.intent).setup().get()
        val styles = styleScreen.findViewById<RecyclerView>(R.id.rv_style)
        idleUntil { (styles.adapter?.itemCount ?: 0) == 4 }
        layOut(styleScreen)
        tap(styles.getChildAt(2))
        // the preview (and the dial's cover) is the red picture with the time text in green over it
        val preview = { styleScreen.getViewModel(DialCustomViewModel::class.java).getCoverBitmap() }
        idleUntil { preview()?.getPixel(120, 142) == Color.GREEN }
        val below = preview()!!.getPixel(180, 300)
        assertTrue(Integer.toHexString(below), Color.red(below) > 240 && Color.green(below) < 16 && Color.blue(below) < 16)
        tap(styleScreen.findViewById(R.id.tv_done))
        idleUntil(20000) { styleScreen.isFinishing }
        assertTrue(styleScreen.isFinishing)
        shadowOf(custom).receiveResult(style.intent, shadowOf(styleScreen).resultCode, shadowOf(styleScreen).resultIntent)
        // saved on the server: the uploaded picture and cover, and the colour
        val saved = savedDial()
        assertTrue(saved.toString(), saved["backgroundImg"].toString().contains("/uploads/"))
        assertTrue(saved.toString(), saved["coverImg"].toString().contains("/uploads/"))
        assertEquals("#00FF00", saved["color"])
        // download and apply: the dial goes to the watch, and the screen closes
        tap(custom.findViewById<TextView>(R.id.tv_download))
        idleUntil(60000, pause = 0) { custom.isFinishing }
        assertTrue("${custom.findViewById<TextView>(R.id.tv_download).text} / ${ShadowToast.getTextOfLatestToast()} / " +
            "files ${watch.files.received.map { it.size }} ${watch.files.progress} ${watch.files.dials.keys} / settings ${watch.settings.keys}", custom.isFinishing)
        val id = (saved["id"] as Number).toInt().toString()
        val face = watch.files.dials[id]!!
        // the dial's own file, then the picture (at the screen size the watch reported, else as cropped), then the text
        val source = URL(saved["watchPath"].toString()).readBytes()
        assertArrayEquals(source, face.copyOfRange(0, source.size))
        val (w, h) = if (watch.settings[14] != null) watch.screen[1] to watch.screen[2] else 360 to 400
        assertEquals(source.size + (w * h + 240 * 284) * 2, face.size)
        assertEquals(0xF800, pixel(face, source.size, w, w / 2, h / 2))
        // the time text (240 x 284, white on a clear ground on the server) in the chosen green
        val text = source.size + w * h * 2
        assertEquals(0x07E0, pixel(face, text, 240, 120, 142))
        assertEquals(0, pixel(face, text, 240, 5, 5))
    }

    @Test
    fun aPictureSmallerThanTheDialIsRefused() {
        val custom = photoDialScreen("dial-photo-zh-small@example.com")
        // 300 x 300 can't fill the dial's 360 x 400: the user is asked to crop again, the style screen stays shut
        pickAndCrop(custom, custom.findViewById(R.id.tv_change_wallpaper), galleryPhoto(300, 300, Color.GREEN))
        idleUntil { ShadowToast.getTextOfLatestToast() == custom.getString(R.string.toast_recrop_image) }
        assertEquals(custom.getString(R.string.toast_recrop_image), ShadowToast.getTextOfLatestToast())
        idleUntil(2000) { false }
        val next = shadowOf(custom).nextStartedActivityForResult
        assertFalse(next?.intent?.component?.className == DialCustomStyleActivity::class.java.name)
        assertEquals("#FFFFFF", savedDial()["color"])
    }
}
