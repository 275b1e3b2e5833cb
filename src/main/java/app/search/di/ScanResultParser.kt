package app.search.di

/**
 * Reads the device fields out of the text of a scanned QR code. The code holds key/value pairs
 * ("mac=AA:BB:CC:DD:EE:FF&name=SW2103", "MAC:…;NAME:…", a URL query …) or just the address.
 */
object ScanResultParser {

    private val MAC = Regex("([0-9A-Fa-f]{2}[:-]){5}[0-9A-Fa-f]{2}")

    /** The bluetooth address, upper case with ':' separators; null when the code has none. */
    @JvmStatic
    fun parseAddress(text: String): String? {
        val value = valueOf(text, "mac", "address", "addr") ?: text
        return MAC.find(value)?.value?.replace('-', ':')?.uppercase()
    }

    /** The device (model) name; null when the code has none. */
    @JvmStatic
    fun parseName(text: String): String? = valueOf(text, "name", "model", "type", "devicename")

    /** The device's nickname, or its name when the code gives no nickname. */
    @JvmStatic
    fun parseNickName(text: String): String? = valueOf(text, "nickname", "nick") ?: parseName(text)

    private fun valueOf(text: String, vararg keys: String): String? {
        val query = text.substringAfter('?', text)
        for (pair in query.split('&', ';', ',', '\n')) {
            val sep = pair.indexOfAny(charArrayOf('=', ':'))
            if (sep <= 0) continue
            val key = pair.substring(0, sep).trim().lowercase()
            if (key in keys) {
                val value = pair.substring(sep + 1).trim()
                if (value.isNotEmpty()) return value
            }
        }
        return null
    }
}
