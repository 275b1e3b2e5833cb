package app.util

import java.util.Locale

/** [pattern] filled with [args], with '.' as the decimal point whatever the phone's language. */
fun formatString(pattern: String, vararg args: Any?): String = String.format(Locale.ENGLISH, pattern, *args)
