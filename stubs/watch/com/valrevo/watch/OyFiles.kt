package com.valrevo.watch

import com.valrevo.watch.OyWatch.Companion.le
import java.io.ByteArrayOutputStream
import java.security.MessageDigest

/**
 * The stand-in OY watch's file group (0x0A, test side), as the app's talbeto FileTransferTask and
 * DialManagerImpl speak it: header (1: type, size, 0, MD5 text; status 2 when the file is larger than
 * [freeSpace]), packets per round (5), data pieces (2) answered at each round's end and after the last
 * piece with status, offset and check code (status 1: complete, then check sum and MD5), end of
 * transfer (3: check sum and MD5, status 0 when they match what arrived), total size (7), resume (4),
 * and apply (8) a watch face by id (status 0: done, 1: the watch has no such face) / delete (9) it (1: deleted, 0: no such face).
 * A complete file is kept by its header type ([received]: 1 firmware, 2 watch face, 3 AGPS); a watch
 * face also by the id its .watch info text names ([dials]).
 */
class OyFiles internal constructor(private val watch: OyWatch) {

    /** The last complete file of each header type. */
    val received = mutableMapOf<Int, ByteArray>()
    /** Watch faces held, by id, and the one shown. */
    val dials = linkedMapOf<Int, ByteArray>()
    var shownDial: Int? = null
    /** Bytes the watch has room for. */
    var freeSpace = 1 shl 20
    /** Percent of the file received, as the watch counts it. */
    var progress = 0
        private set

    private var type = 0
    private var size = 0
    private var md5 = ""
    private var perRound = 1
    private var inRound = 0
    private var data = ByteArrayOutputStream()

    internal fun take(command: Int, packet: ByteArray) {
        val body = le(packet.copyOfRange(2, packet.size))
        when (command) {
            1 -> {
                type = body.get().toInt() and 0xff
                size = body.int
                body.get()
                md5 = String(packet, 8, packet.size - 8, Charsets.UTF_8).trimEnd('\u0000')
                data = ByteArrayOutputStream()
                inRound = 0
                progress = 0
                reply(1, byteArrayOf(if (size > freeSpace) 2 else 0))
            }
            5 -> {
                perRound = maxOf(1, body.get().toInt() and 0xff)
                reply(5, byteArrayOf(perRound.toByte()))
            }
            2 -> {
                data.write(packet, 2, packet.size - 2)
                inRound++
                progress = if (size > 0) (minOf(data.size(), size) * 100L / size).toInt() else 100
                if (inRound < perRound && data.size() < size) return
                inRound = 0
                val bytes = data.toByteArray()
                val done = bytes.size >= size
                val out = le(if (done) 47 else 11).put(if (done) 1 else 0).putInt(bytes.size).putInt(checkSum(bytes))
                if (done) out.putInt(checkSum(bytes)).put(hexMd5(bytes).toByteArray(Charsets.US_ASCII))
                reply(2, out.array())
            }
            3 -> {
                val bytes = data.toByteArray()
                val sum = body.int
                val name = String(packet, 6, packet.size - 6, Charsets.UTF_8).trimEnd('\u0000')
                val ok = bytes.size == size && sum == checkSum(bytes) && name == hexMd5(bytes) && name == md5.lowercase()
                if (ok) keep(bytes)
                reply(3, byteArrayOf(if (ok) 0 else 1))
            }
            4, 7 -> reply(command, byteArrayOf(0))
            8 -> {
                val id = body.int
                val held = id in dials
                if (held) shownDial = id
                reply(8, byteArrayOf(if (held) 0 else 1))
            }
            9 -> {
                val id = body.int
                val held = dials.remove(id) != null
                if (shownDial == id) shownDial = null
                reply(9, byteArrayOf(if (held) 1 else 0))
            }
        }
    }

    private fun keep(bytes: ByteArray) {
        received[type] = bytes
        freeSpace -= bytes.size
        if (type == 2) dialId(bytes)?.let { dials[it] = bytes }
    }

    private fun reply(command: Int, payload: ByteArray) = watch.send(byteArrayOf(0x0A, command.toByte()) + payload)

    companion object {
        /** The id a .watch file's info text names ("id":N), if it is one. */
        fun dialId(bytes: ByteArray): Int? {
            if (bytes.size < 8 || le(bytes).int != 0x012968b9) return null
            return Regex("\"id\":(\\d+)").find(String(bytes, Charsets.US_ASCII))?.groupValues?.get(1)?.toInt()
        }

        private fun checkSum(bytes: ByteArray): Int = bytes.sumOf { it.toInt() and 0xff }

        private fun hexMd5(bytes: ByteArray): String =
            MessageDigest.getInstance("MD5").digest(bytes).joinToString("") { "%02x".format(it.toInt() and 0xff) }
    }
}
