/*
 * Mutable holder of a scan hit: name, address, signal strength and the raw scan record bytes. The
 * byte array is stored and returned by reference with no copy, and name stays null if never set.
 */
package com.talbeto.sdk.bean;

/**
 * A watch found by a scan.
 */
public class TGScanDevice {
    private String name;
    private String address;
    private int rssi;
    private byte[] scanRecord;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getRssi() {
        return rssi;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    public byte[] getScanRecord() {
        return scanRecord;
    }

    public void setScanRecord(byte[] scanRecord) {
        this.scanRecord = scanRecord;
    }
}
