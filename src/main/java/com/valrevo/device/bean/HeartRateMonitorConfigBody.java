package com.valrevo.device.bean;

/**
 * Request body for saving heart rate monitoring: the settings plus the user and device it belongs
 * to.
 */
public class HeartRateMonitorConfigBody extends HeartRateMonitorConfig {
    private long userId;
    private long deviceId;

    public HeartRateMonitorConfigBody(long userId, long deviceId) {
        this.userId = userId;
        this.deviceId = deviceId;
    }

    public long getUserId() {
        return userId;
    }

    public long getDeviceId() {
        return deviceId;
    }
}
