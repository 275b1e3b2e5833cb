package com.valrevo.device.bean;

/**
 * Request body for saving the sedentary reminder: the reminder plus the user and device it belongs
 * to.
 */
public class RemindSedentaryBody extends RemindSedentary {
    private long userId;
    private long deviceId;

    public RemindSedentaryBody(long userId, long deviceId) {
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
