/*
 * Mutable holder for one sleep stage entry, built by the constructor or setters and printed by
 * toString.
 */
package com.melrenia.zhbraceletsdk.bean;

/**
 * One sleep stage: start time as "H:M" and the stage (2 light, 3 deep, 4 awake).
 */
public class SleepData {
    /**
     * A string that is never parsed here.
     */
    private String startTime;
    /**
     * Any int is accepted; codes other than the documented ones are not rejected.
     */
    private int sleep_type;

    public SleepData() {
    }

    public SleepData(String startTime, int sleep_type) {
        this.startTime = startTime;
        this.sleep_type = sleep_type;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public int getSleep_type() {
        return sleep_type;
    }

    public void setSleep_type(int sleep_type) {
        this.sleep_type = sleep_type;
    }

    @Override
    public String toString() {
        return "SleepData{startTime=" + startTime + ", sleep_type=" + sleep_type + "}";
    }
}
