/*
 * Holds a device's sedentary reminder: an on flag, a start and end time as "HH:mm" strings, and a
 * noon on flag with its own noon start and end. Its methods read the hour and minute of the main
 * times through TimeOfDay. Equality and hash cover all six fields and leave out the subclass's
 * user and device ids.
 */
package com.valrevo.device.bean;

import java.util.Objects;

/**
 * Sedentary reminder as stored in the device config and sent to the server. Times are "HH:mm",
 * flags are 1 for on.
 */
public class RemindSedentary {
    private Integer on;
    private String startTime;
    private String endTime;
    /**
     * Only the main on flag has a boolean helper; noon_on is read as the raw Integer, null
     * included.
     */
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

    /**
     * "09:15" gives 9, and startMinute gives 15; a null or empty time reads as 0, and a
     * non-numeric part makes Integer.parseInt throw.
     */
    public int startHour() {
        return TimeOfDay.hour(startTime);
    }

    public int startMinute() {
        return TimeOfDay.minute(startTime);
    }

    public int endHour() {
        return TimeOfDay.hour(endTime);
    }

    public int endMinute() {
        return TimeOfDay.minute(endTime);
    }

    /**
     * Compares the reminder settings only, so a body equals the stored config when nothing
     * changed.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Matching with instanceof rather than on the exact class is what lets a subclass instance
        // compare equal.
        if (!(o instanceof RemindSedentary)) return false;
        RemindSedentary that = (RemindSedentary) o;
        return Objects.equals(on, that.on) && Objects.equals(startTime, that.startTime)
                && Objects.equals(endTime, that.endTime) && Objects.equals(noon_on, that.noon_on)
                && Objects.equals(noon_start, that.noon_start) && Objects.equals(noon_end, that.noon_end);
    }

    @Override
    public int hashCode() {
        return Objects.hash(on, startTime, endTime, noon_on, noon_start, noon_end);
    }
}
