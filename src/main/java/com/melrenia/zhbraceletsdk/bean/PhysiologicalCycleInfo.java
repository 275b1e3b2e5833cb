/*
 * Mutable holder for menstrual-cycle settings, set field by field and printed by toString. Values
 * are stored unchecked.
 */
package com.melrenia.zhbraceletsdk.bean;

/**
 * Menstrual cycle settings: switch, last start date, period and cycle length in days.
 */
public class PhysiologicalCycleInfo {
    private boolean cycleSwitch;
    /**
     * A date string that this class neither parses nor validates.
     */
    private String startTime;
    private int menstrualLength;
    /**
     * Nothing checks that menstrualLength is no longer than cycleLength.
     */
    private int cycleLength;

    /**
     * Uses the get prefix, unlike isAlarmLoop, isDrinkEnable and isSitEnable on the other beans'
     * boolean fields.
     */
    public boolean getCycleSwitch() {
        return cycleSwitch;
    }

    public void setCycleSwitch(boolean cycleSwitch) {
        this.cycleSwitch = cycleSwitch;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public int getMenstrualLength() {
        return menstrualLength;
    }

    public void setMenstrualLength(int menstrualLength) {
        this.menstrualLength = menstrualLength;
    }

    public int getCycleLength() {
        return cycleLength;
    }

    public void setCycleLength(int cycleLength) {
        this.cycleLength = cycleLength;
    }

    @Override
    public String toString() {
        return "PhysiologicalCycleInfo{cycleSwitch=" + cycleSwitch + ", startTime=" + startTime + ", menstrualLength=" + menstrualLength + ", cycleLength=" + cycleLength + "}";
    }
}
