/*
 * Suspends until Bluetooth is usable. An enabled adapter resumes at once with true; otherwise the
 * result arrives later through the model's readyCallback.
 */
package com.valrevo.bind.bind

import android.bluetooth.BluetoothAdapter
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * 未开蓝牙时调用 enable() 开启，并经由 [suspendCancellableCoroutine] 等待 [EnsureBluetoothCallback] 结果。
 */
internal suspend fun ensureBluetoothAvailable(bluetoothAdapter: BluetoothAdapter, model: BindDeviceViewModel): Boolean {
    return suspendCancellableCoroutine { continuation ->
        if (bluetoothAdapter.isEnabled.not()) {
            // Stored before enable() is called, so it is in place for any state report that
            // follows.
            model.readyCallback = EnsureBluetoothCallback(continuation, model)
            bluetoothAdapter.enable()
        } else if (continuation.isActive) {
            continuation.resume(true)
        }
    }
}
