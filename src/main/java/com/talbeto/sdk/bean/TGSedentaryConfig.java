/*
 * Holds the settings of a sedentary reminder as plain mutable fields. They cover an active window
 * given as separate start and stop hours and minutes, a reminder interval, a repeat value, and an
 * optional noon pause with its own window and on/off flag. Setters store values as given and
 * getters return them. Nothing here checks ranges, so an hour of 25 or a stop time before the
 * start time is kept unchanged.
 */
package com.talbeto.sdk.bean;

/**
 * Sedentary reminder: active window, interval in minutes, repeat mask and the noon break.
 */
public class TGSedentaryConfig {
    /**
     * Each time is split into an hour field and a minute field, and callers read both to rebuild a
     * time; for example, startHour 9 and startMinute 30 give 09:30.
     */
    private int startHour;
    private int startMinute;
    private int stopHour;
    private int stopMinute;
    private int interval;
    /**
     * Kept as one int holding the repeat mask; this class never reads or changes its bits.
     */
    private int repeat;
    /**
     * Defaults to false, and the four noontime fields below keep their values whether this flag is
     * on or off.
     */
    private boolean noontimeOnOff;
    private int noontimeStartHour;
    private int noontimeStartMinute;
    private int noontimeStopHour;
    private int noontimeStopMinute;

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

    public int getInterval() {
        return interval;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public int getRepeat() {
        return repeat;
    }

    public void setRepeat(int repeat) {
        this.repeat = repeat;
    }

    public boolean isNoontimeOnOff() {
        return noontimeOnOff;
    }

    public void setNoontimeOnOff(boolean noontimeOnOff) {
        this.noontimeOnOff = noontimeOnOff;
    }

    public int getNoontimeStartHour() {
        return noontimeStartHour;
    }

    public void setNoontimeStartHour(int noontimeStartHour) {
        this.noontimeStartHour = noontimeStartHour;
    }

    public int getNoontimeStartMinute() {
        return noontimeStartMinute;
    }

    public void setNoontimeStartMinute(int noontimeStartMinute) {
        this.noontimeStartMinute = noontimeStartMinute;
    }

    public int getNoontimeStopHour() {
        return noontimeStopHour;
    }

    public void setNoontimeStopHour(int noontimeStopHour) {
        this.noontimeStopHour = noontimeStopHour;
    }

    public int getNoontimeStopMinute() {
        return noontimeStopMinute;
    }

    public void setNoontimeStopMinute(int noontimeStopMinute) {
        this.noontimeStopMinute = noontimeStopMinute;
    }
}
