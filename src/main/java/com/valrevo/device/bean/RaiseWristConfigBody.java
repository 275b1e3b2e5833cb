package com.valrevo.device.bean;

/**
 * Request body for saving raise-to-wake: the settings plus the user and device it belongs
 * to.
 */
public class RaiseWristConfigBody extends RaiseWristConfig {
    private long userId;
    private long deviceId;

    public RaiseWristConfigBody(long userId, long deviceId) {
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
