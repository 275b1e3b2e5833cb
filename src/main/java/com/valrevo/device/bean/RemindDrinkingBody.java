package com.valrevo.device.bean;

/**
 * Request body for saving the drinking reminder: the reminder plus the user and device it belongs
 * to.
 */
public class RemindDrinkingBody extends RemindDrinking {
    private long userId;
    private long deviceId;

    public RemindDrinkingBody(long userId, long deviceId) {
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
