package com.valrevo.device.bean;

/**
 * Request body for saving do-not-disturb: the window plus the user and device it belongs
 * to.
 */
public class NotDisturbConfigBody extends NotDisturbConfig {
    private long userId;
    private long deviceId;

    public NotDisturbConfigBody(long userId, long deviceId) {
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
