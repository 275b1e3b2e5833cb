package ble.device;

/**
 * GATT session state: BluetoothProfile.STATE_* values.
 */
public interface SessionListener {
    void onSessionStateChanged(int state);
}
