package com.valrevo.web

import androidx.annotation.LayoutRes
import androidx.viewbinding.ViewBinding

/**
 * Web page opened with the web_title / web_url extras, for screens that only add their own
 * behaviour around it (e.g. where to go when it closes). [VM], [VB] and [layoutId] name the page
 * the subclass was written against (activity_web: toolbar, progress bar, web view); the page itself
 * is the shared web screen of [WebActivity], including its JavaScript bridge "androidForJs".
 */
open class CommonWebActivity<VM, VB : ViewBinding>(@LayoutRes val layoutId: Int) : BaseWebViewActivity()
