package sync

import app.date.LanguageUtils
import app.sport.SportTypeResources
import java.util.Locale

/**
 * Codes of the Moyang (crrepa SDK) watches: app values to the watch's weather ids, language
 * types and message types, and the watch's sport types to the app's sport codes.
 */
object SyncTypeMapper {

    // crrepa CRPWeatherId
    private const val WEATHER_CLOUDY = 0
    private const val WEATHER_FOGGY = 1
    private const val WEATHER_OVERCAST = 2
    private const val WEATHER_RAINY = 3
    private const val WEATHER_SNOWY = 4
    private const val WEATHER_SUNNY = 5
    private const val WEATHER_SANDSTORM = 6
    private const val WEATHER_HAZE = 7

    // crrepa CRPBleMessageType
    private const val MESSAGE_SMS = 1
    private const val MESSAGE_WECHAT = 2
    private const val MESSAGE_QQ = 3
    private const val MESSAGE_FACEBOOK = 4
    private const val MESSAGE_TWITTER = 5
    private const val MESSAGE_INSTAGRAM = 6
    private const val MESSAGE_SKYPE = 7
    private const val MESSAGE_WHATSAPP = 8
    private const val MESSAGE_LINE = 9
    private const val MESSAGE_KAKAOTALK = 10
    private const val MESSAGE_OTHER = 11

    // crrepa CRPDeviceLanguageType
    private const val LANGUAGE_ENGLISH = 0
    private const val LANGUAGE_CHINESE = 1
    private const val LANGUAGE_JAPANESE = 2
    private const val LANGUAGE_KOREAN = 3
    private const val LANGUAGE_GERMAN = 4
    private const val LANGUAGE_FRENCH = 5
    private const val LANGUAGE_SPANISH = 6
    private const val LANGUAGE_ARABIC = 7
    private const val LANGUAGE_RUSSIAN = 8
    private const val LANGUAGE_TRADITIONAL_CHINESE = 9
    private const val LANGUAGE_UKRAINIAN = 10
    private const val LANGUAGE_ITALIAN = 11
    private const val LANGUAGE_PORTUGUESE = 12

    /**
     * The server's weather type (the same codes the ZH table in DataConverter.mapWatchType reads)
     * as a crrepa weather id; unknown or missing types show as cloudy.
     */
    @JvmStatic
    fun toWeatherId(weatherType: String?): Int = when (weatherType?.trim()?.toIntOrNull()) {
        1, 19 -> WEATHER_SUNNY
        2 -> WEATHER_CLOUDY
        3 -> WEATHER_OVERCAST
        4, 5 -> WEATHER_RAINY
        6 -> WEATHER_SNOWY
        7 -> WEATHER_SANDSTORM
        8 -> WEATHER_HAZE
        18 -> WEATHER_FOGGY
        else -> WEATHER_CLOUDY
    }

    /** The watch language for [locale]; languages the watch lacks fall back to English. */
    @JvmStatic
    fun toLanguageCode(locale: Locale): Int = when (locale.language) {
        "zh" -> if (isTraditionalChinese(locale)) LANGUAGE_TRADITIONAL_CHINESE else LANGUAGE_CHINESE
        "ja" -> LANGUAGE_JAPANESE
        "ko" -> LANGUAGE_KOREAN
        "de" -> LANGUAGE_GERMAN
        "fr" -> LANGUAGE_FRENCH
        "es" -> LANGUAGE_SPANISH
        "ar" -> LANGUAGE_ARABIC
        "ru" -> LANGUAGE_RUSSIAN
        "uk" -> LANGUAGE_UKRAINIAN
        "it" -> LANGUAGE_ITALIAN
        "pt" -> LANGUAGE_PORTUGUESE
        else -> LANGUAGE_ENGLISH
    }

    /** The watch language for the phone's language. */
    @JvmStatic
    fun defaultLanguageCode(): Int = toLanguageCode(LanguageUtils.getSystemLocale())

    /** A watch sport type as the app's sport code (the 2000 range). */
    @JvmStatic
    fun toSportType(type: Int): Int = SportTypeResources.SportCodeOffset2000.applyOffset(type)

    /** The watch's message type for a notification from [packageName]. */
    @JvmStatic
    fun toMessageType(packageName: String): Int = when (packageName) {
        "com.android.mms", "com.google.android.apps.messaging", "com.samsung.android.messaging" -> MESSAGE_SMS
        "com.tencent.mm" -> MESSAGE_WECHAT
        "com.tencent.mobileqq", "com.tencent.tim" -> MESSAGE_QQ
        "com.facebook.katana", "com.facebook.orca" -> MESSAGE_FACEBOOK
        "com.twitter.android" -> MESSAGE_TWITTER
        "com.instagram.android" -> MESSAGE_INSTAGRAM
        "com.skype.raider" -> MESSAGE_SKYPE
        "com.whatsapp" -> MESSAGE_WHATSAPP
        "jp.naver.line.android" -> MESSAGE_LINE
        "com.kakao.talk" -> MESSAGE_KAKAOTALK
        else -> MESSAGE_OTHER
    }

    private fun isTraditionalChinese(locale: Locale): Boolean =
        locale.script == "Hant" || locale.country in setOf("TW", "HK", "MO")
}
