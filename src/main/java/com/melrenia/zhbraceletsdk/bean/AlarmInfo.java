/*
 * Mutable holder for one alarm's settings, filled through the five-argument constructor or the
 * setters and printed in full by toString. No field is range-checked.
 */
package com.melrenia.zhbraceletsdk.bean;

/**
 * An alarm: id, time, repeat mask (bit 7 first) and whether it repeats.
 */
public class AlarmInfo {
    private int alarmId;
    private int alarmHour;
    private int alarmMinute;
    /**
     * Kept exactly as given; no bit is masked or validated here.
     */
    private int alarmRepeat;
    /**
     * Independent of alarmRepeat; this class does not keep the two consistent.
     */
    private boolean alarmLoop;

    /**
     * Leaves every number at 0 and alarmLoop false.
     */
    public AlarmInfo() {
    }

    /**
     * Arguments follow field order: id, hour, minute, repeat, loop. Hour and minute are both int,
     * so swapping them still compiles.
     */
    public AlarmInfo(int alarmId, int alarmHour, int alarmMinute, int alarmRepeat, boolean alarmLoop) {
        this.alarmId = alarmId;
        this.alarmHour = alarmHour;
        this.alarmMinute = alarmMinute;
        this.alarmRepeat = alarmRepeat;
        this.alarmLoop = alarmLoop;
    }

    public int getAlarmId() {
        return alarmId;
    }

    public void setAlarmId(int alarmId) {
        this.alarmId = alarmId;
    }

    public int getAlarmHour() {
        return alarmHour;
    }

    public void setAlarmHour(int alarmHour) {
        this.alarmHour = alarmHour;
    }

    public int getAlarmMinute() {
        return alarmMinute;
    }

    public void setAlarmMinute(int alarmMinute) {
        this.alarmMinute = alarmMinute;
    }

    public int getAlarmRepeat() {
        return alarmRepeat;
    }

    public void setAlarmRepeat(int alarmRepeat) {
        this.alarmRepeat = alarmRepeat;
    }

    public boolean isAlarmLoop() {
        return alarmLoop;
    }

    public void setAlarmLoop(boolean alarmLoop) {
        this.alarmLoop = alarmLoop;
    }

    @Override
    public String toString() {
        return "AlarmInfo{alarmId=" + alarmId + ", alarmHour=" + alarmHour + ", alarmMinute=" + alarmMinute + ", alarmRepeat=" + alarmRepeat + ", alarmLoop=" + alarmLoop + "}";
    }
}
