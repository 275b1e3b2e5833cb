package com.valrevo.bind

import android.bluetooth.BluetoothGattCharacteristic
import app.device.callback.DeviceDataCallbackAdapter
import com.melrenia.zhbraceletsdk.bean.MotionInfo
import com.melrenia.zhbraceletsdk.service.BraceletBleManager
import com.valrevo.watch.ZhWatch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The rules the ZH watch's records rest on: the app joins a record from its pieces and takes it only when its check byte and length hold. */
@RunWith(RobolectricTestRunner::class)
class ZhRulesTest {

    private val hours = IntArray(24).also { it[8] = 120; it[9] = 300 }

    /** A steps record of 2026-12-17 as the watch sends it: the payload, then the CRC-8 of all bytes before. */
    private fun stepsRecord(): ByteArray {
        val payload = byteArrayOf(26, 12, 17, 0, 0, 1, 164.toByte(), 24) +
            hours.flatMap { listOf((it shr 8).toByte(), it.toByte()) } + 0
        val frame = ZhWatch.frame(2, payload)
        frame[frame.size - 1] = ZhWatch.crc8(frame, 0, frame.size - 1).toByte()
        return frame
    }

    /** What the app's BLE layer hands on when [frame] arrives in notifications of 20 bytes. */
    private fun received(frame: ByteArray): List<MotionInfo> {
        val ble = BraceletBleManager()
        val got = mutableListOf<MotionInfo>()
        ble.addCallback(object : DeviceDataCallbackAdapter() {
            override fun onMotionInfo(motionInfo: MotionInfo) { got += motionInfo }
        })
        val notify = BluetoothGattCharacteristic(ZhWatch.ALT_NOTIFY, BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0)
        frame.toList().chunked(20).forEach {
            @Suppress("DEPRECATION")
            notify.value = it.toByteArray()
            ble.onCharacteristicChanged(notify)
        }
        return got
    }

    @Test
    fun aStepsRecordIsJoinedFromItsPiecesAndRead() {
        val motion = received(stepsRecord()).single()
        assertEquals("2026-12-17", motion.motionDate)
        assertEquals(420, motion.motionStep)
        assertEquals(300, motion.motionData!![9])
    }

    @Test
    fun aRecordWhoseCheckByteDoesNotMatchIsRefused() {
        val frame = stepsRecord()
        frame[HOUR_9] = 0x2D
        assertEquals(emptyList<MotionInfo>(), received(frame))
    }

    @Test
    fun aRecordLongerThanTheAppsBufferIsRefused() {
        val frame = stepsRecord()
        frame[2] = 0x01
        frame[3] = 0x90.toByte()
        assertEquals(emptyList<MotionInfo>(), received(frame))
    }

    private companion object {
        /** The low byte of hour 9's steps: header 13, date 3, total 4, count 1, then 2 bytes per hour. */
        const val HOUR_9 = 13 + 3 + 4 + 1 + 9 * 2 + 1
    }
}
