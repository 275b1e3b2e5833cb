/*
 * Shows a sleep-metric explanation page from bundled HTML assets. The caller supplies a metric
 * type and an optional value; `initData` cleans up the value, picks an asset language folder and
 * sets `webTitle` and `webUrl` for the web view base class to load.
 */
package com.valrevo.sleep

import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.renrolin.aqfit.R
import dagger.hilt.android.AndroidEntryPoint
import app.date.LanguageUtils
import com.valrevo.web.BaseWebViewActivity

@Route(path = "/sleep_explain/activity")
@AndroidEntryPoint
class SleepDataExplainActivity : Hilt_SleepDataExplainActivity() {

    override fun initData(bundle: Bundle?) {
        super.initData(bundle)
        val type = intent.getIntExtra("web_type", 0)
        // `Uri.encode` turns ":" into "%3A", so the next step restores it; for example "23:30"
        // becomes "23%3A30" and then "23:30" again.
        var value: String? = Uri.encode(intent.getStringExtra("web_param"))
        if (value?.contains("%3A") == true) {
            value = value.replace("%3A", ":")
        }
        // The locale language (for example "de") names a subfolder under `assets/web`; if that
        // folder is not listed there, "en" is used instead. If the listing is null, the locale
        // language is kept.
        var languageCode: String = LanguageUtils.getDefaultLocale().language

        assets.list("web")?.let {
            if (!it.contains(languageCode)) {
                languageCode = "en"
            }
        }

        // A type outside 0 to 5 leaves `webTitle` and `webUrl` unset here.
        when (type) {
            0 -> {
                webTitle = getString(R.string.sleep_score_explain)
                webUrl = "file:///android_asset/web/${languageCode}/sleep_score.html"
            }
            1 -> {
                webTitle = getString(R.string.sleep_latency)
                webUrl = "file:///android_asset/web/${languageCode}/sleep_time.html?value=${value}"
            }
            2 -> {
                webTitle = getString(R.string.sleep_duration)
                var sleepTimeText = "--"
                // Only a non-empty all-digit value is read as a number of minutes; for example
                // "95" gives 1 and 35 in the format string. Anything else shows "--".
                if (value?.isNotEmpty() == true && TextUtils.isDigitsOnly(value)) {
                    sleepTimeText = String.format(
                        getString(R.string.sleep_item_time),
                        value.toInt() / 60, value.toInt() % 60
                    )
                }
                webUrl = "file:///android_asset/web/${languageCode}/sleep_duration.html?value=${sleepTimeText}"
            }
            3 -> {
                webTitle = getString(R.string.sleep_deepsleep_ratio)
                webUrl = "file:///android_asset/web/${languageCode}/sleep_proportion.html?value=${value}"
            }
            4 -> {
                webTitle = getString(R.string.sleep_lightsleep_ratio)
                webUrl = "file:///android_asset/web/${languageCode}/sleep_proportion_light.html?value=${value}"
            }
            5 -> {
                webTitle = getString(R.string.sleep_eyemove_ratio)
                webUrl = "file:///android_asset/web/${languageCode}/rapid_eye_movement.html?value=${value}"
            }
        }
    }
}
