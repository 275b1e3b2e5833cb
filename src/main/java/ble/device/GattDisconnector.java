package ble.device;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothGatt;

/**
 * Disconnects the GATT held by DeviceSession; the GATT stays open for a later reconnect.
 */
@SuppressLint("MissingPermission")
public final class GattDisconnector {
    private GattDisconnector() {
    }

    public static void disconnect() {
        BluetoothGatt gatt = DeviceSession.getInstance().getGatt();
        if (gatt != null) {
            gatt.disconnect();
        }
    }
}
