/*
 * Describes one workout record as a plain bean: date, type, totals, heart-rate, pace, stride and
 * speed summaries, five zone values and a list of heart-rate samples. Duration and distance are
 * long, calories is a float and every other number is int, so code copying values into or out of
 * this class must keep those widths. No field is derived from another. The min, avg and max values
 * and the hearts list are all set separately.
 */
package com.talbeto.sdk.bean;

import java.util.Date;
import java.util.List;

/**
 * One workout record read from the watch.
 */
public class TGSportRecord {
    /**
     * Date and hearts are stored by reference, so later changes to the passed objects show through
     * the getters.
     */
    private Date date;
    private int type;
    private int step;
    /**
     * Declared long rather than int, so values above the int limit of 2147483647 are kept.
     */
    private long duration;
    /**
     * A float, so fractional calories survive, unlike the int calorie fields of the step and swim
     * beans in this package.
     */
    private float calories;
    private long distance;
    /**
     * Nothing orders these three values, so a minHr larger than maxHr is stored as given.
     */
    private int minHr;
    private int avgHr;
    private int maxHr;
    private int avgPaceSecs;
    /**
     * The five zone values are stored separately, and their sum is not checked against duration.
     */
    private int warmUp;
    private int fatBurning;
    private int aerobicExercise;
    private int anaerobicExercise;
    private int extremeExercise;
    /**
     * The stride and speed summaries are ints, so fractional input has to be cast or rounded by
     * the caller before it is set.
     */
    private int avgStrideFrequency;
    private int avgStrideLength;
    private int avgSpeed;
    private int maxSpeed;
    private int minSpeed;
    /**
     * Null until setHearts is called, so code reading it should check for null before iterating.
     */
    private List<HeartRateItem> hearts;

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public float getCalories() {
        return calories;
    }

    public void setCalories(float calories) {
        this.calories = calories;
    }

    public long getDistance() {
        return distance;
    }

    public void setDistance(long distance) {
        this.distance = distance;
    }

    public int getMinHr() {
        return minHr;
    }

    public void setMinHr(int minHr) {
        this.minHr = minHr;
    }

    public int getAvgHr() {
        return avgHr;
    }

    public void setAvgHr(int avgHr) {
        this.avgHr = avgHr;
    }

    public int getMaxHr() {
        return maxHr;
    }

    public void setMaxHr(int maxHr) {
        this.maxHr = maxHr;
    }

    public int getAvgPaceSecs() {
        return avgPaceSecs;
    }

    public void setAvgPaceSecs(int avgPaceSecs) {
        this.avgPaceSecs = avgPaceSecs;
    }

    public int getWarmUp() {
        return warmUp;
    }

    public void setWarmUp(int warmUp) {
        this.warmUp = warmUp;
    }

    public int getFatBurning() {
        return fatBurning;
    }

    public void setFatBurning(int fatBurning) {
        this.fatBurning = fatBurning;
    }

    public int getAerobicExercise() {
        return aerobicExercise;
    }

    public void setAerobicExercise(int aerobicExercise) {
        this.aerobicExercise = aerobicExercise;
    }

    public int getAnaerobicExercise() {
        return anaerobicExercise;
    }

    public void setAnaerobicExercise(int anaerobicExercise) {
        this.anaerobicExercise = anaerobicExercise;
    }

    public int getExtremeExercise() {
        return extremeExercise;
    }

    public void setExtremeExercise(int extremeExercise) {
        this.extremeExercise = extremeExercise;
    }

    public int getAvgStrideFrequency() {
        return avgStrideFrequency;
    }

    public void setAvgStrideFrequency(int avgStrideFrequency) {
        this.avgStrideFrequency = avgStrideFrequency;
    }

    public int getAvgStrideLength() {
        return avgStrideLength;
    }

    public void setAvgStrideLength(int avgStrideLength) {
        this.avgStrideLength = avgStrideLength;
    }

    public int getAvgSpeed() {
        return avgSpeed;
    }

    public void setAvgSpeed(int avgSpeed) {
        this.avgSpeed = avgSpeed;
    }

    public int getMaxSpeed() {
        return maxSpeed;
    }

    public void setMaxSpeed(int maxSpeed) {
        this.maxSpeed = maxSpeed;
    }

    public int getMinSpeed() {
        return minSpeed;
    }

    public void setMinSpeed(int minSpeed) {
        this.minSpeed = minSpeed;
    }

    public List<HeartRateItem> getHearts() {
        return hearts;
    }

    public void setHearts(List<HeartRateItem> hearts) {
        this.hearts = hearts;
    }

    /**
     * One heart-rate sample of the workout, in record order.
     */
    public static class HeartRateItem {
        /**
         * A single int sample; its position in the hearts list is the only ordering it has.
         */
        private int heartrate;

        public int getHeartrate() {
            return heartrate;
        }

        public void setHeartrate(int heartrate) {
            this.heartrate = heartrate;
        }
    }
}
