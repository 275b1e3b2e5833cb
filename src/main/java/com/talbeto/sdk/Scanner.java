package com.talbeto.sdk;

import android.bluetooth.BluetoothDevice;

/**
 * Low-level BLE scanner used by the client and by TGScanner.
 */
public interface Scanner {
    void addOnScanListener(OnScanListener listener);

    void removeOnScanListener(OnScanListener listener);

    boolean disable();

    boolean enable();

    boolean initialize();

    boolean isEnabled();

    boolean isScanning();

    /**
     * @param timeoutSeconds scan time; 0 or less means 10 seconds
     */
    boolean startScan(int timeoutSeconds);

    boolean stopScan();

    /**
     * @param manual true reports onScanFinished to the listeners
     */
    boolean stopScan(boolean manual);

    interface OnScanListener {
        void onScanResult(BluetoothDevice device, int rssi, byte[] scanRecord);

        void onScanFailed(int errorCode);

        void onScanFinished();
    }
}
