package app.date

import android.app.Application
import android.content.res.Resources
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.Utils
import java.util.Locale

/**
 * App language. The chosen code ("auto", or "lang" / "lang_COUNTRY" such as "zh_CN") is kept in
 * SPUtils; "auto" follows the system language.
 */
object LanguageUtils {

    private const val KEY_APP_LANGUAGE = "app_language"
    private const val AUTO = "auto"

    /** Applies the saved language to the application's resources at start-up. */
    @JvmStatic
    fun init(app: Application) {
        updateLocale(app, getLanguageCode())
    }

    @JvmStatic
    fun getLanguageCode(): String = SPUtils.getInstance().getString(KEY_APP_LANGUAGE, AUTO)

    @JvmStatic
    fun saveAppLanguage(langCode: String) {
        SPUtils.getInstance().put(KEY_APP_LANGUAGE, langCode)
    }

    @JvmStatic
    fun getSystemLocale(): Locale = Resources.getSystem().configuration.locales[0]

    /** Locale of the app language: the saved one, or the system's for "auto". */
    @JvmStatic
    fun getLocale(): Locale = toLocale(getLanguageCode())

    @JvmStatic
    fun getDefaultLocale(): Locale = getLocale()

    @JvmStatic
    fun getLocaleManager(): Locale = getLocale()

    /** Language code of the app language, e.g. "en". */
    @JvmStatic
    fun getCurrentLanguageCode(): String = getLocale().language

    /** Applies the saved language to the application's resources, e.g. before a page is created. */
    @JvmStatic
    fun applyLocale() {
        updateLocale(Utils.getApp(), getLanguageCode())
    }

    @JvmStatic
    fun updateLocale(langCode: String) {
        updateLocale(Utils.getApp(), langCode)
    }

    private fun updateLocale(app: Application, langCode: String) {
        val locale = toLocale(langCode)
        Locale.setDefault(locale)
        val resources = app.resources
        val config = resources.configuration
        config.setLocale(locale)
        @Suppress("DEPRECATION")
        resources.updateConfiguration(config, resources.displayMetrics)
    }

    private fun toLocale(langCode: String): Locale {
        if (langCode == AUTO) return getSystemLocale()
        val parts = langCode.split("_", "-")
        return if (parts.size > 1) Locale(parts[0], parts[1]) else Locale(parts[0])
    }
}
