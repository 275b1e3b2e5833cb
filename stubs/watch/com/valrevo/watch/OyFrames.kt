package com.valrevo.watch

import com.valrevo.watch.OyWatch.Companion.crc16
import com.valrevo.watch.OyWatch.Companion.le
import java.io.ByteArrayOutputStream

/**
 * The stand-in OY watch's framed packets (test side), as the app's command2.AbstractCommand
 * builds and reads them: 0x33 before every piece of a message 0xADDAADDA, type, length (the
 * message's bytes before the CRC), command, sequence, payload, CRC16 of what precedes it. A
 * message whose CRC doesn't match is dropped.
 */
internal class Frames(private val watch: OyWatch) {

    private var message: ByteArrayOutputStream? = null

    fun reset() {
        message = null
    }

    /** Takes a written packet that starts with 0x33; false if it is not part of a framed message. */
    fun take(packet: ByteArray): Boolean {
        val starts = packet.size >= 12 && packet[1] == 0xDA.toByte() && packet[2] == 0xAD.toByte() &&
            packet[3] == 0xDA.toByte() && packet[4] == 0xAD.toByte()
        if (starts) message = ByteArrayOutputStream()
        val m = message ?: return false
        m.write(packet, 1, packet.size - 1)
        val bytes = m.toByteArray()
        val length = le(bytes).apply { position(5) }.short.toInt() and 0xffff
        if (bytes.size < length + 2) return true
        message = null
        val crc = (bytes[length].toInt() and 0xff) or ((bytes[length + 1].toInt() and 0xff) shl 8)
        if (crc != crc16(bytes, length)) return true
        val b = le(bytes).apply { position(4) }
        val type = b.get()
        b.short
        val command = b.short
        val sequence = b.short
        val payload = bytes.copyOfRange(11, length)
        if (command.toInt() == 4 && payload.size > 2 && payload[0] == 1.toByte() && payload[1] == 1.toByte()) watch.spo2Monitoring = payload[2] == 0.toByte()
        if (command.toInt() == 4) watch.records.framed(payload)?.let { send(type, command, sequence, it) }
        if (command.toInt() == 0x15) send(type, command, sequence, watch.quickReplyFrame(payload))
        if (command.toInt() == 0x0B) watch.notification(payload)
        if (command.toInt() == 0x0E || command.toInt() == 0x0F) send(type, command, sequence, watch.alarmFrame(command.toInt(), payload))
        return true
    }

    /** A reply under the request's type, command and sequence, in pieces of at most 20 bytes. */
    private fun send(type: Byte, command: Short, sequence: Short, payload: ByteArray) {
        val head = le(11).putInt(0xADDAADDA.toInt()).put(type).putShort((payload.size + 11).toShort())
            .putShort(command).putShort(sequence).array()
        val body = head + payload
        val crc = crc16(body)
        val all = body + byteArrayOf(crc.toByte(), (crc shr 8).toByte())
        var offset = 0
        while (offset < all.size) {
            var n = minOf(19, all.size - offset)
            // the last piece carries both CRC bytes and something before them
            if (all.size - offset - n in 1..2) n -= 3
            watch.send(byteArrayOf(OyWatch.FRAME_MARK) + all.copyOfRange(offset, offset + n))
            offset += n
        }
    }
}
