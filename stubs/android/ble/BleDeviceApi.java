/* Stand-in for the vendor BLE SDK client API (CRP/Moyoung watches; no registry serves it): a watch by its address, reached through the app's own GATT layer (ble.device.BleDevice, GattConnector). Only the members this app calls. */
package ble;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;

/** A watch by its address. connect() opens a GATT connection and gives the watch's commands. */
@SuppressLint("MissingPermission")
public class BleDeviceApi {
    private final BluetoothDevice device;
    private final ble.device.BleDevice link;
    private BleConnection connection;

    public BleDeviceApi(Context context, BluetoothDevice device) {
        this.device = device;
        this.link = new ble.device.BleDevice(context, device,
                (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE));
    }

    public String getMacAddress() {
        return device.getAddress();
    }

    public String getName() {
        return device.getName();
    }

    /** True from the watch's "connected" until its "disconnected". */
    public boolean isConnected() {
        return connection != null && connection.isConnected();
    }

    public BleConnection connect() {
        // The connection listens to the session before the GATT opens, so no state change is missed.
        connection = new BleConnection(link.callback);
        connection.attach(link.connect());
        return connection;
    }

    public void disconnect() {
        link.disconnect();
    }
}
