/*
 * Mutable holder for the bracelet's battery level and firmware version, set field by field and
 * printed by toString.
 */
package com.melrenia.zhbraceletsdk.bean;

/**
 * Basic information the bracelet reports: battery level and firmware version.
 */
public class DeviceInfo {
    private int deviceBattery;
    /**
     * Set separately from deviceVersionName; nothing ties the number to the name.
     */
    private int deviceVersionNumber;
    /**
     * Null until set, in which case toString prints "null".
     */
    private String deviceVersionName;

    public int getDeviceBattery() {
        return deviceBattery;
    }

    public void setDeviceBattery(int deviceBattery) {
        this.deviceBattery = deviceBattery;
    }

    public int getDeviceVersionNumber() {
        return deviceVersionNumber;
    }

    public void setDeviceVersionNumber(int deviceVersionNumber) {
        this.deviceVersionNumber = deviceVersionNumber;
    }

    public String getDeviceVersionName() {
        return deviceVersionName;
    }

    public void setDeviceVersionName(String deviceVersionName) {
        this.deviceVersionName = deviceVersionName;
    }

    @Override
    public String toString() {
        return "DeviceInfo{deviceBattery=" + deviceBattery + ", deviceVersionNumber=" + deviceVersionNumber + ", deviceVersionName=" + deviceVersionName + "}";
    }
}
