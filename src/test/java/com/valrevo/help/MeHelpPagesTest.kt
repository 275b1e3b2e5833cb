package com.valrevo.help

import android.app.Activity
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import com.renrolin.aqfit.R
import com.valrevo.BackendStandIn
import com.valrevo.appset.AppVersionActivity
import com.valrevo.freshSession
import com.valrevo.open
import com.valrevo.message.MessageActivity
import com.valrevo.mvvm.base.widget.toolbar.TouchelxToolbar
import com.valrevo.web.WebActivity
import com.valrevo.widget.AppUpdateDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** H10-H12 from the Me tab: the FAQ and troubleshooting pages, About with its two documents, the message inbox. */
@RunWith(RobolectricTestRunner::class)
class MeHelpPagesTest {

    companion object {
        @BeforeClass @JvmStatic fun server() { BackendStandIn.start() }
    }

    @Before
    fun fresh() = freshSession()

    /** The web screen: its title and the page its WebView loads. */
    private fun page(web: Activity): Pair<String, String?> {
        // single() fails the test if the container holds no WebView or more than one.
        val webView = views(web.findViewById(R.id.webViewContainer)).filterIsInstance<WebView>().single()
        // lastLoadedUrl is null when the WebView was never asked to load a page, so the second
        // half of the pair is nullable and callers use !! before fetching.
        return web.findViewById<TouchelxToolbar>(R.id.toolbar).tvTitle.text.toString() to shadowOf(webView).lastLoadedUrl
    }

    @Test
    fun faqAndTroubleshootingOpenTheStandInsPages() {
        signedInUser("pages")
        val main = meTab()
        val (faqTitle, faqUrl) = page(openFromMe(main, R.id.tv_faq, WebActivity::class.java))
        assertEquals(main.getString(R.string.common_problem_activity_back), faqTitle)
        assertEquals(BackendStandIn.start() + "pages/faq.html", faqUrl)
        // Robolectric's WebView does not render pages, so the content is checked by fetching the
        // loaded URL directly.
        assertTrue(fetch(faqUrl!!).contains("The phone does not find my watch."))

        val (guideTitle, guideUrl) = page(openFromMe(main, R.id.tv_troubleshooting, WebActivity::class.java))
        assertEquals(main.getString(R.string.device_keep_alive_guide), guideTitle)
        // The troubleshooting URL carries the device brand in lower case as its brand parameter,
        // so the expected value is built from Build.BRAND at run time.
        assertEquals(BackendStandIn.start() + "pages/background-protect.html?brand=" + android.os.Build.BRAND.lowercase(), guideUrl)
        assertTrue(fetch(guideUrl!!).contains("Keep the app running"))
        // the stand-in offers no newer app version, so the start showed no update dialog
        assertNull(main.supportFragmentManager.findFragmentByTag(AppUpdateDialog::class.java.simpleName))
    }

    @Test
    fun aboutShowsTheVersionAndOpensPrivacyAndAgreement() {
        signedInUser("about")
        val about = openFromMe(meTab(), R.id.tv_about, AppVersionActivity::class.java)
        // The version text is compared with a fixed string, so a change to the version the screen
        // shows breaks this check.
        assertEquals("v1.0.0", about.findViewById<TextView>(R.id.versionActivityAppVersion).text.toString())
        about.findViewById<View>(R.id.privacyActivityAppVersion).performClick()
        // Each document click starts a new WebActivity from the same About screen; started waits
        // for that intent and open creates the activity, so the privacy and agreement pages are
        // checked one after the other.
        val (privacyTitle, privacyUrl) = page(open(started(about, WebActivity::class.java)))
        assertEquals(about.getString(R.string.privary_back), privacyTitle)
        assertTrue(fetch(privacyUrl!!).contains("<h1>Privacy Policy</h1>"))
        about.findViewById<View>(R.id.agreementActivityAppVersion).performClick()
        val (agreementTitle, agreementUrl) = page(open(started(about, WebActivity::class.java)))
        assertEquals(about.getString(R.string.agreement_back), agreementTitle)
        assertTrue(fetch(agreementUrl!!).contains("<h1>User Agreement</h1>"))
    }

    @Test
    fun theMessageInboxOpensAndCloses() {
        signedInUser("inbox")
        val inbox = openFromMe(meTab(), R.id.tv_message, MessageActivity::class.java)
        val toolbar = inbox.findViewById<TouchelxToolbar>(R.id.titleBar)
        assertEquals(inbox.getString(R.string.mine_message), toolbar.tvTitle.text.toString())
        // The back arrow is expected to be the toolbar's first child; a toolbar whose children are
        // in another order would make this click hit something else.
        toolbar.getChildAt(0).performClick() // the back arrow
        // isFinishing turns true as soon as finish() is called, so the check needs no looper
        // idling after the click.
        assertTrue(inbox.isFinishing)
    }
}
