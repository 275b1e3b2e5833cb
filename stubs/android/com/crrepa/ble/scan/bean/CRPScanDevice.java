/* Stand-in for the CRP BLE SDK data beans (not served by any registry): only the members this app calls. */
package com.crrepa.ble.scan.bean;

/** A device found by a scan. */
public class CRPScanDevice {
    private android.bluetooth.BluetoothDevice device;
    private int rssi;

    public CRPScanDevice() {
    }

    public CRPScanDevice(android.bluetooth.BluetoothDevice device, int rssi) {
        this.device = device;
        this.rssi = rssi;
    }

    public android.bluetooth.BluetoothDevice getDevice() {
        return device;
    }

    public void setDevice(android.bluetooth.BluetoothDevice device) {
        this.device = device;
    }

    public int getRssi() {
        return rssi;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }
}
