package com.valrevo.watch

import java.io.ByteArrayOutputStream

/**
 * The stand-in ZH watch's file channel (test side, not part of the app), as the app's
 * BraceletBleManager.startThemeUpload speaks it on the proto file characteristic (16186f03):
 * - the app starts a block with {0, 0, 0, 0, n (2 bytes, low first)}; the watch answers {0, 0, 1, 1, 0, 0}
 *   ("send the n packets");
 * - packet 1 of a block: its number (2 bytes), the file's block count and the block's number (2 bytes
 *   each) and its data; packets 2..n: their number and data;
 * - once the n packets are in, the watch answers {0, 0, 1, 0, 0, 0} (block taken) and the app starts the
 *   next block, or ends with the last one (block number = block count): the file is complete.
 * A file announced by a watch-face prepare (name and size, [prepareDial]) is that watch face and is kept
 * by its name in [dials]; one announced by a firmware prepare (size, [prepareFirmware]) is installed: kept as
 * [firmware], and the watch reports the version its first line names ("version=1.1.0") from then on; a file
 * that comes unannounced is AGPS data (the app sends it with no prepare): kept as [agps], and the watch's AGPS
 * data is valid again for a week. Every complete file is in [received].
 */
class ZhFiles internal constructor(private val watch: ZhWatch) {

    /** Complete files, in the order they came. */
    val received = mutableListOf<ByteArray>()
    /** The last AGPS file. */
    var agps: ByteArray? = null
        private set
    /** The last firmware installed. */
    var firmware: ByteArray? = null
        private set
    /** Watch faces held, by the name their prepare gave. */
    val dials = linkedMapOf<String, ByteArray>()
    /** Bytes the watch has room for (a watch face larger than this is refused at its prepare). */
    var freeSpace = 1 shl 20
    /** Percent of the file received. */
    var progress = 0
        private set

    private var dialName: String? = null
    private var dialSize = 0
    private var firmwareSize = -1
    private val file = ByteArrayOutputStream()
    private var expected = 0
    private val packets = sortedMapOf<Int, ByteArray>()
    private var block = 0
    private var blockCount = 0

    /** A watch-face prepare: 0 (send it) when it fits, 2 when it does not. */
    internal fun prepareDial(name: String, size: Int): Int {
        if (size > freeSpace) return 2
        dialName = name
        dialSize = size
        return 0
    }

    /** A firmware prepare: 0 (send it). */
    internal fun prepareFirmware(size: Int): Int {
        firmwareSize = size
        return 0
    }

    internal fun take(value: ByteArray) {
        if (value.size < 2) return
        val number = u16(value, 0)
        if (number == 0) {
            // a block starts: its number of packets
            if (value.size < 6) return
            expected = u16(value, 4)
            packets.clear()
            answer(1)
            return
        }
        if (number == 1 && value.size >= 6) {
            blockCount = u16(value, 2)
            block = u16(value, 4)
            if (block == 1) file.reset()
            packets[1] = value.copyOfRange(6, value.size)
        } else {
            packets[number] = value.copyOfRange(2, value.size)
        }
        if (packets.size < expected) return
        packets.values.forEach { file.write(it) }
        packets.clear()
        expected = 0
        progress = if (blockCount > 0) block * 100 / blockCount else 100
        if (block >= blockCount) keep(file.toByteArray())
        answer(0)
    }

    private fun keep(bytes: ByteArray) {
        received += bytes
        val name = dialName
        if (name != null && bytes.size == dialSize) {
            dials[name] = bytes
            freeSpace -= bytes.size
        } else if (bytes.size == firmwareSize) {
            firmware = bytes
            Regex("version=(\\d+)\\.(\\d+)\\.(\\d+)").find(String(bytes, Charsets.US_ASCII))?.groupValues?.let { v ->
                watch.firmwareName = "D${v[1]}.${v[2]}.${v[3]}"
                watch.firmwareNumber = v[1].toInt() * 100 + v[2].toInt() * 10 + v[3].toInt()
            }
        } else {
            agps = bytes
            watch.agpsValidHours = 168
        }
        dialName = null
        firmwareSize = -1
    }

    private fun answer(send: Int) = watch.notifyApp(ZhWatch.PROTO_SERVICE, ZhWatch.PROTO_FILE, byteArrayOf(0, 0, 1, send.toByte(), 0, 0))

    private fun u16(b: ByteArray, i: Int) = (b[i].toInt() and 0xFF) or ((b[i + 1].toInt() and 0xFF) shl 8)
}
