/*
 * Mutable holder for one stored blood-pressure reading and its time, filled by the constructor or
 * setters.
 */
package com.melrenia.zhbraceletsdk.bean;

/**
 * A stored blood-pressure measurement with its time.
 */
public class OffBpInfo {
    /**
     * A string whose format this class does not check.
     */
    private String measuringTime;
    private int sbp;
    private int dbp;

    public OffBpInfo() {
    }

    /**
     * Argument order is time, systolic, diastolic. The two pressures are both int, so swapping
     * them compiles.
     */
    public OffBpInfo(String measuringTime, int sbp, int dbp) {
        this.measuringTime = measuringTime;
        this.sbp = sbp;
        this.dbp = dbp;
    }

    public String getMeasuringTime() {
        return measuringTime;
    }

    public void setMeasuringTime(String measuringTime) {
        this.measuringTime = measuringTime;
    }

    public int getSbp() {
        return sbp;
    }

    public void setSbp(int sbp) {
        this.sbp = sbp;
    }

    public int getDbp() {
        return dbp;
    }

    public void setDbp(int dbp) {
        this.dbp = dbp;
    }

    @Override
    public String toString() {
        return "OffBpInfo{measuringTime=" + measuringTime + ", sbp=" + sbp + ", dbp=" + dbp + "}";
    }
}
