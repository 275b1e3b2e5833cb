/*
 * Mutable holder of four int totals: steps, calories, distance and heart rate. Each defaults to 0
 * and is set independently, so an unset heart rate reads as 0 rather than as missing.
 */
package com.talbeto.sdk.bean;

/**
 * Today's totals as the watch shows them.
 */
public class TGRealTimeData {
    private int step;
    private int calorie;
    private int distance;
    private int heartRate;

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public int getCalorie() {
        return calorie;
    }

    public void setCalorie(int calorie) {
        this.calorie = calorie;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public int getHeartRate() {
        return heartRate;
    }

    public void setHeartRate(int heartRate) {
        this.heartRate = heartRate;
    }
}
