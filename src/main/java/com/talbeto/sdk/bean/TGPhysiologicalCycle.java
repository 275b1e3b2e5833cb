/*
 * Mutable holder for cycle tracking settings: an enable flag, the last start date, a duration and
 * a cycle length in days, two reminder values and a reminder time. No date is derived here; every
 * field is stored as given.
 */
package com.talbeto.sdk.bean;

import java.util.Date;

/**
 * Menstrual cycle settings: last period start, durations in days and reminders.
 */
public class TGPhysiologicalCycle {
    private boolean enable;
    /**
     * Held by reference, so if the caller changes this Date after setting it, this setting changes
     * too.
     */
    private Date lastDate;
    /**
     * Duration and cycle length are separate ints with no check that the duration is shorter than
     * the cycle, so a duration of 7 with a cycle of 5 is accepted.
     */
    private int menstrualDuration;
    private int menstrualCycleDays;
    /**
     * Both reminders are ints rather than flags, so values other than 0 and 1 are stored as given.
     */
    private int remindMenstrual;
    private int remindOvulation;
    /**
     * The reminder hour and minute are not range-checked here.
     */
    private int remindHour;
    private int remindMinute;

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public Date getLastDate() {
        return lastDate;
    }

    public void setLastDate(Date lastDate) {
        this.lastDate = lastDate;
    }

    public int getMenstrualDuration() {
        return menstrualDuration;
    }

    public void setMenstrualDuration(int menstrualDuration) {
        this.menstrualDuration = menstrualDuration;
    }

    public int getMenstrualCycleDays() {
        return menstrualCycleDays;
    }

    public void setMenstrualCycleDays(int menstrualCycleDays) {
        this.menstrualCycleDays = menstrualCycleDays;
    }

    public int getRemindMenstrual() {
        return remindMenstrual;
    }

    public void setRemindMenstrual(int remindMenstrual) {
        this.remindMenstrual = remindMenstrual;
    }

    public int getRemindOvulation() {
        return remindOvulation;
    }

    public void setRemindOvulation(int remindOvulation) {
        this.remindOvulation = remindOvulation;
    }

    public int getRemindHour() {
        return remindHour;
    }

    public void setRemindHour(int remindHour) {
        this.remindHour = remindHour;
    }

    public int getRemindMinute() {
        return remindMinute;
    }

    public void setRemindMinute(int remindMinute) {
        this.remindMinute = remindMinute;
    }
}
