/*
 * Holds daily goals for steps, distance, calories, exercise minutes, stand hours and sleep as
 * plain ints with no range checks. Sleep is split into sleepHour and sleepMinute, and nothing here
 * carries minutes over, so 7 and 90 stay as given rather than becoming 8 and 30.
 */
package com.talbeto.sdk.bean;

/**
 * Daily goals.
 */
public class TGTarget {
    /**
     * An unset goal reads as 0, which this class does not treat differently from a goal of zero.
     */
    private int step;
    private int distance;
    private int calorie;
    private int exerciseMinute;
    private int standHour;
    private int sleepHour;
    private int sleepMinute;

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public int getCalorie() {
        return calorie;
    }

    public void setCalorie(int calorie) {
        this.calorie = calorie;
    }

    public int getExerciseMinute() {
        return exerciseMinute;
    }

    public void setExerciseMinute(int exerciseMinute) {
        this.exerciseMinute = exerciseMinute;
    }

    public int getStandHour() {
        return standHour;
    }

    public void setStandHour(int standHour) {
        this.standHour = standHour;
    }

    public int getSleepHour() {
        return sleepHour;
    }

    public void setSleepHour(int sleepHour) {
        this.sleepHour = sleepHour;
    }

    public int getSleepMinute() {
        return sleepMinute;
    }

    public void setSleepMinute(int sleepMinute) {
        this.sleepMinute = sleepMinute;
    }
}
