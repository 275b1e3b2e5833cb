package com.valrevo.watch

import com.valrevo.watch.OyWatch.Companion.le
import java.io.ByteArrayOutputStream
import java.util.Calendar
import java.util.TimeZone

/**
 * What the stand-in OY watch has recorded (test side): steps, sleep and heart rate per day, SpO2
 * and stress readings, workouts. A sync hands them to the app oldest first, each in the packets the
 * app's parsers read (HealthRequests, CommandFactory, SportCommands), and drops what the app
 * confirmed.
 */
class OyRecords {

    /** Steps of one day in [interval]-minute slots. */
    class StepDay(val day: Calendar, val slots: List<StepSlot>, val interval: Int = 60)
    class StepSlot(val steps: Int, val calories: Int, val distance: Int, val activeMinutes: Int)

    /** One night: segments of (state, minutes) ending at [endHour]:[endMinute] of [day]. */
    class SleepDay(val day: Calendar, val endHour: Int, val endMinute: Int, val segments: List<Pair<Int, Int>>, val score: Int = 80)

    /** Heart rate of one day, one value every [interval] minutes from midnight (0: not worn). */
    class HeartRateDay(val day: Calendar, val rates: List<Int>, val interval: Int = 5)

    /** A reading at [time] (ms since the epoch). */
    class Reading(val time: Long, val value: Int, val heartRate: Int = 0)

    class Workout(
        val start: Calendar, val type: Int, val steps: Int, val seconds: Int, val calories: Int, val distance: Int,
        val heartRates: List<Int>
    )

    val steps = mutableListOf<StepDay>()
    val sleep = mutableListOf<SleepDay>()
    val heartRates = mutableListOf<HeartRateDay>()
    val spo2 = mutableListOf<Reading>()
    val stress = mutableListOf<Reading>()
    val workouts = mutableListOf<Workout>()

    /** Group 8: day counts (1), then per day a request (third byte 1) and its confirmation (2). */
    internal fun health(watch: OyWatch, command: Int, packet: ByteArray) {
        val ask = packet.size > 2 && packet[2] == 1.toByte()
        when (command) {
            1 -> watch.send(byteArrayOf(8, 1, 0, 0, steps.size.toByte(), sleep.size.toByte(), heartRates.size.toByte(), 0))
            3 -> if (ask) day(watch, 3, steps.firstOrNull()?.let(::stepPackets)) else confirm(watch, 3, steps)
            4 -> if (ask) day(watch, 4, sleep.firstOrNull()?.let(::sleepPackets)) else confirm(watch, 4, sleep)
            7 -> if (ask) day(watch, 7, heartRates.firstOrNull()?.let(::heartRatePackets)) else confirm(watch, 7, heartRates)
        }
    }

    /** The day's packets (or an empty header when there is none), then the end mark 0x08 0xee. */
    private fun day(watch: OyWatch, command: Int, packets: List<ByteArray>?) {
        (packets ?: listOf(packet(command, 1, ByteArray(4)))).forEach(watch::send)
        watch.send(byteArrayOf(8, 0xee.toByte()))
    }

    private fun confirm(watch: OyWatch, command: Int, days: MutableList<*>) {
        if (days.isNotEmpty()) days.removeAt(0)
        watch.send(byteArrayOf(8, command.toByte(), 0))
    }

    /** 0x08, command, packet index, payload length, payload. */
    private fun packet(command: Int, index: Int, payload: ByteArray) =
        byteArrayOf(8, command.toByte(), index.toByte(), payload.size.toByte()) + payload

    private fun date(day: Calendar) =
        le(4).putShort(day.get(Calendar.YEAR).toShort()).put((day.get(Calendar.MONTH) + 1).toByte()).put(day.get(Calendar.DAY_OF_MONTH).toByte()).array()

    private fun stepPackets(d: StepDay): List<ByteArray> {
        // items of 5 bytes, three to a packet (the parser reads an item only when a byte follows it)
        val items = d.slots.chunked(3).map { chunk ->
            val out = le(chunk.size * 5 + 1)
            chunk.forEach { s ->
                val active = s.activeMinutes.coerceAtMost(15)
                val distance = s.distance.coerceAtMost(0xfff)
                val low = 1 or (s.steps.coerceAtMost(0xfff) shl 2) or ((active and 0x3) shl 14)
                val mid = (active shr 2) or (s.calories.coerceAtMost(0x3ff) shl 2) or ((distance and 0xf) shl 12)
                out.putShort(low.toShort()).putShort(mid.toShort()).put((distance shr 4).toByte())
            }
            out.array()
        }
        val header = le(9).put(date(d.day)).putShort(d.interval.toShort()).put(0).put(d.slots.size.toByte())
            .put((items.size + 2).toByte()).array()
        val total = le(16).putInt(d.slots.sumOf { it.steps }).putInt(d.slots.sumOf { it.calories })
            .putInt(d.slots.sumOf { it.distance }).putInt(d.slots.sumOf { it.activeMinutes }).array()
        return listOf(packet(3, 1, header), packet(3, 2, total)) + items.mapIndexed { i, p -> packet(3, i + 3, p) }
    }

    private fun sleepPackets(d: SleepDay): List<ByteArray> {
        fun minutes(state: Int) = d.segments.filter { it.first == state }.sumOf { it.second }
        fun count(state: Int) = d.segments.count { it.first == state }
        val items = d.segments.chunked(8).map { chunk -> chunk.flatMap { listOf(it.first.toByte(), it.second.toByte()) }.toByteArray() }
        val header = le(10).put(date(d.day)).put(d.endHour.toByte()).put(d.endMinute.toByte())
            .putShort(d.segments.filter { it.first != AWAKE }.sumOf { it.second }.toShort())
            .put(d.segments.size.toByte()).put((items.size + 2).toByte()).array()
        val summary = le(11).put(count(LIGHT).toByte()).put(count(DEEP).toByte()).put(count(AWAKE).toByte())
            .putShort(minutes(LIGHT).toShort()).putShort(minutes(DEEP).toShort()).put(d.score.toByte())
            .put(count(REM).toByte()).putShort(minutes(REM).toShort()).array()
        return listOf(packet(4, 1, header), packet(4, 2, summary)) + items.mapIndexed { i, p -> packet(4, i + 3, p) }
    }

    private fun heartRatePackets(d: HeartRateDay): List<ByteArray> {
        // pairs of (minutes since the previous reading, rate); a slot not worn adds its minutes to the next
        val worn = d.rates.count { it > 0 }
        val pairs = d.rates.mapIndexed { i, r -> byteArrayOf((if (i == 0) 0 else d.interval).toByte(), r.toByte()) }.chunked(8).map { it.reduce { a, b -> a + b } }
        val rates = d.rates.filter { it > 0 }
        val resting = rates.minOrNull() ?: 0
        val max = 220 - 30
        val zones = listOf(50, 60, 70, 80, 90).map { max * it / 100 }
        fun above(limit: Int) = rates.count { it >= limit } * d.interval
        val header = le(10).put(date(d.day)).putShort(0).put(resting.toByte()).putShort(worn.toShort())
            .put((pairs.size + 2).toByte()).array()
        val summary = le(15).put(zones[1].toByte()).put(zones[2].toByte()).put(zones[4].toByte())
            .putShort(above(zones[1]).toShort()).putShort(above(zones[2]).toShort()).putShort(above(zones[4]).toShort())
            .put(zones[0].toByte()).putShort(above(zones[0]).toShort()).put(zones[3].toByte()).putShort(above(zones[3]).toShort())
            .array()
        return listOf(packet(7, 1, header), packet(7, 2, summary)) + pairs.mapIndexed { i, p -> packet(7, i + 3, p) }
    }

    /**
     * Framed sync requests (command 4): payload {0, type, ...} asks for the oldest day of readings
     * of that type (1 SpO2, 0x10 stress); {1, type, ...} confirms it, and the watch drops that day.
     */
    internal fun framed(payload: ByteArray): ByteArray? {
        if (payload.size < 2) return null
        val readings = when (payload[1].toInt()) {
            0x01 -> spo2
            0x10 -> stress
            else -> return if (payload[0] == 0.toByte()) batch(payload[1].toInt(), emptyList(), false, null) else byteArrayOf(1, payload[1], 0)
        }
        val days = readings.groupBy { dayOf(it.time) }.toSortedMap()
        if (payload[0] == 1.toByte()) {
            days.values.firstOrNull()?.let { readings.removeAll(it) }
            return byteArrayOf(1, payload[1], 0)
        }
        val first = days.entries.firstOrNull()
        return batch(payload[1].toInt(), first?.value.orEmpty(), days.size > 1, first?.key)
    }

    /** Section (app, operation, type, offset, count, total, size, more) then the day, a start time and the items. */
    private fun batch(type: Int, items: List<Reading>, more: Boolean, day: Long?): ByteArray {
        val body = ByteArrayOutputStream()
        if (items.isNotEmpty()) {
            val c = Calendar.getInstance().apply { timeInMillis = day!! }
            body.write(date(c))
            body.write(le(4).putInt(local(items.first().time)).array())
            body.write(ByteArray(5))
            items.forEach { body.write(le(6).putInt(local(it.time)).put(it.value.toByte()).put(it.heartRate.toByte()).array()) }
        }
        val section = le(14).put(0).put(0).put(type.toByte()).putShort(0).putShort(items.size.toShort()).putShort(0)
            .putInt(body.size()).put((if (more) 1 else 0).toByte()).array()
        return section + body.toByteArray()
    }

    /** The watch counts seconds in local time. */
    private fun local(time: Long) = ((time + TimeZone.getDefault().rawOffset) / 1000).toInt()

    private fun dayOf(time: Long) = Calendar.getInstance().apply {
        timeInMillis = time
        set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
    }.timeInMillis

    /** Group 9: workouts: count (7), oldest record (4 with 1), confirm (4 with 0). */
    internal fun sport(watch: OyWatch, command: Int, packet: ByteArray) {
        when (command) {
            7 -> watch.send(byteArrayOf(9, 7, workouts.size.toByte()))
            4 -> {
                if (packet.size > 2 && packet[2] == 1.toByte()) workouts.firstOrNull()?.let { workoutPackets(it).forEach(watch::send) }
                else if (workouts.isNotEmpty()) workouts.removeAt(0)
                watch.send(byteArrayOf(9, 4, 0))
            }
        }
    }

    private fun workoutPackets(w: Workout): List<ByteArray> {
        val s = w.start
        val rates = w.heartRates.filter { it > 0 }
        val pace = if (w.distance > 0) (w.seconds * 1000L / w.distance).toInt() else 0
        val first = le(16).put(1).put(0).put((s.get(Calendar.YEAR) - 2000).toByte()).put((s.get(Calendar.MONTH) + 1).toByte())
            .put(s.get(Calendar.DAY_OF_MONTH).toByte()).put(s.get(Calendar.HOUR_OF_DAY).toByte()).put(s.get(Calendar.MINUTE).toByte())
            .put(s.get(Calendar.SECOND).toByte()).put((rates.minOrNull() ?: 0).toByte()).putShort(pace.toShort()).putShort(0).putShort(0).array()
        val second = le(16).put(2).put(0).put(w.type.toByte()).putInt(w.steps).putShort(w.seconds.toShort())
            .putShort(w.calories.toShort()).putInt(w.distance).array()
        val speed = if (w.seconds > 0) (w.distance * 36L / w.seconds).toInt() else 0
        val third = le(18).put(3).put(0).put((if (rates.isEmpty()) 0 else rates.average().toInt()).toByte())
            .put((rates.maxOrNull() ?: 0).toByte()).put(0).put(0).put(0).put(0).put(0)
            .putShort(if (w.seconds > 0) (w.steps * 60 / w.seconds).toShort() else 0).put(0)
            .putShort(speed.toShort()).putShort(speed.toShort()).putShort(speed.toShort()).array()
        val hearts = rates.chunked(16).map { chunk -> byteArrayOf(4, chunk.size.toByte()) + chunk.map(Int::toByte).toByteArray() }
        return (listOf(first, second, third) + hearts).map { byteArrayOf(9, 4) + it }
    }

    companion object {
        const val LIGHT = 1
        const val DEEP = 2
        const val AWAKE = 3
        const val REM = 4
    }
}
