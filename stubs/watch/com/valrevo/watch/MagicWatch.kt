package com.valrevo.watch

import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import java.io.ByteArrayOutputStream
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.util.UUID

/**
 * Stand-in for a MAGIC-family watch (test side, not part of the app), the one the crrepa SDK
 * stand-in (stubs/android/ble, bleclient) talks to. Its GATT table is one service with a command
 * characteristic the app writes and a reply characteristic that notifies. Commands and replies are
 * framed packets (0xFE 0xEA, version, total length, command, payload): the app's own settings
 * packets (ble.command: time 0x31, 12/24 h 0x17, user 0x12, ...) and the SDK's queries and settings
 * (0x90-0xAC, see ble.BleConnection). It keeps what the app writes and answers the queries from its
 * battery, firmware version, clock and the records a test or the start command hands it (steps,
 * heart rate, sleep, workouts).
 */
class MagicWatch(name: String = "AQ01_5A3C", address: String = "C4:7C:8D:6A:5A:3C") : StandInWatch(name, address) {

    var battery = 86
    var firmware = "1.0.3-AQ01"

    /** What the app wrote: the clock it set, 24-hour display, language, user, goal, units, alarms... */
    var clockSetTo: LocalDateTime? = null
        private set
    private var clockSetAt = 0L
    var is24Hour: Boolean? = null; private set
    var language: Int? = null; private set
    var heightCm = 170; private set
    var weightKg = 65; private set
    var age: Int? = null; private set
    var gender: Int? = null; private set
    var stepGoal: Int? = null; private set
    var maxHeartRate: Int? = null; private set
    var metric: Boolean? = null; private set
    var heartRateInterval: Int? = null; private set
    /** Other settings by command, as last written. */
    val written = mutableMapOf<Int, ByteArray>()

    /** A sleep stage: 0 awake, 1 light, 2 deep; minutes of the day (a stage may cross midnight). */
    class Stage(val type: Int, val start: Int, val end: Int)

    class Workout(val type: Int, val start: LocalDateTime, val minutes: Int, val steps: Int, val distanceM: Int, val calories: Int)

    private val steps = mutableMapOf<LocalDate, IntArray>()
    private val pulses = mutableMapOf<LocalDate, MutableMap<Int, Int>>()
    private val nights = mutableMapOf<LocalDate, List<Stage>>()
    private val workouts = mutableListOf<Workout>()

    /** Steps walked at [at] (kept in half-hour slots). */
    fun walk(at: LocalDateTime, count: Int) {
        steps.getOrPut(at.toLocalDate()) { IntArray(48) }[(at.hour * 60 + at.minute) / 30] += count
    }

    /** A heart-rate reading at [at]. */
    fun pulse(at: LocalDateTime, bpm: Int) {
        pulses.getOrPut(at.toLocalDate()) { mutableMapOf() }[at.hour * 60 + at.minute] = bpm
    }

    /** The night that ended on the morning of [wakeDay]. */
    fun sleep(wakeDay: LocalDate, vararg stages: Stage) {
        nights[wakeDay] = stages.toList()
    }

    fun workout(workout: Workout) {
        workouts += workout
    }

    /** The watch's clock: the time the app set, run on since. */
    fun now(): LocalDateTime =
        clockSetTo?.plusNanos((System.currentTimeMillis() - clockSetAt) * 1_000_000) ?: LocalDateTime.now()

    fun stepsOn(day: LocalDate): Int = steps[day]?.sum() ?: 0

    override fun scanRecord(): ByteArray = StandInWatch.advertisement(name, StandInWatch.adStructure(0x03, byteArrayOf(0xEA.toByte(), 0xFE.toByte())))

    override fun services(): List<BluetoothGattService> {
        val service = BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY)
        service.addCharacteristic(
            BluetoothGattCharacteristic(
                COMMAND, BluetoothGattCharacteristic.PROPERTY_WRITE or BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE,
                BluetoothGattCharacteristic.PERMISSION_WRITE
            )
        )
        val reply = BluetoothGattCharacteristic(REPLY, BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ)
        reply.addDescriptor(BluetoothGattDescriptor(CLIENT_CONFIG, BluetoothGattDescriptor.PERMISSION_READ or BluetoothGattDescriptor.PERMISSION_WRITE))
        service.addCharacteristic(reply)
        return listOf(service)
    }

    private val incoming = ByteArrayOutputStream()
    private var expected = 0

    override fun onDisconnected() {
        incoming.reset()
        expected = 0
    }

    /** Joins the writes of one packet (long ones come in parts) and answers it. */
    override fun onWrite(service: UUID, characteristic: UUID, value: ByteArray) {
        if (service != SERVICE || characteristic != COMMAND || value.isEmpty()) return
        if (value.size >= 5 && value[0] == 0xFE.toByte() && value[1] == 0xEA.toByte()) {
            incoming.reset()
            expected = value[3].toInt() and 0xFF
        } else if (expected == 0) {
            return
        }
        incoming.write(value)
        if (incoming.size() < expected) return
        val packet = incoming.toByteArray()
        incoming.reset()
        expected = 0
        if (packet.size != (packet[3].toInt() and 0xFF)) return
        handle(packet[4].toInt() and 0xFF, packet.copyOfRange(5, packet.size))
    }

    private fun handle(command: Int, p: ByteArray) {
        when (command) {
            0x31 -> if (p.size == 5) {
                clockSetTo = LocalDateTime.ofEpochSecond(u32(p, 0), 0, GMT8)
                clockSetAt = System.currentTimeMillis()
            }
            0x17 -> if (p.size == 1) is24Hour = p[0].toInt() == 1
            0x12 -> if (p.size == 4) {
                heightCm = p[0].toInt() and 0xFF
                weightKg = p[1].toInt() and 0xFF
                age = p[2].toInt() and 0xFF
                gender = p[3].toInt()
            }
            0x34 -> if (p.size == 1) reply(0x34, byteArrayOf(p[0]) + recordRates(p[0].toInt()))
            0x90 -> reply(0x90, firmware.toByteArray(Charsets.US_ASCII))
            0x91 -> reply(0x91, byteArrayOf(battery.toByte()))
            0x92 -> {
                val today = stepsOn(now().toLocalDate())
                reply(0x92, i32(today) + i32(distance(today)) + i32(calories(today)))
            }
            0x93 -> when (p.firstOrNull()?.toInt()) {
                3 -> reply(0x93, byteArrayOf(3, 3) + night(now().toLocalDate().minusDays(1)))
                4 -> {
                    val slots = steps[now().toLocalDate()] ?: IntArray(48)
                    reply(0x93, byteArrayOf(4, 0, 30) + slots.fold(ByteArray(0)) { out, n -> out + i16(n) })
                }
            }
            0x96 -> reply(0x96, night(now().toLocalDate()))
            0x97 -> reply(0x97, recent().take(10).fold(ByteArray(0)) { out, w -> out + encode(w) })
            0x98 -> if (p.size == 1) {
                val day = now().toLocalDate().minusDays(if (p[0].toInt() == 0) 0L else 1L)
                val readings = pulses[day].orEmpty()
                // Ten-minute slots, each the mean of its readings (0 with none).
                val slots = ByteArray(144) { slot ->
                    val inSlot = readings.filterKeys { it / 10 == slot }.values
                    if (inSlot.isEmpty()) 0 else inSlot.average().toInt().toByte()
                }
                reply(0x98, byteArrayOf(p[0]) + i32(day.atStartOfDay().toEpochSecond(GMT8).toInt()) + byteArrayOf(10) + slots)
            }
            0x99 -> if (p.size == 1) reply(0x99, recent().getOrNull(p[0] - 1)?.let(::encode) ?: ByteArray(0))
            0xA0 -> if (p.size == 1) language = p[0].toInt() and 0xFF
            0xA1 -> if (p.size == 2) maxHeartRate = p[0].toInt() and 0xFF
            0xA2 -> if (p.size == 4) {
                stepGoal = u32(p, 0).toInt()
                reply(0xA2, i32(stepGoal!!))
            }
            0xA3 -> if (p.size == 1) metric = p[0].toInt() == 0
            0xA5 -> if (p.size == 1) heartRateInterval = p[0].toInt() and 0xFF
            0x38, 0x39, 0x6E, 0x74 -> files.take(command, p)
            else -> written[command] = p
        }
    }

    /** Files and the photo face the app sent. */
    val files = MagicFiles(this)

    internal fun answer(command: Int, payload: ByteArray) = reply(command, payload)

    private fun recent() = workouts.sortedByDescending { it.start }

    /** Heart-rate record [n] (1: the latest workout): its start, one-minute interval and readings. */
    private fun recordRates(n: Int): ByteArray {
        val w = recent().getOrNull(n - 1) ?: return ByteArray(0)
        val minutes = minOf(w.minutes, 240)
        val rates = ByteArray(minutes) { i ->
            val at = w.start.plusMinutes(i.toLong())
            (pulses[at.toLocalDate()]?.get(at.hour * 60 + at.minute) ?: 0).toByte()
        }
        return i32(w.start.toEpochSecond(GMT8).toInt()) + byteArrayOf(1) + rates
    }

    private fun encode(w: Workout): ByteArray {
        val end = w.start.plusMinutes(w.minutes.toLong())
        return byteArrayOf(w.type.toByte()) + i32(w.start.toEpochSecond(GMT8).toInt()) + i32(end.toEpochSecond(GMT8).toInt()) +
            i32(w.minutes * 60) + i32(w.steps) + i32(w.distanceM) + i16(w.calories)
    }

    private fun night(wakeDay: LocalDate): ByteArray =
        nights[wakeDay].orEmpty().fold(ByteArray(0)) { out, s -> out + byteArrayOf(s.type.toByte()) + i16(s.start) + i16(s.end) }

    /** Metres from the stride of the user's height (0.415 of it). */
    private fun distance(steps: Int) = steps * heightCm * 415 / 100_000

    private fun calories(steps: Int) = steps * weightKg / 2000

    /** A reply packet, notified in parts of 20 bytes as a default ATT MTU carries them. */
    private fun reply(command: Int, payload: ByteArray) {
        val packet = byteArrayOf(0xFE.toByte(), 0xEA.toByte(), 0x20, (payload.size + 5).toByte(), command.toByte()) + payload
        for (from in packet.indices step 20) notifyApp(SERVICE, REPLY, packet.copyOfRange(from, minOf(packet.size, from + 20)))
    }

    companion object {
        val SERVICE: UUID = UUID.fromString("0000feea-0000-1000-8000-00805f9b34fb")
        val COMMAND: UUID = UUID.fromString("0000fee2-0000-1000-8000-00805f9b34fb")
        val REPLY: UUID = UUID.fromString("0000fee3-0000-1000-8000-00805f9b34fb")
        private val CLIENT_CONFIG: UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")
        private val GMT8 = ZoneOffset.ofHours(8)

        private fun i32(v: Int) = byteArrayOf((v shr 24).toByte(), (v shr 16).toByte(), (v shr 8).toByte(), v.toByte())
        private fun i16(v: Int) = byteArrayOf((v shr 8).toByte(), v.toByte())
        private fun u32(p: ByteArray, at: Int): Long =
            ((p[at].toLong() and 0xFF) shl 24) or ((p[at + 1].toLong() and 0xFF) shl 16) or ((p[at + 2].toLong() and 0xFF) shl 8) or (p[at + 3].toLong() and 0xFF)
    }
}
