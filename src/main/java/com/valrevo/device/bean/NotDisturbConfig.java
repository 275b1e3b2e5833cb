package com.valrevo.device.bean;

import java.util.Objects;

/**
 * Do-not-disturb window as stored in the device config: on is 1 for on, times are "HH:mm".
 */
public class NotDisturbConfig {
    private Integer on;
    private String startTime;
    private String endTime;

    public Integer getOn() {
        return on;
    }

    public void setOn(Integer on) {
        this.on = on;
    }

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
        if (!(o instanceof NotDisturbConfig)) return false;
        NotDisturbConfig that = (NotDisturbConfig) o;
        return Objects.equals(on, that.on) && Objects.equals(startTime, that.startTime)
                && Objects.equals(endTime, that.endTime);
    }

    @Override
    public int hashCode() {
        return Objects.hash(on, startTime, endTime);
    }
}
