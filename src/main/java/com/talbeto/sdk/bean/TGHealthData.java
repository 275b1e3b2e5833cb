/*
 * Mutable holder of four day counts, one per record kind, each an int defaulting to 0. Setters
 * store values with no bound, and a count that was never set reads back as 0, the same as a real
 * zero.
 */
package com.talbeto.sdk.bean;

/**
 * Number of stored days of each health record type.
 */
public class TGHealthData {
    private int stepDay;
    private int sleepDay;
    private int heartRateDay;
    private int bpDay;

    public int getStepDay() {
        return stepDay;
    }

    public void setStepDay(int stepDay) {
        this.stepDay = stepDay;
    }

    public int getSleepDay() {
        return sleepDay;
    }

    public void setSleepDay(int sleepDay) {
        this.sleepDay = sleepDay;
    }

    public int getHeartRateDay() {
        return heartRateDay;
    }

    public void setHeartRateDay(int heartRateDay) {
        this.heartRateDay = heartRateDay;
    }

    public int getBpDay() {
        return bpDay;
    }

    public void setBpDay(int bpDay) {
        this.bpDay = bpDay;
    }
}
