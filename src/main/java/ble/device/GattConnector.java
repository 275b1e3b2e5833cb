/*
 * Opens a GATT connection to one device with the caller's session as its callback. It stores the
 * resulting BluetoothGatt in the DeviceSession singleton, attaches the session to its
 * WatchCommander and returns that commander. disconnect goes through GattDisconnector and does not
 * use any field of this instance.
 */
package ble.device;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.content.Context;
import android.os.Build;




public class GattConnector implements GattConnectorApi {

    public Context context;
    public BluetoothDevice device;
    /**
     * One commander per connector; each connect attaches it to the session passed in, replacing
     * the previous one.
     */
    public WatchCommander commander = new WatchCommander();

    public GattConnector(Context context, BluetoothDevice device) {
        this.context = context;
        this.device = device;
    }

    @Override
    public BleConnection connect(WatchSession session) {
        BluetoothGatt gatt = connectGatt(session);
        DeviceSession.getInstance().setGatt(gatt);
        // attach must run before the commander is returned, because its command methods use the
        // manager and protocol fields that attach sets.
        commander.attach(session);
        return commander;
    }

    public final BluetoothGatt connectGatt(BluetoothGattCallback callback) {
        // On API 23 and above the LE transport is requested explicitly; older versions use the
        // overload without a transport argument. In both cases autoConnect is false, so a direct
        // connection is attempted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return device.connectGatt(context, false, callback, BluetoothDevice.TRANSPORT_LE);
        } else {
            return device.connectGatt(context, false, callback);
        }
    }

    @Override
    public void disconnect() {
        GattDisconnector.disconnect();
    }
}
