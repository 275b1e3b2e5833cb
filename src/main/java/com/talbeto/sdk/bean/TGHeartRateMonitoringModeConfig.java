/*
 * Mutable holder for automatic heart-rate measuring settings: an int mode, an interval, a window
 * flag, and start and stop hour and minute. The window fields are stored whatever hasRange holds,
 * so check hasRange before using them.
 */
package com.talbeto.sdk.bean;

/**
 * Automatic heart rate measuring: mode, interval in minutes and an optional time window.
 */
public class TGHeartRateMonitoringModeConfig {
    private int mode;
    private int interval;
    private boolean hasRange;
    /**
     * No check keeps hours within 0 to 23 or minutes within 0 to 59, and stop may come before
     * start, as in a window from 22:00 to 06:00.
     */
    private int startHour;
    private int startMinute;
    private int stopHour;
    private int stopMinute;

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getInterval() {
        return interval;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    /**
     * Returns the same field as isHasRange; the two are interchangeable.
     */
    public boolean getHasRange() {
        return hasRange;
    }

    public boolean isHasRange() {
        return hasRange;
    }

    public void setHasRange(boolean hasRange) {
        this.hasRange = hasRange;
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
