package ble.device;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

/**
 * The one watch session of the process: the open GATT and the protocol version the watch
 * reported (20 selects the 0x10 packet header, anything else 0x20; see PacketBuilder), and the
 * characteristic commands are written to.
 */
@SuppressLint("MissingPermission")
public final class DeviceSession {
    private static final DeviceSession INSTANCE = new DeviceSession();

    private volatile BluetoothGatt gatt;
    private volatile int version;
    private volatile BluetoothGattCharacteristic writeCharacteristic;

    private DeviceSession() {
    }

    public static DeviceSession getInstance() {
        return INSTANCE;
    }

    public static DeviceSession getCurrent() {
        return INSTANCE;
    }

    public BluetoothGatt getGatt() {
        return gatt;
    }

    public void setGatt(BluetoothGatt gatt) {
        this.gatt = gatt;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public void setWriteCharacteristic(BluetoothGattCharacteristic characteristic) {
        this.writeCharacteristic = characteristic;
    }

    public boolean isReady() {
        return gatt != null && writeCharacteristic != null;
    }

    /**
     * Writes one packet; false when the link is not ready or the stack refuses the write.
     */
    public boolean write(byte[] packet) {
        BluetoothGatt current = gatt;
        BluetoothGattCharacteristic characteristic = writeCharacteristic;
        if (current == null || characteristic == null) {
            return false;
        }
        characteristic.setValue(packet);
        return current.writeCharacteristic(characteristic);
    }
}
