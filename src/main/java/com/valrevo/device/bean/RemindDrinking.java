package com.valrevo.device.bean;

import java.util.Objects;

/**
 * Drinking reminder as stored in the device config and sent to the server. Times are "HH:mm",
 * interval is in minutes (kept as a string, as the server sends it), flags are 1 for on.
 */
public class RemindDrinking {
    private Integer on;
    private String startTime;
    private String endTime;
    private String interval;
    private Integer noon_on;
    private String noon_start;
    private String noon_end;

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

    public String getInterval() {
        return interval;
    }

    public void setInterval(String interval) {
        this.interval = interval;
    }

    public Integer getNoon_on() {
        return noon_on;
    }

    public void setNoon_on(Integer noon_on) {
        this.noon_on = noon_on;
    }

    public String getNoon_start() {
        return noon_start;
    }

    public void setNoon_start(String noon_start) {
        this.noon_start = noon_start;
    }

    public String getNoon_end() {
        return noon_end;
    }

    public void setNoon_end(String noon_end) {
        this.noon_end = noon_end;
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

    /**
     * Compares the reminder settings only, so a body (which adds user and device ids) equals the
     * stored config it was built from when nothing changed.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof RemindDrinking)) return false;
        RemindDrinking that = (RemindDrinking) o;
        return Objects.equals(on, that.on) && Objects.equals(startTime, that.startTime)
                && Objects.equals(endTime, that.endTime) && Objects.equals(interval, that.interval)
                && Objects.equals(noon_on, that.noon_on) && Objects.equals(noon_start, that.noon_start)
                && Objects.equals(noon_end, that.noon_end);
    }

    @Override
    public int hashCode() {
        return Objects.hash(on, startTime, endTime, interval, noon_on, noon_start, noon_end);
    }
}
