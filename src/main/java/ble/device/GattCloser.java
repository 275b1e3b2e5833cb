package ble.device;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothGatt;

/**
 * Closes a GATT and forgets it in DeviceSession when it is the session's one.
 */
@SuppressLint("MissingPermission")
public final class GattCloser {
    private GattCloser() {
    }

    public static void close(BluetoothGatt gatt) {
        if (gatt == null) {
            return;
        }
        gatt.close();
        DeviceSession session = DeviceSession.getInstance();
        if (session.getGatt() == gatt) {
            session.setGatt(null);
            session.setWriteCharacteristic(null);
        }
        CommandBuffer.getInstance().clear();
    }
}
