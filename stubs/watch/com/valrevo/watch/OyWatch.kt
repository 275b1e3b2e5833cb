package com.valrevo.watch

import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Calendar
import java.util.UUID

/**
 * Stand-in for the OY watch (the talbeto SDK's watch, test side): service 27f0 with the write
 * characteristic 27f6 and the notify characteristic 27f1 the app's GattLookup picks. It answers the
 * group/command packets of the app's command2/command3 builders in the form their parsers read
 * (a reply starts with the request's group and command bytes, fields little-endian after them),
 * from what it holds: battery, firmware, serial number, the functions it has, its bind code, the
 * settings the app wrote and the records a test hands it ([OyRecords]).
 */
class OyWatch(address: String = "C0:DE:00:00:4F:01", name: String = "TE_" + address.replace(":", "").takeLast(4)) :
    StandInWatch(name, address) {

    var battery = 80
    /** Firmware version, "major.minor.patch"; its version code is major*10000+minor*100+patch. */
    var firmware = "1.0.3"
    var serialNumber = "OY" + address.replace(":", "")
    /** Hours the watch's AGPS data is still valid for (it asks for a new file below 120). */
    var agpsValidHours = 168
    /** Workout running (0: none) and whether it wants the phone's GPS. */
    var sportType = 0
    var wantsPhoneGps = false
    /** TGFunctions keys the watch has (0x0202xxxx in its function bitmap, the others in the extended one). */
    val functions = mutableSetOf(FUNCTIONS_EX, LANGUAGE_EN, LANGUAGE_ZH, SPORT_STATUS)

    /** Whether the wearer accepts a new bind on the watch (false: it declines, result 1). */
    var acceptsBind = true

    /** The code of the phone it is bound to (hex); a bind request before it is confirmed gets [pendingCode]. */
    var bindCode: String? = null
    private var pendingCode: String? = null
    private var codes = 0

    /** Settings the app wrote (group 3), by command id, as written (the bytes after group and command). */
    val settings = mutableMapOf<Int, ByteArray>()
    /** The watch's clock as the app last set it. */
    var clock: Calendar? = null
        private set

    /** Stored health and workout records, handed over on a sync. */
    val records = OyRecords()

    val versionCode: Int
        get() = firmware.split('.').map { it.toIntOrNull() ?: 0 }.let { v ->
            v.getOrElse(0) { 0 } * 10000 + v.getOrElse(1) { 0 } * 100 + v.getOrElse(2) { 0 }
        }

    override fun services(): List<BluetoothGattService> {
        val service = BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY)
        service.addCharacteristic(
            BluetoothGattCharacteristic(
                WRITE, BluetoothGattCharacteristic.PROPERTY_WRITE or BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE,
                BluetoothGattCharacteristic.PERMISSION_WRITE
            )
        )
        val notify = BluetoothGattCharacteristic(NOTIFY, BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0)
        notify.addDescriptor(
            BluetoothGattDescriptor(CLIENT_CONFIG, BluetoothGattDescriptor.PERMISSION_READ or BluetoothGattDescriptor.PERMISSION_WRITE)
        )
        service.addCharacteristic(notify)
        return listOf(service)
    }

    override fun onWrite(service: UUID, characteristic: UUID, value: ByteArray) {
        if (service != SERVICE || characteristic != WRITE || value.size < 2) return
        if (value[0] == FRAME_MARK && frames.take(value)) return
        val group = value[0].toInt() and 0xff
        val command = value[1].toInt() and 0xff
        when (group) {
            2 -> query(command)
            3 -> setting(command, value.copyOfRange(2, value.size))
            4 -> binding(command, value)
            8 -> records.health(this, command, value)
            9 -> records.sport(this, command, value)
            10 -> files.take(command, value)
            5 -> text(command, value)
        }
    }

    private fun reply(group: Int, command: Int, vararg parts: ByteArray) {
        val out = ByteArrayOutputStream()
        out.write(group); out.write(command)
        parts.forEach { out.write(it) }
        notifyApp(SERVICE, NOTIFY, out.toByteArray())
    }

    internal fun send(packet: ByteArray) = notifyApp(SERVICE, NOTIFY, packet)

    /** Group 2: what the watch is and holds. */
    private fun query(command: Int) {
        when (command) {
            1 -> reply(2, 1, le(7).put(battery.toByte()).putInt(versionCode).put(0).put(0).array())
            2 -> reply(2, 2, bitmap(0x0202))
            4 -> reply(2, 4, le(4).putInt(versionCode).array(), firmware.toByteArray())
            7 -> reply(2, 7, bitmap(0x0207))
            8 -> reply(2, 8, byteArrayOf(battery.toByte()))
            10 -> reply(2, 10, name.toByteArray())
            11 -> reply(2, 11, serialNumber.toByteArray())
            14 -> reply(2, 14, le(2).putShort(agpsValidHours.toShort()).array())
            18 -> reply(2, 18, ByteArray(4)) // no GPS tracks or swims stored
            20 -> reply(2, 20, byteArrayOf(sportType.toByte(), if (wantsPhoneGps) 1 else 0))
            else -> settings[command]?.let { reply(2, command, it) }
        }
    }

    /** The function bitmap of one reply: bit (key & 0xff) of byte ((key >> 8) & 0xff), counted from the group byte. */
    private fun bitmap(prefix: Int): ByteArray {
        val bits = ByteArray(BITMAP_SIZE - 2)
        functions.filter { it ushr 16 == prefix }.forEach { key ->
            val pos = (key shr 8 and 0xff) - 2
            if (pos in bits.indices) bits[pos] = (bits[pos].toInt() or (key and 0xff)).toByte()
        }
        return bits
    }

    /** Group 3: settings. The clock (command 1) is taken without an answer; the others are kept and acknowledged. */
    private fun setting(command: Int, data: ByteArray) {
        if (command == 1) {
            val b = le(data)
            clock = Calendar.getInstance().apply {
                clear()
                set(b.short.toInt(), b.get() - 1, b.get().toInt(), b.get().toInt(), b.get().toInt(), b.get().toInt())
            }
            return
        }
        settings[command] = data
        reply(3, command, byteArrayOf(0))
    }

    /** Group 4: bind (1) and the code check (5). */
    private fun binding(command: Int, packet: ByteArray) {
        when (command) {
            1 -> {
                val bound = bindCode
                if (bound != null) {
                    // Bound to a phone: that phone authenticates with its code
                    reply(4, 1, byteArrayOf(2, 0))
                } else if (!acceptsBind) {
                    reply(4, 1, byteArrayOf(1, 0))
                } else {
                    val code = ByteArray(4) { i -> ((address.hashCode() shr (8 * i)) + 31 * ++codes).toByte() }
                    pendingCode = hex(code)
                    reply(4, 1, byteArrayOf(0, code.size.toByte(), 1), code)
                }
            }
            5 -> {
                val expected = pendingCode ?: bindCode
                val text = expected?.toByteArray()
                val ok = text != null && packet.size >= 6 + text.size && packet[2] == 12.toByte() && packet[3] == 1.toByte() &&
                    packet.copyOfRange(4, 4 + text.size).contentEquals(text) &&
                    crc16(text) == ((packet[4 + text.size].toInt() and 0xff) or ((packet[5 + text.size].toInt() and 0xff) shl 8))
                if (ok) {
                    bindCode = expected
                    pendingCode = null
                }
                reply(4, 5, byteArrayOf(if (ok) 0 else 1))
            }
            2 -> {
                // bind switch (the app's updateBinding(bound)): 0xaa keeps the bind, 0x55 unbinds
                if (packet.size > 2 && packet[2] == 0x55.toByte()) bindCode = null
                reply(4, 2, byteArrayOf(0))
            }
        }
    }

    override fun onConnected() {
        frames.reset()
    }

    /** Files the app sent (group 10): firmware, watch faces, AGPS. */
    val files = OyFiles(this)

    /** Framed packets (0x33, then 0xADDAADDA, type, length, command, sequence, payload, CRC16) split over writes. */
    internal val frames = Frames(this)

    /** Texts the app sent in chunks (group 5: 6 and 7 the city name, 8 the weather), by command, as sent. */
    val texts = mutableMapOf<Int, ByteArray>()
    private val chunks = mutableMapOf<Int, ByteArrayOutputStream>()

    /** The city name the app last sent for the weather (group 5, command 6 or 7). */
    val city: String?
        get() = texts[7]?.let { String(it, 2, (it[0].toInt() and 0xff) or ((it[1].toInt() and 0xff) shl 8)) }
            ?: texts[6]?.let { String(it, 1, it[0].toInt() and 0xff) }

    /** The weather the app last sent (group 5, command 8): type, temperature, max, min, humidity, UV, PM (2 bytes), three days of type, max, min. */
    val weather: ByteArray?
        get() = texts[8]

    /** Quick replies the app wrote (framed command 0x15), by index; an empty text clears the slot. */
    val quickReplies = sortedMapOf<Int, String>()

    /** Group 5: one chunk (total, 1-based index, 16 bytes); each chunk is answered, the text is kept when the last one came. */
    private fun text(command: Int, packet: ByteArray) {
        if (packet.size < 4) return
        val total = packet[2].toInt() and 0xff
        val index = packet[3].toInt() and 0xff
        if (index == 1) chunks[command] = ByteArrayOutputStream()
        chunks[command]?.write(packet, 4, packet.size - 4)
        if (index == total) chunks.remove(command)?.let { texts[command] = it.toByteArray() }
        reply(5, command, byteArrayOf(0))
    }

    /** Framed quick reply (count, index, length, UTF-8 text): kept under its index, answered 0. */
    internal fun quickReplyFrame(payload: ByteArray): ByteArray {
        if (payload.size >= 3) {
            val index = payload[1].toInt() and 0xff
            val text = String(payload, 3, minOf(payload[2].toInt() and 0xff, payload.size - 3))
            if (text.isEmpty()) quickReplies.remove(index) else quickReplies[index] = text
        }
        return byteArrayOf(0)
    }

    /** The wearer presses a key the watch reports to the app (group 7, command 1: the event code, e.g. 8 the camera shutter). */
    fun pressKey(event: Int) = send(byteArrayOf(7, 1, event.toByte()))

    /** The watch asks the app for the weather (group 7, command 64: its data-updated notice with the weather flag 0x08). */
    fun askForWeather() = send(byteArrayOf(7, 64, 0, 0, 0x08))

    /** Alarm slots the watch has, and the alarms the app wrote (13-byte records: slot, shown 0x55, type, hour, minute, repeat bits, snooze) by slot. */
    var alarmSlots = 5
    val alarms = sortedMapOf<Int, ByteArray>()

    /** The incoming call the app last showed on the watch ("name|number"; group 5, command 1: name length, number length, name, number). */
    val call: String?
        get() = texts[1]?.let { String(it, 2, it[0].toInt() and 0xff) + "|" + String(it, 2 + (it[0].toInt() and 0xff), it[1].toInt() and 0xff) }

    /** Notifications the app sent ("type|title|content"). */
    val notifications = mutableListOf<String>()

    /** Framed command 0x0B: status, reserved, title/name/content flags, type, 0, then each present text (0, length, bytes). */
    internal fun notification(payload: ByteArray) {
        val b = le(payload).apply { position(7) }
        val parts = (2..4).map { flag ->
            if (payload[flag].toInt() == 0) "" else { b.get(); ByteArray(b.int).also { b.get(it) }.toString(Charsets.UTF_8) }
        }
        notifications += "${payload[5]}|${parts[0]}|${parts[2]}"
    }

    /** SpO2 monitoring as last switched by the app (framed command 4, SpO2 with on/off byte; 0 is on). */
    var spo2Monitoring: Boolean? = null

    /** Framed alarm commands: 0x0F lists every slot (skip byte, count, records), 0x0E stores the records sent and answers 0. */
    internal fun alarmFrame(command: Int, payload: ByteArray): ByteArray {
        if (command == 0x0E) {
            for (i in 0 until (payload.getOrElse(1) { 0 }.toInt() and 0xff)) {
                val record = payload.copyOfRange(2 + 13 * i, 2 + 13 * (i + 1))
                if ((record[0].toInt() and 0xff) < alarmSlots) alarms[record[0].toInt() and 0xff] = record
            }
            return byteArrayOf(0)
        }
        val out = ByteArrayOutputStream()
        out.write(0); out.write(alarmSlots)
        for (slot in 0 until alarmSlots) out.write(alarms[slot] ?: ByteArray(13).also { it[0] = slot.toByte() })
        return out.toByteArray()
    }

    companion object {
        val SERVICE: UUID = UUID.fromString("000027f0-0000-1000-8000-00805f9b34fb")
        val WRITE: UUID = UUID.fromString("000027f6-0000-1000-8000-00805f9b34fb")
        val NOTIFY: UUID = UUID.fromString("000027f1-0000-1000-8000-00805f9b34fb")
        val CLIENT_CONFIG: UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")

        const val FUNCTIONS_EX = 0x02020540
        const val LANGUAGE_ZH = 0x02021201
        const val LANGUAGE_EN = 0x02021202
        const val SPORT_STATUS = 0x02070780
        private const val BITMAP_SIZE = 32
        internal const val FRAME_MARK = 0x33.toByte()

        internal fun le(size: Int): ByteBuffer = ByteBuffer.allocate(size).order(ByteOrder.LITTLE_ENDIAN)
        internal fun le(data: ByteArray): ByteBuffer = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN)
        internal fun hex(bytes: ByteArray) = bytes.joinToString("") { "%02X".format(it.toInt() and 0xff) }

        /** CRC-16/CCITT-FALSE, as the watch protocol carries it (little-endian). */
        internal fun crc16(data: ByteArray, length: Int = data.size): Int {
            var crc = 0xFFFF
            for (i in 0 until length) {
                crc = crc xor ((data[i].toInt() and 0xff) shl 8)
                repeat(8) { crc = if (crc and 0x8000 != 0) (crc shl 1) xor 0x1021 else crc shl 1 }
            }
            return crc and 0xFFFF
        }
    }
}
