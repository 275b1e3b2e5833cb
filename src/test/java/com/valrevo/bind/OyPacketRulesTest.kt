/*
 * Checks, through the SDK's command classes, that an SpO2 sync command takes a framed reply only
 * when its CRC and sequence match, and that the device-info command matches and parses a reply by
 * its leading bytes. spo2Reply builds each reply from an encoded request: it copies the request's
 * type, command and sequence (or a given sequence) around a fixed body, then adds a leading byte
 * and a little-endian CRC-16. Every command is encoded before its reply is built, because the
 * reply is read from those bytes.
 */
package com.valrevo.bind

import com.talbeto.sdk.bean.TGSyncSpo2
import com.talbeto.sdk.command2.AbstractCommand
import com.talbeto.sdk.command3.CommandFactory
import com.talbeto.sdk.command3.DeviceFunctionsProvider
import com.talbeto.sdk.exception.CheckCrcException
import com.talbeto.sdk.utils.CrcUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.nio.ByteBuffer
import java.nio.ByteOrder

/** The OY watch's packet rules the app's parsers hold to: CRC, sequence and group/command matching. */
@RunWith(RobolectricTestRunner::class)
class OyPacketRulesTest {

    /** A framed SpO2 reply to [request] (one reading of 97 %), its CRC optionally spoiled. */
    private fun spo2Reply(request: ByteArray, spoil: Boolean = false, sequence: Short? = null): ByteArray {
        val head = ByteBuffer.wrap(request, 1, request.size - 1).order(ByteOrder.LITTLE_ENDIAN)
        // Positions are absolute array indices, so the type is read at index 5, the command at 8
        // and the sequence at 10.
        head.position(1 + 4)
        val type = head.get()
        head.short
        val command = head.short
        val seq = sequence ?: head.short
        val body = ByteBuffer.allocate(14 + 13 + 6).order(ByteOrder.LITTLE_ENDIAN)
            .put(0).put(0).put(1).putShort(0).putShort(1).putShort(0).putInt(13 + 6).put(0)
            .putShort(2026).put(12).put(17).putInt(0).put(ByteArray(5)).putInt(3600).put(97).put(70).array()
        val message = ByteBuffer.allocate(11 + body.size).order(ByteOrder.LITTLE_ENDIAN)
            .putInt(0xADDAADDA.toInt()).put(type).putShort((body.size + 11).toShort()).putShort(command).putShort(seq).put(body).array()
        // The CRC covers only the message, not the leading byte; spoiling flips its low bit, so it
        // can no longer match.
        val crc = CrcUtils.crc16(message).toInt() xor (if (spoil) 1 else 0)
        // The CRC goes low byte first, as little-endian order requires.
        return byteArrayOf(0x33) + message + byteArrayOf(crc.toByte(), (crc shr 8).toByte())
    }

    @Test
    fun aFramedReplyIsTakenOnlyWithItsCrcAndSequence() {
        val good = CommandFactory.buildSyncSpo2(true)
        val goodRequest = good.encode(20)
        assertEquals(1, good.onResponse(spo2Reply(goodRequest)))
        assertEquals(97, (good.result as TGSyncSpo2).items.single().value)

        // a reply whose CRC doesn't match is refused
        val spoiled = CommandFactory.buildSyncSpo2(true)
        val request = spoiled.encode(20)
        // runCatching keeps the thrown exception, so the test checks its type instead of failing
        // on it.
        assertTrue(runCatching { spoiled.onResponse(spo2Reply(request, spoil = true)) }.exceptionOrNull() is CheckCrcException)

        // a reply to another request (another sequence number) is not this command's
        val other = CommandFactory.buildSyncSpo2(true)
        val otherRequest = other.encode(20)
        // Index 10 is the request's sequence; adding one gives a reply to another request, and
        // toShort wraps at the top of the range.
        val wrongSequence = (ByteBuffer.wrap(otherRequest).order(ByteOrder.LITTLE_ENDIAN).getShort(10) + 1).toShort()
        assertFalse((other as AbstractCommand<*>).isValidFrame(spo2Reply(otherRequest, sequence = wrongSequence)))
    }

    @Test
    fun aReplyIsMatchedByItsGroupAndCommand() {
        val info = DeviceFunctionsProvider.getDeviceInfo()
        assertTrue(info.matches(byteArrayOf(2, 1, 80, 3, 0, 0, 0, 0, 0)))
        assertFalse(info.matches(byteArrayOf(2, 4, 80, 3, 0, 0, 0, 0, 0)))
        // The bytes 0x67, 0x27 read little-endian give 0x2767 = 10087, and byte 2 gives 80.
        info.onResponse(byteArrayOf(2, 1, 80, 0x67, 0x27, 0, 0, 0, 0))
        assertEquals(80, info.result.energe)
        assertEquals(10087, info.result.versionCode)
    }
}
