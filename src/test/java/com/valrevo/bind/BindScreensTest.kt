/*
 * Drives the pairing screens one after another under Robolectric, against the backend
 * BackendStandIn starts once per class. Most tests walk the app as a user would: a screen is set
 * up, a button or row is tapped, awaitStarted returns the Intent that screen started, and open
 * builds that Intent's Activity as the next screen. bindEntry and searchFromEntry give the shared
 * starting points, a new account's bind entry page and the search screen reached from it. scan
 * delivers the QR scanner's result to the search screen by hand. Lists are read only after
 * idleUntil has let the main looper lay them out.
 */
package com.valrevo.bind

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.util.PermissionUtils
import cn.bingoogolapple.qrcode.core.QRCodeView
import com.renrolin.aqfit.R
import com.valrevo.BackendStandIn
import com.valrevo.bind.permission.PermissionGuideActivity
import com.valrevo.bind.permission.bean.PermissionGuide
import com.valrevo.bind.permission.keepaliveguide.KeepAliveGuideActivity
import com.valrevo.bind.selectproduct.Product
import com.valrevo.device.target.TargetActivity
import com.valrevo.freshSession
import com.valrevo.idleUntil
import com.valrevo.login.OldAccounts
import com.valrevo.loginregist.LoginTestSupport.awaitStarted
import com.valrevo.loginregist.LoginTestSupport.china
import com.valrevo.loginregist.LoginTestSupport.confirmDialog
import com.valrevo.loginregist.LoginTestSupport.createAccount
import com.valrevo.loginregist.LoginTestSupport.signIn
import com.valrevo.mvvm.base.widget.toolbar.TouchelxToolbar
import com.valrevo.open
import com.valrevo.user.fillprofile.FillProfileActivity
import org.json.JSONObject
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
import org.robolectric.shadows.ShadowToast

/** B1, B2, B4, B5, B7, B9, B10: the pairing screens around the search, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class BindScreensTest {

    /**
     * BackendStandIn.start sets the server property the app reads, so it runs before any Activity
     * of the class is built; a later call returns the same URL.
     */
    companion object {
        @BeforeClass @JvmStatic fun server() { BackendStandIn.start() }
    }

    /**
     * Each test begins with cleared preferences, an empty UserSession, no EventBus subscribers and
     * ARouter on this test's application.
     */
    @Before
    fun fresh() = freshSession()

    /**
     * Returns performClick's result: true only when the view has a click listener.
     */
    private fun Activity.click(id: Int) = findViewById<View>(id).performClick()

    /** A second tap on the same button, after the half second in which the app ignores repeated taps. */
    private fun Activity.clickAgain(id: Int): Boolean {
        // The sleep moves the wall clock and idleFor moves the main looper's clock by the same 600
        // ms, so the gap since the last tap is over half a second on either clock.
        Thread.sleep(600)
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600))
        return click(id)
    }

    /** A new account fills in its profile; the app then opens the bind entry page (B1). */
    private fun bindEntry(): Activity {
        // A fresh phone number for each call, so every test gets an account no other test has
        // used.
        signIn(createAccount(OldAccounts.newPhone(), china))
        val profile = Robolectric.buildActivity(FillProfileActivity::class.java).setup().get()
        profile.findViewById<EditText>(R.id.etNickname).setText("Runner")
        // Each row is tapped and then confirmDialog is called on the profile screen, so all four
        // values are set before Next.
        for (row in listOf(R.id.llGender, R.id.llBirthday, R.id.llHeight, R.id.llWeight)) {
            profile.click(row)
            confirmDialog(profile)
        }
        profile.click(R.id.tvNext)
        // awaitStarted gives the Intent the profile screen started; open builds it into the bind
        // entry Activity.
        return open(awaitStarted(profile))
    }

    /** The texts of the list's rows once the list shows them. */
    private fun rows(list: RecyclerView): List<String> {
        // The wait ends at the default 10 s even if the list stays empty; the result is then an
        // empty list.
        idleUntil { (list.adapter?.itemCount ?: 0) > 0 && list.childCount > 0 }
        // One string per laid-out row, its visible texts joined by spaces, e.g. a row with "Smart
        // Band" and a subtitle gives "Smart Band <subtitle>".
        return (0 until list.childCount).map { texts(list.getChildAt(it)).joinToString(" ") }
    }

    /**
     * Depth-first, in child order; a view that is not VISIBLE drops its whole subtree, texts of
     * visible children included.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Called only to wait until the rows are laid out; first then throws NoSuchElementException
     * when no row shows the text.
     */
    private fun clickRow(list: RecyclerView, text: String) {
        rows(list)
        (0 until list.childCount).map { list.getChildAt(it) }.first { text in texts(it) }.performClick()
    }

    /**
     * Reads the title from the app's TouchelxToolbar rather than from the Activity's title.
     */
    private fun title(activity: Activity) = activity.findViewById<TouchelxToolbar>(R.id.toolbar).tvTitle.text.toString()

    /**
     * Returns the first WebView of a depth-first walk, or null when the tree holds none.
     */
    private fun webViewOf(view: View): WebView? = when (view) {
        is WebView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { webViewOf(view.getChildAt(it)) }
        else -> null
    }

    /** The search screen from the bind entry page's "bind" button, with the product list loaded (it then asks for location). */
    private fun searchFromEntry(): Activity {
        // A new account's entry page; its bind button opens the search screen.
        val entry = bindEntry()
        entry.click(R.id.tv_bind)
        val search = open(awaitStarted(entry))
        // The permission request is taken as the sign that the product list has loaded, as the doc
        // comment above says.
        idleUntil { shadowOf(search).lastRequestedPermission != null }
        return search
    }

    /**
     * B1: exactly two series rows, then Not now goes to the main screen with the task cleared.
     */
    @Test
    fun b1_entryListsTheSeriesAndNotNowLeadsToMain() {
        val entry = bindEntry()
        assertEquals("com.valrevo.bind.BindEntryActivity", entry.javaClass.name)
        val series = rows(entry.findViewById(R.id.rv_list))
        // The server lists two series, watch and band.
        assertEquals(2, series.size)
        assertTrue(series.toString(), series.any { "Smart Watch" in it } && series.any { "Smart Band" in it })
        entry.click(R.id.tv_not_bind_now)
        val main = awaitStarted(entry)
        assertEquals("com.valrevo.main.MainActivity", main.component!!.className)
        // FLAG_ACTIVITY_CLEAR_TASK must be set so Back cannot return to the pairing screens.
        assertTrue(main.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
    }

    /**
     * B2: a series row opens its guide, titled with the series name, whose start button opens the
     * search and finishes the guide.
     */
    @Test
    fun b2_aSeriesGuideLeadsToTheSearchForThatSeries() {
        val entry = bindEntry()
        clickRow(entry.findViewById(R.id.rv_list), "Smart Band")
        val guide = open(awaitStarted(entry))
        assertEquals("Smart Band", title(guide))
        guide.click(R.id.tv_start_search)
        val next = awaitStarted(guide)
        assertEquals("com.valrevo.bind.search.SearchDeviceActivity", next.component!!.className)
        assertTrue(guide.isFinishing)
        val search = open(next)
        // the series' products reach the search, which then offers neither the QR code nor the series list
        assertEquals(View.GONE, search.findViewById<View>(R.id.ll_bottom).visibility)
        // The location request shows the search went on to scanning with the series' products.
        idleUntil { shadowOf(search).lastRequestedPermission != null }
        assertTrue(Manifest.permission.ACCESS_FINE_LOCATION in shadowOf(search).lastRequestedPermission.requestedPermissions)
    }

    /** Opens the QR scanner from [search], lets the camera see [code] and returns what the scanner hands back. */
    private fun scan(search: Activity, code: String): Activity {
        // The scanner is started for a result, so it is taken from nextStartedActivityForResult
        // and its request is kept for receiveResult below.
        search.click(R.id.tv_bind_by_qrcode)
        val request = shadowOf(search).nextStartedActivityForResult
        assertEquals("com.valrevo.bind.ScanQrcodeActivity", request.intent.component!!.className)
        val scanner = open(request.intent)
        // the scanner asks for the camera; the user allows it
        val asked = shadowOf(scanner).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.CAMERA), asked.requestedPermissions.toList())
        // The grant comes first, so the app's own permission checks agree with the GRANTED result
        // handed to onRequestPermissionsResult.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        scanner.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        QRCodeView.showCode(code)
        // The scanner finishes once it has read a code; RESULT_OK is checked next.
        idleUntil { scanner.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).resultCode)
        // Drains the search screen's queue of started Activities, so the awaitStarted after scan
        // sees only what the scan result starts.
        while (shadowOf(search).nextStartedActivity != null) Unit
        // Hands the scanner's result code and data to the search screen, under the request Intent
        // that started it.
        shadowOf(search).receiveResult(request.intent, shadowOf(scanner).resultCode, shadowOf(scanner).resultIntent)
        return scanner
    }

    @Test
    fun b4_theWatchsQrCodeOpensTheBindPageForThatWatch() {
        val search = searchFromEntry()
        // B4: a QR code with the watch's address and model name.
        scan(search, "mac=C3:5A:7E:10:2B:4D&name=ZH01")
        val bind = awaitStarted(search)
        assertEquals("com.valrevo.bind.bind.BindDeviceActivity", bind.component!!.className)
        assertEquals("C3:5A:7E:10:2B:4D", bind.getStringExtra("address"))
        // The expected name is the model joined to the last two bytes of the address: "ZH01" and
        // "2B:4D" give "ZH01_2B4D".
        assertEquals("ZH01_2B4D", bind.getStringExtra("name"))
        // The product carried along is the one the server lists for the ZH01 model, with sdkType
        // ZHOU_HAI.
        assertEquals("ZHOU_HAI", bind.getParcelableExtra<Product>("product")!!.sdkType)
        assertTrue(bind.getBooleanExtra("fromQrcode", false))
    }

    @Test
    fun b4_aQrCodeOfAModelTheServerDoesNotListIsRefused() {
        val search = searchFromEntry()
        scan(search, "mac=C4:7F:0E:12:34:56&name=XX99")
        // done never holds, so the looper runs the full 500 ms, letting the server's reply and the
        // toast come.
        idleUntil(500) { false }
        assertEquals(search.getString(R.string.toast_device_not_support), ShadowToast.getTextOfLatestToast())
        // A refused code starts no screen.
        assertEquals(null, shadowOf(search).nextStartedActivity)
    }

    @Test
    fun b5_choosingASeriesByHandOpensItsGuide() {
        val search = searchFromEntry()
        // B5: the search screen's "by product" button opens the series list.
        search.click(R.id.tv_bind_by_product)
        val series = open(awaitStarted(search))
        assertEquals(series.getString(R.string.bind_select_product), title(series))
        clickRow(series.findViewById(R.id.rv_list), "Smart Watch")
        val guide = awaitStarted(series)
        assertEquals("com.valrevo.bind.search.GuideActivity", guide.component!!.className)
        assertEquals("Smart Watch", guide.getStringExtra("name"))
        val products = guide.getParcelableArrayListExtra<Product>("products")!!
        // The guide receives both watch products of the series, compared as a set because order is
        // not asserted.
        assertEquals(setOf("OY", "ZHOU_HAI"), products.map { it.sdkType }.toSet())
    }

    @Test
    fun b7_thePermissionGuideShowsTheWatchsPicturesAndEndsOnTheMainScreen() {
        // B7 needs a signed-in account for the server calls, but no profile or bind.
        signIn(createAccount(OldAccounts.newPhone(), china))
        // as BindDeviceActivity opens it after a bind, with none of the permissions granted
        val guides = arrayListOf(
            PermissionGuide(0, R.string.permission_guide_title0, R.string.permission_guide_hints0),
            PermissionGuide(1, R.string.permission_guide_title1, R.string.permission_guide_hints1),
            PermissionGuide(2, R.string.permission_guide_title2, R.string.permission_guide_hints2),
            PermissionGuide(3, R.string.permission_guide_title3, R.string.permission_guide_hints3),
        )
        // The extras are built by hand: the model under device_type and the four guides under
        // permission_guides.
        val intent = Intent(RuntimeEnvironment.getApplication(), PermissionGuideActivity::class.java)
            .putExtra("device_type", "ZH01").putParcelableArrayListExtra("permission_guides", guides)
        val screen = Robolectric.buildActivity(PermissionGuideActivity::class.java, intent).setup().get()
        val tvTitle = screen.findViewById<TextView>(R.id.tv_title)
        val tvAgree = screen.findViewById<TextView>(R.id.tv_agree)
        // Waits until the first page has loaded and its button reads Next.
        idleUntil { tvAgree.text.toString() == screen.getString(R.string.next) }
        assertEquals(screen.getString(R.string.permission_guide_title0), tvTitle.text.toString())
        assertEquals(screen.getString(R.string.next), tvAgree.text.toString())
        // each guide got the picture the server lists for the watch's model
        assertTrue(guides.all { !it.imgUrl.isNullOrEmpty() })
        screen.click(R.id.tv_agree)
        idleUntil { tvTitle.text.toString() == screen.getString(R.string.permission_guide_title1) }
        // The first tap on tv_ignore, so no wait is needed.
        screen.click(R.id.tv_ignore)
        idleUntil { tvTitle.text.toString() == screen.getString(R.string.permission_guide_title2) }
        // A second tap on tv_ignore, so it must come after the half second.
        screen.clickAgain(R.id.tv_ignore)
        idleUntil { tvTitle.text.toString() == screen.getString(R.string.permission_guide_title3) }
        assertEquals(screen.getString(R.string.agree), tvAgree.text.toString())
        // tv_agree was tapped already, so this tap also goes through clickAgain.
        screen.clickAgain(R.id.tv_agree)
        val asked = shadowOf(screen).lastRequestedPermission
        // The last page's Agree asks for the app's location permissions, in PermissionUtils'
        // order.
        assertEquals(PermissionUtils.locationPermissions.toList(), asked.requestedPermissions.toList())
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*asked.requestedPermissions)
        // Drains the queue, so the awaitStarted below sees only the main screen the grant starts.
        while (shadowOf(screen).nextStartedActivity != null) Unit
        // One GRANTED entry per requested permission, matching the array's length.
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(asked.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
        val main = awaitStarted(screen)
        assertEquals("com.valrevo.main.MainActivity", main.component!!.className)
        // MainActivity is told it was opened at the end of a bind.
        assertTrue(main.getBooleanExtra("from_bind", false))
        assertTrue(screen.isFinishing)
    }

    @Test
    fun b9_bindNowOrNotNowAfterTheProfileWizard() {
        // B9 uses an account from OldAccounts that is already signed in.
        OldAccounts.signedIn()
        // The extras the earlier profile-wizard screens hand on.
        val wizard = Intent(RuntimeEnvironment.getApplication(), TargetActivity::class.java)
            .putExtra("nickname", "Runner").putExtra("sex", "man").putExtra("birthday", "1990-5-1")
            .putExtra("height_data", "170").putExtra("weight_data", "65")
        val target = Robolectric.buildActivity(TargetActivity::class.java, wizard).setup().get()
        target.click(R.id.tvSave)
        val index = open(awaitStarted(target))
        assertEquals("com.valrevo.bind.IndexActivity", index.javaClass.name)
        // Both buttons are tapped on the same index screen; each awaitStarted takes the Intent of
        // the tap just made.
        index.click(R.id.tv_bind)
        assertEquals("com.valrevo.bind.search.SearchDeviceActivity", awaitStarted(index).component!!.className)
        index.click(R.id.tv_not_bind_now)
        val main = awaitStarted(index)
        assertEquals("com.valrevo.main.MainActivity", main.component!!.className)
        // As in B1, Not now clears the task.
        assertTrue(main.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
    }

    @Test
    fun b10_theKeepAliveGuideOpensTheServersBackgroundProtectPage() {
        // B10 opens the keep-alive guide on its own, with no account.
        val guide = Robolectric.buildActivity(KeepAliveGuideActivity::class.java).setup().get()
        val rows = rows(guide.findViewById(R.id.recyclerView))
        // The notifications row comes first.
        assertEquals(guide.getString(R.string.keep_alive_guide_notificatons), rows.first())
        guide.click(R.id.tv_setup_now)
        val next = awaitStarted(guide)
        assertEquals("com.valrevo.bind.permission.keepaliveguide.KeepAliveGuideWebActivity", next.component!!.className)
        val url = next.getStringExtra("web_url")!!
        // start returns the URL already in use, so the page must be served by the same backend and
        // carry a brand query.
        assertTrue(url, url.startsWith(BackendStandIn.start()) && "?brand=" in url)
        assertTrue(guide.isFinishing)
        val web = open(next)
        // The web screen has no known id for its WebView, so it is found by walking the decor
        // view.
        assertEquals(url, shadowOf(webViewOf(web.window.decorView)!!).lastLoadedUrl)
    }

    @Test
    fun b10_theHelpPageShowsTheUrlItIsOpenedWith() {
        // The help URL is asked of the backend directly, for the ZH01 model.
        val reply = JSONObject(OldAccounts.request("api/comm/help/v2/getDeviceBindingHelp/ZH01"))
        val url = reply.getString("data")
        val intent = Intent(RuntimeEnvironment.getApplication(), HelpActivity::class.java).putExtra("url", url)
        val help = Robolectric.buildActivity(HelpActivity::class.java, intent).setup().get()
        // The help page loads exactly the URL in its "url" extra.
        assertEquals(url, shadowOf(help.findViewById<WebView>(R.id.web)).lastLoadedUrl)
    }
}
