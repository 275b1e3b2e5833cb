/*
 * Mutable holder for one stored step record and its time, filled by the constructor or setters and
 * printed by toString.
 */
package com.melrenia.zhbraceletsdk.bean;

/**
 * A stored step record with its time.
 */
public class OffMotionModleInfo {
    private String measuringTime;
    private int step;
    /**
     * Calorie and distance are float, while step is int.
     */
    private float calorie;
    private float distance;

    public OffMotionModleInfo() {
    }

    /**
     * Argument order is time, step, calorie, distance. Calorie and distance are both float, so
     * swapping them compiles silently.
     */
    public OffMotionModleInfo(String measuringTime, int step, float calorie, float distance) {
        this.measuringTime = measuringTime;
        this.step = step;
        this.calorie = calorie;
        this.distance = distance;
    }

    public String getMeasuringTime() {
        return measuringTime;
    }

    public void setMeasuringTime(String measuringTime) {
        this.measuringTime = measuringTime;
    }

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public float getCalorie() {
        return calorie;
    }

    public void setCalorie(float calorie) {
        this.calorie = calorie;
    }

    public float getDistance() {
        return distance;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    @Override
    public String toString() {
        return "OffMotionModleInfo{measuringTime=" + measuringTime + ", step=" + step + ", calorie=" + calorie + ", distance=" + distance + "}";
    }
}
