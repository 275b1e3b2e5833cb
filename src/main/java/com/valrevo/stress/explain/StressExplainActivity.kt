/*
 * Picks the stress illustration page to show in the user's language and sets the title and local
 * asset URL in initData. webTitle and webUrl are set here, after the parent's initData has run.
 */
package com.valrevo.stress.explain

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.renrolin.aqfit.R
import dagger.hilt.android.AndroidEntryPoint
import app.date.LanguageUtils

@Route(path = "/stress_explain/activity")
@AndroidEntryPoint
class StressExplainActivity : Hilt_StressExplainActivity() {
    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        webTitle = getString(R.string.illustration)
        val language = LanguageUtils.getLocaleManager().getLanguage()
        // This lists the folder names under the web asset directory. If the listing is null, the
        // check below is skipped and the current language is used as is.
        val webList = assets.list("web")
        var tempLanguage = language
        // Fall back to English when no page exists for the current language
        if (webList != null && !webList.contains(language)) {
            tempLanguage = "en"
        }
        webUrl = "file:///android_asset/web/$tempLanguage/pressure.html"
    }
}
