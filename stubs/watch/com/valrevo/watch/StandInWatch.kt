package com.valrevo.watch

import android.bluetooth.BluetoothGattService
import java.io.ByteArrayOutputStream
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Stand-in for a watch (test side, not part of the app): a device that advertises, takes a GATT
 * connection and answers what the app writes. Each family's watch (OyWatch, ...) extends this and
 * computes its answers from what it holds. [Watches] keeps the ones that are present; the Bluetooth
 * shadows in WatchShadows.kt find them by a scan and reach them through connectGatt. What the app
 * writes reaches [onWrite] on the main looper a few milliseconds (real time) later, so a test runs
 * the looper with idleUntil while the app and the watch talk.
 */
abstract class StandInWatch(val name: String, val address: String) {

    /** Its GATT table, offered on service discovery. */
    abstract fun services(): List<BluetoothGattService>

    /** Raw advertising data the scanners read (name, manufacturer data...); null: flags and the name. */
    open fun scanRecord(): ByteArray? = null

    /** The app wrote [value] to a characteristic. */
    abstract fun onWrite(service: UUID, characteristic: UUID, value: ByteArray)

    /** The app reads a characteristic; null: not readable. */
    open fun onRead(service: UUID, characteristic: UUID): ByteArray? = null

    /** The app wrote a descriptor (say the notification switch 0x2902). */
    open fun onDescriptorWrite(service: UUID, characteristic: UUID, descriptor: UUID, value: ByteArray) {}

    open fun onConnected() {}
    open fun onDisconnected() {}

    /** Signal strength its advertisements arrive with. */
    open fun rssi(): Int = -60

    /** The largest ATT MTU it accepts on requestMtu. */
    open fun mtu(): Int = 247

    /** A notification to the app: onCharacteristicChanged on each connection that switched it on. */
    fun notifyApp(service: UUID, characteristic: UUID, value: ByteArray) =
        Watches.deliver(this, service, characteristic, value)

    /** Whether the app holds a connection to it. */
    fun connected(): Boolean = Watches.connections(this).isNotEmpty()

    /** The watch drops its connections (out of range, switched off): the app sees a disconnect. */
    fun dropConnections() = Watches.connections(this).forEach { it.dropped() }

    companion object {
        /** Flags (LE general discoverable) and the complete local name, as an advertisement carries them. */
        fun advertisement(name: String, vararg more: ByteArray): ByteArray {
            val out = ByteArrayOutputStream()
            out.write(byteArrayOf(2, 0x01, 0x06))
            val n = name.toByteArray()
            out.write(n.size + 1); out.write(0x09); out.write(n)
            more.forEach { out.write(it) }
            return out.toByteArray()
        }

        /** One advertising structure: length, type, data. */
        fun adStructure(type: Int, data: ByteArray): ByteArray = byteArrayOf((data.size + 1).toByte(), type.toByte()) + data
    }
}

/** The watches present: found by scans, reachable by connectGatt at their address. */
object Watches {

    private val present = CopyOnWriteArrayList<StandInWatch>()
    private val links = CopyOnWriteArrayList<WatchGatt>()

    fun add(watch: StandInWatch) {
        present.removeAll { it.address.equals(watch.address, true) }
        present += watch
        WatchScanner.announce(watch)
        WatchGatt.arrived(watch)
    }

    /** No watch present and no connection (call in a test's @Before). */
    fun reset() {
        present.clear()
        links.clear()
        WatchScanner.forget()
        WatchGatt.forget()
    }

    /** Takes the watch away: its connections drop and scans no longer find it. */
    fun remove(watch: StandInWatch) {
        watch.dropConnections()
        present.remove(watch)
    }

    fun present(): List<StandInWatch> = present.toList()

    fun find(address: String?): StandInWatch? = present.firstOrNull { it.address.equals(address, true) }

    internal fun connected(link: WatchGatt) { if (link !in links) links += link }

    internal fun disconnected(link: WatchGatt) { links.remove(link) }

    internal fun connections(watch: StandInWatch): List<WatchGatt> = links.filter { it.watch === watch }

    internal fun deliver(watch: StandInWatch, service: UUID, characteristic: UUID, value: ByteArray) =
        connections(watch).forEach { it.notifyChanged(service, characteristic, value) }
}
