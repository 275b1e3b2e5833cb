/*
 * Holds a device's raise-to-wake settings: an on flag, a start and end time kept as "HH:mm"
 * strings, and a mode. Its getters turn each time into hour and minute numbers through TimeOfDay.
 * Equality and hash cover all four fields.
 */
package com.valrevo.device.bean;

import java.util.Objects;

/**
 * Raise-wrist-to-wake settings as stored in the device config: on is 1 for on, times are "HH:mm".
 */
public class RaiseWristConfig {
    private Integer on;
    private String startTime;
    private String endTime;
    /**
     * The three-argument constructor does not set this, so it stays null there until setMode is
     * called; it still takes part in equals and hashCode.
     */
    private Integer mode;

    public RaiseWristConfig() {
    }

    public RaiseWristConfig(Integer on, String startTime, String endTime) {
        this.on = on;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public Integer getOn() {
        return on;
    }

    public void setOn(Integer on) {
        this.on = on;
    }

    /**
     * Null, 0 or any value other than 1 all read as off.
     */
    public boolean isOn() {
        return on != null && on == 1;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public Integer getMode() {
        return mode;
    }

    public void setMode(Integer mode) {
        this.mode = mode;
    }

    /**
     * "22:30" gives 22 here; a null or empty time gives 0.
     */
    public int getStartHour() {
        return TimeOfDay.hour(startTime);
    }

    public int getStartMinute() {
        return TimeOfDay.minute(startTime);
    }

    public int getEndHour() {
        return TimeOfDay.hour(endTime);
    }

    public int getEndMinute() {
        return TimeOfDay.minute(endTime);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // An instanceof test, so a RaiseWristConfigBody with the same settings equals a plain
        // config.
        if (!(o instanceof RaiseWristConfig)) return false;
        RaiseWristConfig that = (RaiseWristConfig) o;
        return Objects.equals(on, that.on) && Objects.equals(startTime, that.startTime)
                && Objects.equals(endTime, that.endTime) && Objects.equals(mode, that.mode);
    }

    @Override
    public int hashCode() {
        return Objects.hash(on, startTime, endTime, mode);
    }
}
