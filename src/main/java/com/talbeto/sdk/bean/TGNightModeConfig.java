/*
 * Mutable holder of a switched time window with start and stop hour and minute, the same shape as
 * TGNotDisturbConfig. Values are stored unchecked, stop may be earlier than start, as in 22:30 to
 * 07:00, and the window fields keep their values while on is false.
 */
package com.talbeto.sdk.bean;

/**
 * Night mode (dimmed screen) window of the watch.
 */
public class TGNightModeConfig {
    private boolean on;
    private int startHour;
    private int startMinute;
    private int stopHour;
    private int stopMinute;

    public boolean isOn() {
        return on;
    }

    public void setOn(boolean on) {
        this.on = on;
    }

    public int getStartHour() {
        return startHour;
    }

    public void setStartHour(int startHour) {
        this.startHour = startHour;
    }

    public int getStartMinute() {
        return startMinute;
    }

    public void setStartMinute(int startMinute) {
        this.startMinute = startMinute;
    }

    public int getStopHour() {
        return stopHour;
    }

    public void setStopHour(int stopHour) {
        this.stopHour = stopHour;
    }

    public int getStopMinute() {
        return stopMinute;
    }

    public void setStopMinute(int stopMinute) {
        this.stopMinute = stopMinute;
    }
}
