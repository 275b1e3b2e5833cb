package text

/**
 * True when the text holds characters a name may not contain: emoji and other pictographs (the
 * characters outside the basic plane, stored as surrogate pairs, and symbols such as ☀ inside it)
 * and control characters (line breaks, tabs …).
 */
fun CharSequence.hasInvalidChars(): Boolean = any {
    Character.isSurrogate(it) ||
        Character.isISOControl(it) ||
        Character.getType(it) == Character.OTHER_SYMBOL.toInt()
}
