/*
 * Mutable holder for one stored SpO2 reading and its time, filled by the constructor or setters.
 */
package com.melrenia.zhbraceletsdk.bean;

/**
 * A stored SpO2 measurement with its time ("yyyy-MM-dd HH:mm:ss").
 */
public class OffSpo2Info {
    private String measuringTime;
    /**
     * An int stored unchecked.
     */
    private int value;

    public OffSpo2Info() {
    }

    /**
     * Argument order is time, then value.
     */
    public OffSpo2Info(String measuringTime, int value) {
        this.measuringTime = measuringTime;
        this.value = value;
    }

    public String getMeasuringTime() {
        return measuringTime;
    }

    public void setMeasuringTime(String measuringTime) {
        this.measuringTime = measuringTime;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return "OffSpo2Info{measuringTime=" + measuringTime + ", value=" + value + "}";
    }
}
