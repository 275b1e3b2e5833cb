package com.valrevo.web

/**
 * Web page whose title and address are set by the subclass (e.g. in initData, after super) instead
 * of the web_title / web_url extras; the page is loaded in initView. The title and address are
 * WebActivity's webTitle / webUrl (their setters are setWebTitle / setWebUrl).
 */
open class BaseWebViewActivity : WebActivity()

