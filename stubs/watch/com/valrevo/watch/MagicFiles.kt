package com.valrevo.watch

import java.io.ByteArrayOutputStream

/**
 * The stand-in MAGIC watch's files and photo watch face (test side), as the app's ble.device
 * senders write them: a file goes under one command (0x6E background picture, 0x74 watch face) as
 * 0x01 start (id, type, size big-endian), 0x02 data pieces, 0x03 end, without answers; a complete
 * file is kept by its command ([received]), a watch face also by its id ([dials]). The photo face's
 * layout is set (0x38: time position, content above and below the time, text colour RGB565, MD5
 * of the background) and queried (0x39: the same, then the background's and its thumbnail's size).
 */
class MagicFiles internal constructor(private val watch: MagicWatch) {

    /** The last complete file of each command. */
    val received = mutableMapOf<Int, ByteArray>()
    /** Watch faces held, by id. */
    val dials = linkedMapOf<Int, ByteArray>()

    /** The photo face's layout as last set. */
    var timePosition = 0
    var topContent = 0
    var bottomContent = 0
    var textColor565 = 0xFFFF
    var backgroundMd5 = ""
    /** Size of the background picture and of its thumbnail. */
    var width = 172
    var height = 320
    var thumbWidth = 86
    var thumbHeight = 160

    private var id = 0
    private var size = 0
    private var data = ByteArrayOutputStream()

    internal fun take(command: Int, p: ByteArray) {
        when {
            command == 0x39 -> watch.answer(0x39, byteArrayOf(timePosition.toByte(), topContent.toByte(), bottomContent.toByte(),
                (textColor565 shr 8).toByte(), textColor565.toByte()) + backgroundMd5.padEnd(32).take(32).toByteArray(Charsets.US_ASCII) +
                short(width) + short(height) + short(thumbWidth) + short(thumbHeight))
            command == 0x38 -> if (p.size >= 5) {
                timePosition = p[0].toInt() and 0xff
                topContent = p[1].toInt() and 0xff
                bottomContent = p[2].toInt() and 0xff
                textColor565 = ((p[3].toInt() and 0xff) shl 8) or (p[4].toInt() and 0xff)
                backgroundMd5 = String(p, 5, p.size - 5, Charsets.US_ASCII).trim('\u0000', ' ')
            }
            p.isEmpty() -> return
            p[0].toInt() == 1 && p.size >= 7 -> {
                id = p[1].toInt() and 0xff
                size = ((p[3].toInt() and 0xff) shl 24) or ((p[4].toInt() and 0xff) shl 16) or ((p[5].toInt() and 0xff) shl 8) or (p[6].toInt() and 0xff)
                data = ByteArrayOutputStream()
            }
            p[0].toInt() == 2 -> data.write(p, 1, p.size - 1)
            p[0].toInt() == 3 -> if (data.size() == size) {
                received[command] = data.toByteArray()
                if (command == 0x74) dials[id] = data.toByteArray()
            }
        }
    }

    private fun short(v: Int) = byteArrayOf((v shr 8).toByte(), v.toByte())
}
