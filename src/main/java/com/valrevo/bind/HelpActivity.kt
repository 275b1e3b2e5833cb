/*
 * Hosts a WebView page with a toolbar whose back action closes the screen. The page address
 * arrives as the routed `url` argument, filled in by the router's `inject` call. That call must
 * run before the final `url` check, or the field is still null and nothing loads.
 */
package com.valrevo.bind

import android.os.Bundle
import android.webkit.WebSettings
import android.webkit.WebView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.gyf.immersionbar.ImmersionBar
import com.renrolin.aqfit.R
import com.valrevo.mvvm.base.widget.toolbar.TouchelxToolbar
import dagger.hilt.android.AndroidEntryPoint
import router.RouterHelper

@AndroidEntryPoint
@Route(path = "/bind/help/activity")
class HelpActivity : Hilt_HelpActivity() {

    @JvmField
    @Autowired(name = "url")
    var url: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        RouterHelper.getInstance().inject(this)

        // Keeps content out from under the status bar and uses dark status-bar icons.
        ImmersionBar.with(this)
            .fitsSystemWindows(true)
            .statusBarDarkFont(true)
            .init()

        setContentView(R.layout.activity_bind_help)

        findViewById<TouchelxToolbar>(R.id.toolbar).setBackAction {
            finish()
        }
        val webView = findViewById<WebView>(R.id.web)

        webView.settings.javaScriptEnabled = true
        // Together with the next setting, this lays the page out at its wide viewport and scales
        // it to fit the screen width.
        webView.settings.useWideViewPort = true
        webView.settings.loadWithOverviewMode = true
        webView.settings.allowFileAccess = true
        // Pins the text zoom at 100 percent.
        webView.settings.textZoom = 100
        //添加缓存模式
        webView.settings.cacheMode = WebSettings.LOAD_DEFAULT
        //开启DOM
        webView.settings.domStorageEnabled = true
        // With no `url` extra the WebView stays blank.
        url?.let {
            webView.loadUrl(it)
        }
    }
}
