/*
 * Wraps one BluetoothDevice for the rest of the BLE layer and builds its GattConnector when
 * constructed. connect first records the device address, then passes this object's own
 * WatchSession to the connector and returns the connection the connector gives back. Equality and
 * hash code depend only on the wrapped BluetoothDevice. The connected state is read from the
 * BluetoothManager for the GATT profile.
 */
package ble.device;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;



public class BleDevice implements BleDeviceApi {
    public BluetoothDevice device;
    public BluetoothManager bluetoothManager;
    public GattConnectorApi connector;
    /**
     * One session per BleDevice, passed to every connect call, so reconnecting through the same
     * wrapper reuses this session object.
     */
    public WatchSession callback = new WatchSession();

    public BleDevice(Context context, BluetoothDevice device, BluetoothManager bluetoothManager) {
        this.device = device;
        this.bluetoothManager = bluetoothManager;
        connector = new GattConnector(context, device);
    }

    @Override
    public String getAddress() {
        return device.getAddress();
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    @Override
    public BleConnection connect() {
        // The address is recorded before the GATT connection is started.
        AddressRecorder.save(device.getAddress());
        return connector.connect(callback);
    }

    @Override
    public void disconnect() {
        connector.disconnect();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof BleDevice)) return false;

        BleDevice device = (BleDevice) o;
        // Two wrappers around the same BluetoothDevice are equal whatever their connector or
        // session, which matches hashCode below.
        return this.device.equals(device.getDevice());
    }

    @SuppressLint("MissingPermission")
    @Override
    public String getName() {
        return device.getName();
    }

    @Override
    public int hashCode() {
        return device.hashCode();
    }

    @SuppressLint("MissingPermission")
    @Override
    public boolean isConnected() {
        // Only STATE_CONNECTED counts, so a connecting or disconnecting device reports false.
        return bluetoothManager.getConnectionState(device, BluetoothProfile.GATT) == BluetoothProfile.STATE_CONNECTED;
    }
}
