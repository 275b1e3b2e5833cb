package com.valrevo.watch

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothProfile
import android.bluetooth.BluetoothStatusCodes
import android.bluetooth.le.BluetoothLeScanner
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBluetoothAdapter
import org.robolectric.shadows.ShadowBluetoothDevice
import org.robolectric.shadows.ShadowBluetoothGatt
import org.robolectric.shadows.ShadowBluetoothLeScanner
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/*
 * Robolectric's Bluetooth shadows extended so that the stand-in watches (Watches) are found by
 * scans and reached through connectGatt (test side, registered in robolectric.properties). Callbacks
 * come later on the main looper (or the Handler given to connectGatt), as Android delivers them.
 */

private val main get() = Handler(Looper.getMainLooper())

private val radio = Executors.newSingleThreadScheduledExecutor { Thread(it, "watch-radio").apply { isDaemon = true } }

/**
 * What the app writes reaches the watch a few milliseconds later (real time), as over the air: the
 * app's code may wait on a thread of its own for the answer, and an answer delivered in the same
 * turn of the looper as the write could come before that thread waits for it.
 */
private fun overTheAir(handler: Handler, work: () -> Unit) {
    radio.schedule(Runnable { handler.post(work) }, 10, TimeUnit.MILLISECONDS)
}

/**
 * The phone's thread that made a write, if not the main looper's: the watch's ack and answer reach the
 * app only once that thread has gone on to wait for them. Over the air they take milliseconds, in which
 * the phone's threads run on; here the test runs the main looper in bursts, so without this an ack and
 * the answer after it could both be handed over before the writing thread waits, and the SDK's waiter
 * would miss its wake-up and sit out its whole timeout (15 s for a TG command).
 */
private fun phoneThread(): Thread? = Thread.currentThread().takeIf { it !== Looper.getMainLooper().thread }

private val threads = java.lang.management.ManagementFactory.getThreadMXBean()

/** CPU time [thread] has used (ns): it changes only while the thread runs. */
private fun cpuTime(thread: Thread): Long = threads.getThreadCpuTime(thread.id)

/** Whether [thread] is still inside a GATT write call. */
private fun inWrite(thread: Thread) = thread.stackTrace.any {
    it.className == WatchGatt::class.java.name || it.className == "android.bluetooth.BluetoothGatt"
}

/** Whether [thread] sits idle in its pool, waiting for a task (it waits for no answer of the watch's). */
private fun idleInPool(thread: Thread) = thread.stackTrace.any {
    it.className == "java.util.concurrent.ThreadPoolExecutor" && it.methodName == "getTask"
}

/**
 * Waits (on the radio thread, at most 2 s) until [writer] has left its write call and waits (or sleeps),
 * or has run on for 10 ms after it (a thread that spins on a flag the ack sets). With [cpuAtAck] (its CPU
 * time when the ack was handed over) it must also have run since the ack, unless it went back to its pool
 * idle (at most 200 ms are given).
 */
private fun settle(writer: Thread, cpuAtAck: Long? = null) {
    val start = System.currentTimeMillis()
    var free = 0L
    while (System.currentTimeMillis() - start < 2000 && writer.isAlive) {
        val ran = cpuAtAck == null || cpuTime(writer) != cpuAtAck || idleInPool(writer) || System.currentTimeMillis() - start >= 200
        if (!ran || inWrite(writer)) { free = 0L; Thread.sleep(1); continue }
        if (free == 0L) free = System.currentTimeMillis()
        val state = writer.state
        if (state == Thread.State.WAITING || state == Thread.State.TIMED_WAITING || System.currentTimeMillis() - free >= 10) return
        Thread.sleep(1)
    }
}

/** [work] on [handler] after [writer] (if any) settled, [delay] ms (real time) from now at the earliest. */
private fun whenSettled(handler: Handler, writer: Thread?, delay: Long, cpuAtAck: Long? = null, work: () -> Unit) {
    radio.schedule(Runnable {
        writer?.let { settle(it, cpuAtAck) }
        handler.post(work)
    }, delay, TimeUnit.MILLISECONDS)
}

/** The scans (callback and watch) now hearing a watch's advertising. */
private val hearing = java.util.Collections.newSetFromMap(java.util.concurrent.ConcurrentHashMap<Pair<Any, StandInWatch>, Boolean>())

/**
 * As a phone does while it scans, hands on [watch]'s advertising to the scan of [callback] now and then once a
 * second (looper time) for as long as [deliver] finds the scan running and the watch is present.
 */
private fun heard(watch: StandInWatch, callback: Any, deliver: () -> Boolean) {
    val key = callback to watch
    if (!hearing.add(key)) return
    fun next() {
        if (Watches.find(watch.address) === watch && deliver()) main.postDelayed(::next, 1000) else hearing.remove(key)
    }
    main.post(::next)
}

/** What a scan reports for [watch]: its device and advertising data. */
internal fun scanResultOf(watch: StandInWatch): ScanResult {
    val device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(watch.address.uppercase())
    return ScanResult(device, ScanRecord.parseFromBytes(advertisementOf(watch)), watch.rssi(), SystemClock.elapsedRealtimeNanos())
}

internal fun advertisementOf(watch: StandInWatch) = watch.scanRecord() ?: StandInWatch.advertisement(watch.name)

/** The adapter is on; startLeScan reports the watches present. */
@Implements(BluetoothAdapter::class)
class WatchAdapter : ShadowBluetoothAdapter() {

    private val filters = mutableMapOf<BluetoothAdapter.LeScanCallback, Array<UUID>?>()

    init {
        setState(BluetoothAdapter.STATE_ON)
    }

    @Implementation
    override fun startLeScan(callback: BluetoothAdapter.LeScanCallback): Boolean = startLeScan(null, callback)

    @Implementation
    override fun startLeScan(serviceUuids: Array<UUID>?, callback: BluetoothAdapter.LeScanCallback): Boolean {
        if (!super.startLeScan(serviceUuids, callback)) return false
        filters[callback] = serviceUuids
        live += this
        Watches.present().forEach { report(it, callback) }
        return true
    }

    private fun report(watch: StandInWatch, callback: BluetoothAdapter.LeScanCallback) = heard(watch, callback) {
        if (callback !in leScanCallbacks) return@heard false
        val result = scanResultOf(watch)
        val wanted = filters[callback]
        if (wanted == null || wanted.all { u -> result.scanRecord?.serviceUuids?.any { it.uuid == u } == true }) {
            callback.onLeScan(result.device, result.rssi, advertisementOf(watch))
        }
        true
    }

    companion object {
        private val live = CopyOnWriteArrayList<WatchAdapter>()

        internal fun announce(watch: StandInWatch) = live.forEach { a -> a.leScanCallbacks.forEach { a.report(watch, it) } }

        internal fun forget() = live.clear()
    }
}

/** startScan reports the watches present (those its filters match). */
@Implements(BluetoothLeScanner::class)
class WatchScanner : ShadowBluetoothLeScanner() {

    @Implementation
    override fun startScan(filters: List<ScanFilter>?, settings: ScanSettings?, callback: ScanCallback) {
        super.startScan(filters, settings, callback)
        live += this
        Watches.present().forEach { report(it, filters, settings, callback) }
    }

    private fun report(watch: StandInWatch, filters: List<ScanFilter>?, settings: ScanSettings?, callback: ScanCallback) = heard(watch, callback) {
        if (callback !in scanCallbacks) return@heard false
        val result = scanResultOf(watch)
        if (!filters.isNullOrEmpty() && filters.none { it.matches(result) }) return@heard true
        if ((settings?.reportDelayMillis ?: 0) > 0) callback.onBatchScanResults(listOf(result))
        else callback.onScanResult(settings?.callbackType ?: ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result)
        true
    }

    companion object {
        private val live = CopyOnWriteArrayList<WatchScanner>()

        internal fun announce(watch: StandInWatch) {
            WatchAdapter.announce(watch)
            live.forEach { s ->
                s.activeScans.forEach { p -> p.scanCallback()?.let { s.report(watch, p.scanFilters(), p.scanSettings(), it) } }
            }
        }

        internal fun forget() {
            live.clear()
            hearing.clear()
            WatchAdapter.forget()
        }
    }
}

/** connectGatt to a watch's address reaches the watch; its name and type are the watch's. */
@Implements(BluetoothDevice::class)
class WatchDevice : ShadowBluetoothDevice() {

    @RealObject
    private lateinit var device: BluetoothDevice

    @Implementation
    override fun connectGatt(context: Context?, autoConnect: Boolean, callback: BluetoothGattCallback?): BluetoothGatt =
        start(super.connectGatt(context, autoConnect, callback), autoConnect, null)

    @Implementation
    override fun connectGatt(context: Context?, autoConnect: Boolean, callback: BluetoothGattCallback?, transport: Int): BluetoothGatt =
        start(super.connectGatt(context, autoConnect, callback, transport), autoConnect, null)

    @Implementation
    override fun connectGatt(context: Context?, autoConnect: Boolean, callback: BluetoothGattCallback?, transport: Int, phy: Int): BluetoothGatt =
        start(super.connectGatt(context, autoConnect, callback, transport, phy), autoConnect, null)

    @Implementation
    override fun connectGatt(
        context: Context?, autoConnect: Boolean, callback: BluetoothGattCallback?, transport: Int, phy: Int, handler: Handler?
    ): BluetoothGatt = start(super.connectGatt(context, autoConnect, callback, transport, phy, handler), autoConnect, handler)

    private fun start(gatt: BluetoothGatt, autoConnect: Boolean, handler: Handler?): BluetoothGatt {
        Shadow.extract<WatchGatt>(gatt).begin(autoConnect, handler)
        return gatt
    }

    @Implementation
    override fun getName(): String? = Watches.find(device.address)?.name ?: super.getName()

    @Implementation
    override fun getType(): Int = if (Watches.find(device.address) != null) BluetoothDevice.DEVICE_TYPE_LE else super.getType()
}

/** A GATT connection to a watch: discovery offers its table, reads and writes reach it, its notifications arrive. */
@Implements(BluetoothGatt::class)
class WatchGatt : ShadowBluetoothGatt() {

    @RealObject
    private lateinit var gatt: BluetoothGatt

    internal var watch: StandInWatch? = null
        private set
    private var handler: Handler? = null
    private var autoConnect = false
    private var linked = false
    private var closed = false
    private var table: List<BluetoothGattService> = emptyList()
    private val notifying = mutableSetOf<Pair<UUID, UUID>>()

    private fun post(work: BluetoothGattCallback.() -> Unit) {
        (handler ?: main).post { if (!closed) gattCallback?.work() }
    }

    internal fun begin(autoConnect: Boolean, handler: Handler?) {
        this.autoConnect = autoConnect
        this.handler = handler
        reach()
    }

    /** Connects if the watch is present; else an autoConnect waits for it, as Android's does. */
    private fun reach() {
        val found = Watches.find(gatt.device.address)
        if (found == null) {
            // a direct connection gives up after 30 s with GATT_ERROR (133), as Android's does
            if (autoConnect) waiting += this
            else (handler ?: main).postDelayed({
                if (!closed && !linked) gattCallback?.onConnectionStateChange(gatt, 133, BluetoothProfile.STATE_DISCONNECTED)
            }, 30_000)
            return
        }
        waiting -= this
        (handler ?: main).post {
            if (closed || linked || Watches.find(gatt.device.address) !== found) return@post
            watch = found
            linked = true
            Watches.connected(this)
            found.onConnected()
            gattCallback?.onConnectionStateChange(gatt, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED)
        }
    }

    private fun unlink(): Boolean {
        if (!linked) return false
        linked = false
        Watches.disconnected(this)
        watch?.onDisconnected()
        return true
    }

    /** The watch went away: the app hears of it; an autoConnect connection waits for it to come back. */
    internal fun dropped() {
        if (!unlink()) return
        post { onConnectionStateChange(gatt, 19, BluetoothProfile.STATE_DISCONNECTED) }
        if (autoConnect) waiting += this
    }

    @Implementation
    override fun connect(): Boolean {
        if (closed) return false
        autoConnect = true
        if (!linked) reach()
        return true
    }

    @Implementation
    override fun disconnect() {
        waiting -= this
        if (unlink()) post { onConnectionStateChange(gatt, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_DISCONNECTED) }
    }

    @Implementation
    override fun close() {
        waiting -= this
        unlink()
        closed = true
        super.close()
    }

    override fun isConnected(): Boolean = linked

    @Implementation
    override fun discoverServices(): Boolean {
        val w = watch ?: return false
        if (!linked) return false
        post {
            table = w.services()
            onServicesDiscovered(gatt, BluetoothGatt.GATT_SUCCESS)
        }
        return true
    }

    @Implementation
    override fun getServices(): List<BluetoothGattService> = table.toList()

    @Implementation
    override fun getService(uuid: UUID): BluetoothGattService? = table.firstOrNull { it.uuid == uuid }

    @Implementation
    override fun requestMtu(mtu: Int): Boolean {
        val w = watch ?: return false
        if (!linked) return false
        post { onMtuChanged(gatt, minOf(mtu, w.mtu()), BluetoothGatt.GATT_SUCCESS) }
        return true
    }

    @Implementation
    override fun setCharacteristicNotification(characteristic: BluetoothGattCharacteristic, enable: Boolean): Boolean {
        if (closed) return false
        val key = characteristic.service.uuid to characteristic.uuid
        if (enable) notifying += key else notifying -= key
        return true
    }

    @Suppress("DEPRECATION")
    @Implementation
    override fun writeCharacteristic(characteristic: BluetoothGattCharacteristic): Boolean {
        val value = characteristic.value ?: return false
        return writeCharacteristic(characteristic, value, characteristic.writeType) == BluetoothStatusCodes.SUCCESS
    }

    @Implementation
    override fun writeCharacteristic(characteristic: BluetoothGattCharacteristic, value: ByteArray, writeType: Int): Int {
        val w = watch
        if (w == null || !linked) return BluetoothStatusCodes.ERROR_DEVICE_NOT_CONNECTED
        val written = value.copyOf()
        val writer = phoneThread()
        val to = handler ?: main
        // the ack once the writer waits for it; the watch's answer once the writer waits for that
        whenSettled(to, writer, 0) {
            val cpuAtAck = writer?.let { cpuTime(it) }
            if (!closed) gattCallback?.onCharacteristicWrite(gatt, characteristic, BluetoothGatt.GATT_SUCCESS)
            whenSettled(to, writer, 10, cpuAtAck) { if (linked) w.onWrite(characteristic.service.uuid, characteristic.uuid, written) }
        }
        return BluetoothStatusCodes.SUCCESS
    }

    @Suppress("DEPRECATION")
    @Implementation
    override fun readCharacteristic(characteristic: BluetoothGattCharacteristic): Boolean {
        val w = watch ?: return false
        if (!linked) return false
        post {
            val value = w.onRead(characteristic.service.uuid, characteristic.uuid)
            if (value == null) onCharacteristicRead(gatt, characteristic, ByteArray(0), BluetoothGatt.GATT_READ_NOT_PERMITTED)
            else {
                characteristic.value = value
                onCharacteristicRead(gatt, characteristic, value, BluetoothGatt.GATT_SUCCESS)
            }
        }
        return true
    }

    @Suppress("DEPRECATION")
    @Implementation
    override fun writeDescriptor(descriptor: BluetoothGattDescriptor): Boolean {
        val value = descriptor.value ?: return false
        return writeDescriptor(descriptor, value) == BluetoothStatusCodes.SUCCESS
    }

    @Implementation
    override fun writeDescriptor(descriptor: BluetoothGattDescriptor, value: ByteArray): Int {
        val w = watch
        if (w == null || !linked) return BluetoothStatusCodes.ERROR_DEVICE_NOT_CONNECTED
        val written = value.copyOf()
        val characteristic = descriptor.characteristic
        whenSettled(handler ?: main, phoneThread(), 0) { if (!closed) gattCallback?.onDescriptorWrite(gatt, descriptor, BluetoothGatt.GATT_SUCCESS) }
        overTheAir(handler ?: main) {
            if (linked) w.onDescriptorWrite(characteristic.service.uuid, characteristic.uuid, descriptor.uuid, written)
        }
        return BluetoothStatusCodes.SUCCESS
    }

    @Suppress("DEPRECATION")
    @Implementation
    override fun readDescriptor(descriptor: BluetoothGattDescriptor): Boolean {
        if (watch == null || !linked) return false
        post {
            val value = descriptor.value ?: ByteArray(2)
            descriptor.value = value
            onDescriptorRead(gatt, descriptor, BluetoothGatt.GATT_SUCCESS, value)
        }
        return true
    }

    /** A notification from the watch, if the app switched it on for this characteristic. */
    @Suppress("DEPRECATION")
    internal fun notifyChanged(service: UUID, characteristic: UUID, value: ByteArray) {
        if (!linked || (service to characteristic) !in notifying) return
        val target = getService(service)?.getCharacteristic(characteristic) ?: return
        val sent = value.copyOf()
        post {
            target.value = sent
            onCharacteristicChanged(gatt, target, sent)
        }
    }

    companion object {
        private val waiting = CopyOnWriteArrayList<WatchGatt>()

        /** A watch came: connections waiting for it (autoConnect) connect. */
        internal fun arrived(watch: StandInWatch) =
            waiting.filter { it.gatt.device.address.equals(watch.address, true) }.forEach { it.reach() }

        internal fun forget() = waiting.clear()
    }
}
