/*
 * Connects a watch's GATT callbacks to process-wide singletons, in a fixed order. A successful
 * connection starts service discovery. Discovery stores the gatt and the command characteristic in
 * DeviceSession and subscribes to replies. CommandBuffer.onReady follows either from
 * onDescriptorWrite or, when no descriptor write was started, straight from discovery. After that,
 * each write confirmation moves the buffer on, and each notification is parsed by a
 * ProtocolHandler that shares this session's CommandManager. A disconnect empties the stored
 * characteristic and the buffer before any listener hears of it.
 */
package ble.device;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;

import java.util.UUID;

/**
 * GATT callback of one watch. After connecting it discovers the services and takes the first
 * writable characteristic for commands and the first notifying one for replies (the watch's
 * service is the only one offering both), turns the notifications on and lets the command queue
 * start. Replies go to the ProtocolHandler, write confirmations to the CommandBuffer.
 */
@SuppressLint("MissingPermission")
public class WatchSession extends BluetoothGattCallback {
    /**
     * Standard Client Characteristic Configuration descriptor (0x2902). Writing
     * ENABLE_NOTIFICATION_VALUE to it asks the peripheral to send notifications;
     * setCharacteristicNotification alone only routes them locally.
     */
    private static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    private final CommandManager commandManager = new CommandManager();
    /**
     * Built with the same CommandManager returned by getCommandManager, so callers and the reply
     * parser work on one object.
     */
    private final ProtocolHandler protocolHandler = new ProtocolHandler(commandManager);
    /**
     * May stay null. Every use checks it first, so state changes that happen before it is set are
     * not reported.
     */
    private SessionListener sessionListener;

    public CommandManager getCommandManager() {
        return commandManager;
    }

    public ProtocolHandler getProtocolHandler() {
        return protocolHandler;
    }

    public void setSessionListener(SessionListener sessionListener) {
        this.sessionListener = sessionListener;
    }

    @Override
    public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
        // Discovery runs only on a connection with GATT_SUCCESS. A connected state with a failed
        // status neither discovers nor clears, but is still passed on below.
        if (newState == BluetoothProfile.STATE_CONNECTED && status == BluetoothGatt.GATT_SUCCESS) {
            gatt.discoverServices();
        } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
            // Clears the stored characteristic and the queued commands, so nothing left over from
            // this link is written through a later one.
            DeviceSession.getInstance().setWriteCharacteristic(null);
            CommandBuffer.getInstance().clear();
        }
        // Runs for every state, after the clearing above, so handlers and the listener already see
        // the emptied buffer.
        protocolHandler.onConnectionStateChange(newState);
        if (sessionListener != null) {
            sessionListener.onSessionStateChanged(newState);
        }
    }

    @Override
    public void onServicesDiscovered(BluetoothGatt gatt, int status) {
        // On a failed discovery nothing is stored and onReady is never called, so the command
        // queue is not started.
        if (status != BluetoothGatt.GATT_SUCCESS) {
            return;
        }
        // Services are scanned in getServices order. The first service that has both kinds of
        // characteristic ends the search through the returns below.
        for (BluetoothGattService service : gatt.getServices()) {
            // Reset for each service, so the write and notify characteristics always come from the
            // same service.
            BluetoothGattCharacteristic write = null;
            BluetoothGattCharacteristic notify = null;
            for (BluetoothGattCharacteristic characteristic : service.getCharacteristics()) {
                int properties = characteristic.getProperties();
                // Either write mode qualifies, and the first match in the service wins. A
                // characteristic that can both write and notify fills both roles.
                if (write == null && (properties & (BluetoothGattCharacteristic.PROPERTY_WRITE
                        | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE)) != 0) {
                    write = characteristic;
                }
                if (notify == null && (properties & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0) {
                    notify = characteristic;
                }
            }
            // A service missing either kind is skipped. If no service qualifies, nothing is stored
            // and onReady is never called.
            if (write != null && notify != null) {
                gatt.setCharacteristicNotification(notify, true);
                BluetoothGattDescriptor descriptor = notify.getDescriptor(CLIENT_CONFIG);
                // Stored before the descriptor write, so the characteristic is already set when
                // onReady runs from either path.
                DeviceSession.getInstance().setGatt(gatt);
                DeviceSession.getInstance().setWriteCharacteristic(write);
                if (descriptor != null) {
                    descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                    // Once the write has started, onReady is left to onDescriptorWrite. Returning
                    // here keeps it from being called twice.
                    if (gatt.writeDescriptor(descriptor)) {
                        return;
                    }
                }
                // Reached when there is no 0x2902 descriptor or writeDescriptor returned false.
                // The queue starts anyway, even though the peripheral was not asked to notify.
                CommandBuffer.getInstance().onReady();
                return;
            }
        }
    }

    @Override
    public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        // The status is ignored, and so is which descriptor was written: a failed write still lets
        // the queue start.
        CommandBuffer.getInstance().onReady();
    }

    @Override
    public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        // Any characteristic write, successful or not, advances the buffer, not only writes to the
        // command characteristic.
        CommandBuffer.getInstance().onWriteComplete();
    }

    @Override
    public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        // Every notifying characteristic is forwarded here, not only the one chosen in
        // onServicesDiscovered.
        protocolHandler.onNotify(characteristic.getValue());
    }
}
