/*
 * Stores one language code per device id in shared preferences under a per-device key, where
 * "auto" means follow the system locale.
 */
package app.device

import app.date.LanguageUtils
import com.blankj.utilcode.util.SPUtils
import java.util.Locale

/**
 * 每个设备独立的语言存储
 */
object LanguageStore {
    fun getLanguageCode(deviceId: Long): String {
        return SPUtils.getInstance().getString("device_language_$deviceId", "auto")
    }

    fun setLanguageCode(deviceId: Long, code: String) {
        SPUtils.getInstance().put("device_language_$deviceId", code)
    }

    fun isAutoLanguage(deviceId: Long): Boolean {
        return getLanguageCode(deviceId) == "auto"
    }

    fun getLocale(deviceId: Long): Locale {
        val code = getLanguageCode(deviceId)
        return if (code == "auto") {
            LanguageUtils.getSystemLocale()
        } else {
            // Non-auto codes need a language and a country joined by an underscore: "zh_CN" gives
            // Locale("zh", "CN").
            val parts = code.split("_")
            Locale(parts[0], parts[1])
        }
    }
}
