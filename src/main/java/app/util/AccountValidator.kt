package app.util

import java.math.BigDecimal
import java.util.Locale
import java.util.regex.Pattern

/**
 * Checks of account names typed by the user (e-mail address or phone number), nickname length,
 * and the number formatting the screens share.
 */
object AccountValidator {

    private val EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$")

    /** A phone number as typed without country code: 5 to 15 digits. */
    private val PHONE = Pattern.compile("^\\d{5,15}$")

    @JvmStatic
    fun isEmail(text: String?): Boolean = text != null && EMAIL.matcher(text).matches()

    @JvmStatic
    fun isEmailValid(text: String?): Boolean = isEmail(text)

    @JvmStatic
    fun isValidEmail(text: String?): Boolean = isEmail(text)

    /** The user name of an e-mail login. */
    @JvmStatic
    fun isValidUsername(text: String?): Boolean = isEmail(text)

    /** An account is an e-mail address or a phone number. */
    @JvmStatic
    fun isValidAccount(text: String?): Boolean =
        isEmail(text) || (text != null && PHONE.matcher(text).matches())

    /**
     * Display length of [text]: ASCII characters count 1, every other character (Chinese etc.)
     * counts 2.
     */
    @JvmStatic
    fun getLength(text: CharSequence?): Int {
        if (text == null) return 0
        var length = 0
        for (c in text) {
            length += if (c.code < 0x80) 1 else 2
        }
        return length
    }

    @JvmStatic
    fun getCharLength(text: CharSequence?): Int = getLength(text)

    /** True when [text] is a number without a fractional part ("3", "3.0"). */
    @JvmStatic
    fun isIntegerValue(text: String?): Boolean {
        val value = text?.toBigDecimalOrNull() ?: return false
        return value.signum() == 0 || value.stripTrailingZeros().scale() <= 0
    }

    /** [value] formatted with [pattern] (e.g. "%.2f"), always with a dot as decimal separator. */
    @JvmStatic
    fun format(pattern: String, value: Number): String = String.format(Locale.ENGLISH, pattern, toFormattable(value))

    @JvmStatic
    fun formatDecimal(pattern: String, value: Number): String = format(pattern, value)

    @JvmStatic
    fun formatDistance(pattern: String, distance: Number): String = format(pattern, distance)

    private fun toFormattable(value: Number): Any = when (value) {
        is Float, is Double, is BigDecimal -> value
        else -> value.toDouble()
    }
}
