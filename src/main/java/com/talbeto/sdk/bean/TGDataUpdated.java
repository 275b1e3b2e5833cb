/*
 * Mutable holder for one change report: an int type plus five independent flags, each read through
 * an is-getter and written through a setter. Every field starts at 0 or false, and no setter
 * checks or links the flags, so several may be true at once.
 */
package com.talbeto.sdk.bean;

/**
 * Settings the watch reports as changed on its side.
 */
public class TGDataUpdated {
    /**
     * Kept as a raw int; nothing here maps it to named kinds or rejects unknown values.
     */
    private int type;
    private boolean firmwareError;
    /**
     * The two alarm flags are stored separately, so either, both or neither may be set.
     */
    private boolean alarmUpdated1;
    private boolean alarmUpdated2;
    private boolean requestSyncWeather;
    private boolean raiseWristUpdated;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isFirmwareError() {
        return firmwareError;
    }

    public void setFirmwareError(boolean firmwareError) {
        this.firmwareError = firmwareError;
    }

    public boolean isAlarmUpdated1() {
        return alarmUpdated1;
    }

    public void setAlarmUpdated1(boolean alarmUpdated1) {
        this.alarmUpdated1 = alarmUpdated1;
    }

    public boolean isAlarmUpdated2() {
        return alarmUpdated2;
    }

    public void setAlarmUpdated2(boolean alarmUpdated2) {
        this.alarmUpdated2 = alarmUpdated2;
    }

    public boolean isRequestSyncWeather() {
        return requestSyncWeather;
    }

    public void setRequestSyncWeather(boolean requestSyncWeather) {
        this.requestSyncWeather = requestSyncWeather;
    }

    public boolean isRaiseWristUpdated() {
        return raiseWristUpdated;
    }

    public void setRaiseWristUpdated(boolean raiseWristUpdated) {
        this.raiseWristUpdated = raiseWristUpdated;
    }
}
