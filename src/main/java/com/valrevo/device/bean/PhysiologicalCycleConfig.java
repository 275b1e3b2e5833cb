package com.valrevo.device.bean;

/**
 * Menstrual cycle settings pushed to the device: startTime is the last period's start date
 * ("yyyy-MM-dd"), lengths are in days, the reminder flags are 1 for on and the reminder time is
 * remindHour:remindMinute.
 */
public class PhysiologicalCycleConfig {
    private boolean on;
    private int cycleLength;
    private int menstrualLength;
    private String startTime;
    private Integer remindMenstrual;
    private Integer remindOvulation;
    private Integer remindHour;
    private Integer remindMinute;

    public boolean getOn() {
        return on;
    }

    public boolean isOn() {
        return on;
    }

    public void setOn(boolean on) {
        this.on = on;
    }

    public int getCycleLength() {
        return cycleLength;
    }

    public void setCycleLength(int cycleLength) {
        this.cycleLength = cycleLength;
    }

    public int getMenstrualLength() {
        return menstrualLength;
    }

    public void setMenstrualLength(int menstrualLength) {
        this.menstrualLength = menstrualLength;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public Integer getRemindMenstrual() {
        return remindMenstrual;
    }

    public void setRemindMenstrual(Integer remindMenstrual) {
        this.remindMenstrual = remindMenstrual;
    }

    public Integer getRemindOvulation() {
        return remindOvulation;
    }

    public void setRemindOvulation(Integer remindOvulation) {
        this.remindOvulation = remindOvulation;
    }

    public Integer getRemindHour() {
        return remindHour;
    }

    public void setRemindHour(Integer remindHour) {
        this.remindHour = remindHour;
    }

    public Integer getRemindMinute() {
        return remindMinute;
    }

    public void setRemindMinute(Integer remindMinute) {
        this.remindMinute = remindMinute;
    }
}
