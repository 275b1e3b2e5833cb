package text

import android.icu.text.Transliterator
import android.os.Build

/**
 * Pinyin of Chinese text, for sorting and searching names. Uses the ICU "Han-Latin"
 * transliteration of the platform (Android 10 and later); older systems keep the text as it is.
 */
object PinyinUtils {

    private val transliterator: Transliterator? by lazy {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Transliterator.getInstance("Han-Latin; Latin-ASCII; Lower")
        } else {
            null
        }
    }

    /** Pinyin without tones or spaces, in lower case, e.g. "北京" gives "beijing". */
    @JvmStatic
    fun getPinyin(text: String): String =
        (transliterator?.transliterate(text) ?: text).replace(" ", "")

    @JvmStatic
    fun toPinyin(text: String): String = getPinyin(text)

    /** First letter of the pinyin in upper case, or "#" when it is not a letter A-Z. */
    @JvmStatic
    fun getSortLetter(text: String): String {
        val first = getPinyin(text).firstOrNull()?.uppercaseChar() ?: return "#"
        return if (first in 'A'..'Z') first.toString() else "#"
    }
}
