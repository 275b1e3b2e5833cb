package com.valrevo.watch

import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import java.io.ByteArrayOutputStream
import java.time.LocalDate
import java.time.LocalDateTime
import java.util.UUID

/**
 * Stand-in for the ZHOU_HAI watch (test side, not part of the app), the one the app speaks to through
 * com.melrenia.zhbraceletsdk over BluetoothGatt. It offers the four GATT services that code looks for
 * and answers the command frames the app writes:
 * - a frame is 0xAB, 0, the body length (2 bytes), the CRC-8 of the body, 3 zero bytes, the type
 *   (1 from the app, 3 from the watch), 0, the command code, 0, the payload length and the payload; the
 *   app cuts it into writes of 20 bytes and the watch joins them, refuses a frame whose CRC is wrong,
 *   and answers each command that wants an answer (all but 1, 0x18, 6, 0x55) with the answer frame
 *   0xAC (the command's code and 1, or 0 when refused), which lets the app send its next command;
 * - its replies go out the same way on the notify characteristic, in pieces of 20 bytes; a record
 *   (steps, sleep, heart rate, SpO2) ends with the CRC-8 of all its bytes before it.
 *
 * What it answers is computed from what it holds: battery, firmware, screen, whether a bind is
 * accepted (the wearer taps "agree") and whether it is bound, the settings the app wrote (by command
 * code, [settings]), its clock (set by the time command) and the records a test hands it
 * ([steps], [sleep], [heartRates], [spo2]). The time command (1) is also the watch's sync: it sends
 * its device info, the records not yet sent (or changed since) and the end mark (4).
 * Files the app sends on the proto file channel (AGPS data, watch faces, firmware) are received by [files]
 * (ZhFiles); a watch-face prepare is answered from the room it has, a firmware prepare with "send it".
 */
class ZhWatch(name: String = "ZH01-2B4D", address: String = "C3:5A:7E:10:2B:4D") : StandInWatch(name, address) {

    var battery = 80
    /** Firmware number and name as the watch reports them (the app drops the leading "D"). */
    var firmwareNumber = 105
    var firmwareName = "D1.0.5"
    /** Screen shape (0 square, 1 round), size and the size of the time on the screen saver. */
    var screen = intArrayOf(0, 240, 284, 120, 48)
    /** The wearer agrees to a bind request on the watch. */
    var acceptsBind = true
    /** Bound to a phone (after the app confirmed a bind; a factory reset clears it). */
    var bound = false
        private set
    var clock: LocalDateTime? = null
        private set
    /** The payload of each setting the app wrote, by command code (the last one written). */
    val settings = linkedMapOf<Int, ByteArray>()
    /** Texts the app pushed to the watch (notifications, calls). */
    val messages = mutableListOf<String>()
    /** Times the app made the watch vibrate to find it. */
    var findCount = 0
        private set

    /** Steps per hour of a day (24 values). */
    val steps = sortedMapOf<LocalDate, IntArray>()
    /** Sleep stages of the night ending on a day: start hour, minute and type (2 light, 3 deep, 4 awake). */
    val sleep = sortedMapOf<LocalDate, List<IntArray>>()
    /** Heart rate per 5 minutes of a day (up to 288 values, 0: none). */
    val heartRates = sortedMapOf<LocalDate, IntArray>()
    /** SpO2 measurements: epoch seconds and value. */
    val spo2 = mutableListOf<Pair<Long, Int>>()
    /** Workouts kept until the app has fetched and deleted them. */
    val workouts = mutableListOf<Workout>()
    /** A workout running on the watch now. */
    var workoutRunning = false
    /** Files the app sent (AGPS data, watch faces). */
    val files = ZhFiles(this)
    /**
     * Hours its AGPS data stays valid; below 120 it tells the app, once the app has listed its workout
     * history and found none, that it wants new AGPS data (a GNSS AGPS-prepare packet).
     */
    var agpsValidHours = 168
    private var agpsAsk = false

    /** A workout: start (epoch seconds), sport type, steps, duration (s), distance (m), kcal, average and top heart rate. */
    data class Workout(val id: Int, val start: Long, val type: Int, val steps: Int, val duration: Int, val distance: Int,
                       val calories: Int, val avgHeart: Int, val maxHeart: Int)

    private val sent = mutableMapOf<String, List<Int>>()
    /** A proto answer waiting for the app to ask for its pieces, and on which characteristic. */
    private var transfer: ByteArray? = null
    private var transferChar: UUID = PROTO_CMD
    private val incoming = ByteArrayOutputStream()
    private var expected = 0
    private var writeChar: Pair<UUID, UUID> = ALT_SERVICE to ALT_WRITE

    override fun services(): List<BluetoothGattService> = listOf(
        service(MAIN_SERVICE, MAIN_WRITE to WRITE, MAIN_NOTIFY to NOTIFY),
        service(ALT_SERVICE, ALT_WRITE to WRITE, ALT_NOTIFY to NOTIFY),
        service(THEME_SERVICE, THEME_WRITE to (WRITE or NOTIFY), THEME_NOTIFY to NOTIFY),
        service(PROTO_SERVICE, PROTO_CMD to (WRITE or NOTIFY), PROTO_DATA to (WRITE or NOTIFY or READ),
            PROTO_FILE to (WRITE or NOTIFY), PROTO_DATA2 to (WRITE or INDICATE)),
    )

    /**
     * The name and the service data 0xFE68 whose fourth byte says whether the watch takes a bind now
     * (bit 0) and that it has the bind function (bit 1).
     */
    override fun scanRecord(): ByteArray =
        advertisement(name, adStructure(0x16, byteArrayOf(0x68, 0xFE.toByte(), 0, 0, 0, (if (acceptsBind) 3 else 2).toByte(), 0, 0)))

    override fun onDisconnected() {
        incoming.reset()
        expected = 0
    }

    override fun onWrite(service: UUID, characteristic: UUID, value: ByteArray) {
        when (characteristic) {
            MAIN_WRITE, ALT_WRITE -> {
                writeChar = service to characteristic
                receive(value)
            }
            PROTO_CMD -> if (value.contentEquals(PROTO_START)) notifyApp(PROTO_SERVICE, PROTO_DATA, PROTO_START)
                else if (value.contentEquals(PROTO_CONFIRM) && agpsAsk) {
                    agpsAsk = false
                    offer(PROTO_CMD, packet(GNSS, 1, if (agpsValidHours < 120) 1 else 0))
                }
            PROTO_FILE -> files.take(value)
            PROTO_DATA -> if (value.size >= 2 && value[0].toInt() == 1) proto(value.copyOfRange(2, value.size))
            PROTO_DATA2 -> if (value.contentEquals(PROTO_START)) pieces(true)
        }
    }

    /**
     * A protobuf command of the proto channel (field 1 the packet type, 2 the command, 3 on the values):
     * answers go out as a transfer (its piece count first, the pieces when the app asks), a workout on
     * the indicate characteristic in one block.
     */
    private fun proto(data: ByteArray) {
        val fields = readFields(data)
        val type = fields[1]?.firstOrNull() as? Long ?: SYSTEM
        val id = fields[2]?.firstOrNull() as? Long ?: return
        val value = fields[3]?.firstOrNull() as? Long
        when {
            type == SYSTEM && id == 1L -> pieces(false)
            type == FITNESS && id == 4L -> offer(PROTO_CMD, packet(FITNESS, 4, if (workoutRunning) 1 else 0, 0))
            type == FITNESS && id == 1L -> {
                val today = (clock?.toLocalDate() ?: LocalDate.now())
                val ids = workouts.filter { (day(it.start) == today) == (value == 0L) }.map { it.id.toLong() }
                offer(PROTO_CMD, packet(FITNESS, 1, *ids.toTypedArray(), repeated = true))
                agpsAsk = value != 0L && ids.isEmpty()
            }
            type == FITNESS && id == 2L -> workouts.firstOrNull { it.id.toLong() == value }?.let { w ->
                offer(PROTO_DATA2, packet(FITNESS, 2, w.start, w.type, w.steps, w.duration, w.distance, w.calories, w.avgHeart, w.maxHeart))
            }
            // a firmware prepare (force, the file's size as text, MD5): 0, send it
            type == SYSTEM && id == 6L -> offer(PROTO_CMD, packet(SYSTEM, 6, files.prepareFirmware((fields[4]?.firstOrNull() as? String)?.toIntOrNull() ?: -1)))
            type == WATCH_FACE && id == 1L ->
                offer(PROTO_CMD, packet(WATCH_FACE, 1, files.prepareDial(fields[3]?.firstOrNull() as? String ?: "", (fields[4]?.firstOrNull() as? Long ?: 0L).toInt())))
            type == FITNESS && id == 3L -> {
                workouts.removeAll { it.id.toLong() == value }
                notifyApp(PROTO_SERVICE, PROTO_DATA, PROTO_CONFIRM)
            }
            else -> notifyApp(PROTO_SERVICE, PROTO_DATA, PROTO_CONFIRM)
        }
    }

    /** Announces a transfer: its number of pieces (18 bytes each after a 2-byte index). */
    private fun offer(characteristic: UUID, data: ByteArray) {
        transfer = data
        transferChar = characteristic
        val count = (data.size + (if (characteristic == PROTO_DATA2) 4 else 0) + 17) / 18
        notifyApp(PROTO_SERVICE, characteristic, byteArrayOf(0, 0, 0, 0, count.toByte(), (count shr 8).toByte()))
    }

    /** Sends the pieces of the transfer; on the indicate characteristic the first carries block total and index (one block). */
    private fun pieces(indicate: Boolean) {
        val data = transfer ?: return
        if ((transferChar == PROTO_DATA2) != indicate) return
        transfer = null
        val body = if (indicate) byteArrayOf(1, 0, 1, 0) + data else data
        body.toList().chunked(18).forEachIndexed { i, part ->
            notifyApp(PROTO_SERVICE, transferChar, byteArrayOf((i + 1).toByte(), ((i + 1) shr 8).toByte()) + part.toByteArray())
        }
    }

    private fun day(epochSeconds: Long) = java.time.Instant.ofEpochSecond(epochSeconds).atZone(java.time.ZoneId.systemDefault()).toLocalDate()

    /** Joins the app's writes into frames. */
    private fun receive(chunk: ByteArray) {
        if (expected == 0) {
            if (chunk.size < 4 || chunk[0] != 0xAB.toByte()) return
            expected = u16(chunk, 2) + 8
            incoming.reset()
        }
        incoming.write(chunk)
        if (incoming.size() < expected) return
        val frame = incoming.toByteArray().copyOf(expected)
        expected = 0
        incoming.reset()
        handle(frame)
    }

    private fun handle(frame: ByteArray) {
        if (frame.size < HEADER) return
        val code = frame[10].toInt() and 0xFF
        val payload = frame.copyOfRange(HEADER, minOf(frame.size, HEADER + (frame[12].toInt() and 0xFF)))
        if (crc8(frame, 8, frame.size) != (frame[4].toInt() and 0xFF) || frame[8].toInt() != 1) {
            answer(code, false)
            return
        }
        if (code !in NO_ANSWER) answer(code, true)
        when (code) {
            1 -> {
                clock = LocalDateTime.of(2000 + payload[0], payload[1].toInt(), payload[2].toInt(), payload[3].toInt(),
                    payload[4].toInt(), payload[5].toInt())
                sync()
            }
            8 -> send(8, deviceInfo())
            14 -> {
                settings[code] = payload
                send(14, byteArrayOf(screen[0].toByte()) + screen.drop(1).flatMap { listOf((it shr 8).toByte(), it.toByte()) })
            }
            31 -> send(31, ByteArray(8))
            33 -> send(33, byteArrayOf(mtu().coerceAtMost(255).toByte()))
            49 -> send(49, byteArrayOf((mtu() shr 8).toByte(), mtu().toByte(), 0, 0))
            52 -> bind(payload.firstOrNull()?.toInt() ?: -1)
            0x51 -> messages += String(payload, 2, minOf(payload[1].toInt() and 0xFF, payload.size - 2))
            0x55 -> findCount++
            0x58 -> {
                bound = false
                settings.clear()
                steps.clear(); sleep.clear(); heartRates.clear(); spo2.clear(); workouts.clear(); sent.clear()
            }
            else -> settings[code] = payload
        }
    }

    /** 0 asks for a bind (the wearer answers), 1 asks whether it is bound, 2 confirms the bind. */
    private fun bind(type: Int) = when (type) {
        0 -> send(52, byteArrayOf(0, if (acceptsBind) 1 else 0))
        1 -> send(52, byteArrayOf(1, if (bound) 1 else 0))
        2 -> bound = true
        else -> Unit
    }

    private fun deviceInfo(): ByteArray {
        val n = firmwareName.toByteArray()
        // feature bit 0: it takes watch faces (theme transfers)
        return byteArrayOf(battery.toByte(), (firmwareNumber shr 8).toByte(), firmwareNumber.toByte(), 1, n.size.toByte()) + n
    }

    /** The device info, each record not sent yet or changed since, and the end mark. */
    private fun sync() {
        send(8, deviceInfo())
        steps.forEach { (day, hours) ->
            if (fresh("steps $day", hours.toList())) {
                val total = hours.sum()
                record(2, date(day) + int32(total) + byteArrayOf(hours.size.toByte()) + hours.flatMap { listOf((it shr 8).toByte(), it.toByte()) })
            }
        }
        sleep.forEach { (day, stages) ->
            if (fresh("sleep $day", stages.flatMap { it.toList() })) {
                record(3, date(day) + byteArrayOf(score(stages).toByte(), stages.size.toByte()) + stages.flatMap { s -> s.map { it.toByte() } })
            }
        }
        val newSpo2 = spo2.filter { fresh("spo2 ${it.first}", listOf(it.second)) }
        newSpo2.chunked(15).forEach { part ->
            record(39, byteArrayOf(part.size.toByte()) + part.flatMap { (int32(it.first.toInt()) + it.second.toByte()).toList() })
        }
        // the heart rate last: its record is the longest
        heartRates.forEach { (day, values) ->
            val last = values.indexOfLast { it > 0 }
            if (last >= 0 && fresh("heart $day", values.toList())) {
                record(13, date(day) + byteArrayOf(((last + 1) shr 8).toByte(), (last + 1).toByte()) +
                    values.take(last + 1).map { it.toByte() })
            }
        }
        send(4, ByteArray(0))
    }

    private fun fresh(key: String, content: List<Int>): Boolean = (sent.put(key, content) != content)

    /** A sleep score from the night's length and its deep part. */
    private fun score(stages: List<IntArray>): Int {
        if (stages.size < 2) return 0
        val minutes = stages.zipWithNext { a, b -> ((b[0] * 60 + b[1]) - (a[0] * 60 + a[1]) + 1440) % 1440 to a[2] }
        val asleep = minutes.filter { it.second != 4 }.sumOf { it.first }
        val deep = minutes.filter { it.second == 3 }.sumOf { it.first }
        return minOf(100, asleep * 100 / 480 * 3 / 4 + deep * 100 / maxOf(asleep, 1) / 4)
    }

    private fun answer(code: Int, ok: Boolean) = send(0xAC, byteArrayOf(code.toByte(), if (ok) 1 else 0))

    /** A record: the payload and the CRC-8 of all the bytes before it. */
    private fun record(code: Int, payload: ByteArray) {
        val out = frame(code, payload + 0)
        out[out.size - 1] = crc8(out, 0, out.size - 1).toByte()
        sendFrame(out)
    }

    private fun send(code: Int, payload: ByteArray) = sendFrame(frame(code, payload))

    private fun sendFrame(out: ByteArray) {
        val notify = if (writeChar.first == MAIN_SERVICE) MAIN_NOTIFY else ALT_NOTIFY
        out.toList().chunked(20).forEach { notifyApp(writeChar.first, notify, it.toByteArray()) }
    }

    companion object {
        private fun base(short: Int): UUID = UUID.fromString(String.format("%08x-0000-1000-8000-00805f9b34fb", short))
        private fun proto(short: Int): UUID = UUID.fromString(String.format("16186f%02x-0000-1000-8000-00807f9b34fb", short))

        val MAIN_SERVICE = base(1)
        val MAIN_WRITE = base(0x1601)
        val MAIN_NOTIFY = base(0x1602)
        val ALT_SERVICE = base(2)
        val ALT_WRITE = base(0x2001)
        val ALT_NOTIFY = base(0x2002)
        val THEME_SERVICE = base(3)
        val THEME_WRITE = base(0x1603)
        val THEME_NOTIFY = base(0x2003)
        val PROTO_SERVICE = proto(0)
        val PROTO_CMD = proto(1)
        val PROTO_DATA = proto(2)
        val PROTO_FILE = proto(3)
        val PROTO_DATA2 = proto(4)
        private val CLIENT_CONFIG = base(0x2902)

        /** The proto channel's "go ahead": the app may send its command; and "done". */
        private val PROTO_START = byteArrayOf(0, 0, 1, 1, 0, 0)
        private val PROTO_CONFIRM = byteArrayOf(0, 0, 1, 0, 0, 0)
        private const val SYSTEM = 0L
        private const val FITNESS = 7L
        private const val WATCH_FACE = 3L
        private const val GNSS = 5L

        /** The fields of a protobuf message by number: varints as Long, length-delimited ones as their text. */
        private fun readFields(data: ByteArray): Map<Int, List<Any>> {
            val out = mutableMapOf<Int, MutableList<Any>>()
            var i = 0
            fun varint(): Long {
                var v = 0L; var shift = 0
                while (i < data.size) {
                    val b = data[i++].toInt() and 0xFF
                    v = v or ((b and 0x7F).toLong() shl shift); shift += 7
                    if (b and 0x80 == 0) break
                }
                return v
            }
            while (i < data.size) {
                val key = varint().toInt()
                when (key and 7) {
                    0 -> out.getOrPut(key shr 3) { mutableListOf() } += varint()
                    2 -> {
                        val n = varint().toInt()
                        out.getOrPut(key shr 3) { mutableListOf() } += String(data, i, minOf(n, data.size - i))
                        i += n
                    }
                    else -> return out
                }
            }
            return out
        }

        /** A protobuf packet: type, command and the values as fields 3 on (varints), or all as field 3 ([repeated]). */
        private fun packet(type: Long, id: Int, vararg values: Number, repeated: Boolean = false): ByteArray {
            val out = ByteArrayOutputStream()
            fun varint(v: Long) { var x = v; while (true) { if (x and 0x7F.inv().toLong() == 0L) { out.write(x.toInt()); return }; out.write(((x and 0x7F) or 0x80).toInt()); x = x ushr 7 } }
            fun field(n: Int, v: Long) { varint((n shl 3).toLong()); varint(v) }
            field(1, type)
            field(2, id.toLong())
            values.forEachIndexed { k, v -> field(if (repeated) 3 else 3 + k, v.toLong()) }
            return out.toByteArray()
        }

        private const val HEADER = 13
        private val NO_ANSWER = setOf(1, 0x18, 6, 0x55)

        private const val WRITE = BluetoothGattCharacteristic.PROPERTY_WRITE or BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE
        private const val NOTIFY = BluetoothGattCharacteristic.PROPERTY_NOTIFY
        private const val INDICATE = BluetoothGattCharacteristic.PROPERTY_INDICATE
        private const val READ = BluetoothGattCharacteristic.PROPERTY_READ

        private fun service(uuid: UUID, vararg characteristics: Pair<UUID, Int>) =
            BluetoothGattService(uuid, BluetoothGattService.SERVICE_TYPE_PRIMARY).apply {
                characteristics.forEach { (c, properties) ->
                    addCharacteristic(BluetoothGattCharacteristic(c, properties,
                        BluetoothGattCharacteristic.PERMISSION_READ or BluetoothGattCharacteristic.PERMISSION_WRITE).apply {
                        if (properties and (NOTIFY or INDICATE) != 0) {
                            addDescriptor(BluetoothGattDescriptor(CLIENT_CONFIG,
                                BluetoothGattDescriptor.PERMISSION_READ or BluetoothGattDescriptor.PERMISSION_WRITE))
                        }
                    })
                }
            }

        /** A frame from the watch (type 3). */
        fun frame(code: Int, payload: ByteArray): ByteArray {
            val out = ByteArray(HEADER + payload.size)
            val body = 5 + payload.size
            out[0] = 0xAB.toByte()
            out[2] = (body shr 8).toByte()
            out[3] = body.toByte()
            out[8] = 3
            out[10] = code.toByte()
            out[12] = minOf(payload.size, 0xFF).toByte()
            payload.copyInto(out, HEADER)
            out[4] = crc8(out, 8, out.size).toByte()
            return out
        }

        /** CRC-8, polynomial 0x07, initial 0, over bytes [from, to). */
        fun crc8(data: ByteArray, from: Int, to: Int): Int {
            var crc = 0
            for (i in from until to) {
                crc = crc xor (data[i].toInt() and 0xFF)
                repeat(8) { crc = if (crc and 0x80 != 0) ((crc shl 1) xor 0x07) and 0xFF else (crc shl 1) and 0xFF }
            }
            return crc
        }

        private fun u16(b: ByteArray, i: Int) = ((b[i].toInt() and 0xFF) shl 8) or (b[i + 1].toInt() and 0xFF)
        private fun int32(v: Int) = byteArrayOf((v shr 24).toByte(), (v shr 16).toByte(), (v shr 8).toByte(), v.toByte())
        private fun date(d: LocalDate) = byteArrayOf((d.year - 2000).toByte(), d.monthValue.toByte(), d.dayOfMonth.toByte())
    }
}
