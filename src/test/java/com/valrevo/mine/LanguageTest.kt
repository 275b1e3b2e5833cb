/*
 * Picks German from the language list the screen loads, confirms with the toolbar's right button,
 * and expects MainActivity to be started. The choice is then checked in LanguageUtils, in the
 * app's resource configuration and in the JVM default Locale. Both the saved language and
 * Locale.getDefault outlive the test. So systemLocale is captured when the test instance is made,
 * and @After saves "auto" again and restores that locale, keeping later tests out of German.
 */
package com.valrevo.mine

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.date.LanguageUtils
import com.renrolin.aqfit.R
import com.valrevo.BackendStandIn
import com.valrevo.appset.AppSetActivity
import com.valrevo.appset.LanguageSetActivity
import com.valrevo.freshSession
import com.valrevo.idleUntil
import com.valrevo.loginregist.LoginTestSupport.awaitStarted
import com.valrevo.mine.MeScreens.signedIn
import com.valrevo.mine.MeScreens.tapOpens
import com.valrevo.visibleTexts
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Locale

/** H6: the app language is picked from the stand-in's list; the main screen restarts in it. */
@RunWith(RobolectricTestRunner::class)
class LanguageTest {

    companion object {
        @BeforeClass @JvmStatic fun server() { BackendStandIn.start() }
    }

    private val systemLocale = Locale.getDefault()

    @Before
    fun setUp() = freshSession()

    @After
    fun systemLanguageAgain() {
        LanguageUtils.saveAppLanguage("auto")
        Locale.setDefault(systemLocale)
    }

    @Test
    fun chosenLanguageRestartsTheMainScreenInIt() {
        signedIn("me-language@example.com")
        val settings = Robolectric.buildActivity(AppSetActivity::class.java).setup().get()
        val screen = tapOpens(settings, R.id.language_set_app_set) as LanguageSetActivity
        val list = screen.findViewById<RecyclerView>(R.id.rv_list)
        fun rows(): List<View> {
            // Each call lays the list out at a fixed 1080 by 1920 size, so its child views exist
            // and match the adapter's current data.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 1920)
            return (0 until list.childCount).map { list.getChildAt(it) }
        }
        // More than one row means the language list has arrived and been bound.
        idleUntil { rows().size > 1 }
        val names = rows().flatMap { visibleTexts(it) }
        // Row order is the list's order, with the follow-system entry first.
        assertEquals(listOf(screen.getString(R.string.language_auto), "English", "简体中文", "Deutsch", "Français", "Español", "日本語"), names)
        // "Follow system" is the current choice
        assertTrue(rows()[0].findViewById<TextView>(R.id.tv_name).isSelected)
        // Picks the row whose only visible text is the German name.
        rows().first { visibleTexts(it) == listOf("Deutsch") }.performClick()
        // Nothing is saved until the toolbar's right button is tapped.
        screen.viewBinding.toolbar.tvToolbarRight.performClick()
        assertEquals("com.valrevo.main.MainActivity", awaitStarted(screen).component!!.className)
        assertEquals("de", LanguageUtils.getLanguageCode())
        assertEquals("de", RuntimeEnvironment.getApplication().resources.configuration.locales[0].language)
        assertEquals("de", Locale.getDefault().language)
    }
}
