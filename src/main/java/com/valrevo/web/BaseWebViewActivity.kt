package com.valrevo.web

/**
 * Web page whose title and address are set by the subclass (e.g. in initData, after super) instead
 * of the web_title / web_url extras; the page is loaded in initView.
 */
open class BaseWebViewActivity : WebActivity() {

    fun setWebTitle(title: String?) {
        webTitle = title
    }

    fun setWebUrl(url: String?) {
        webUrl = url
    }
}
