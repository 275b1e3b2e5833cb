/*
 * Mutable holder for one day's steps, keeping the day totals next to three per-hour lists. Nothing
 * here checks that the lists are the same length or that the totals equal their sums.
 */
package com.melrenia.zhbraceletsdk.bean;

import java.util.List;

/**
 * Steps of one day: hourly steps (motionData) with the calories and distance (km) of each hour, and the day totals.
 */
public class MotionInfo {
    /**
     * A string whose format this class does not parse or check.
     */
    private String motionDate;
    /**
     * Set separately from motionData and not recomputed when the list changes.
     */
    private int motionStep;
    private float motionCalorie;
    private float motionDistance;
    /**
     * Stored and returned by reference, so changes a caller makes to the list show through the
     * bean. Null until set.
     */
    private List<Integer> motionData;
    /**
     * Meant to line up index by index with motionData; this class does not enforce that.
     */
    private List<Float> calorieList;
    private List<Float> distanceList;

    public String getMotionDate() {
        return motionDate;
    }

    public void setMotionDate(String motionDate) {
        this.motionDate = motionDate;
    }

    public int getMotionStep() {
        return motionStep;
    }

    public void setMotionStep(int motionStep) {
        this.motionStep = motionStep;
    }

    public float getMotionCalorie() {
        return motionCalorie;
    }

    public void setMotionCalorie(float motionCalorie) {
        this.motionCalorie = motionCalorie;
    }

    public float getMotionDistance() {
        return motionDistance;
    }

    public void setMotionDistance(float motionDistance) {
        this.motionDistance = motionDistance;
    }

    public List<Integer> getMotionData() {
        return motionData;
    }

    public void setMotionData(List<Integer> motionData) {
        this.motionData = motionData;
    }

    public List<Float> getCalorieList() {
        return calorieList;
    }

    public void setCalorieList(List<Float> calorieList) {
        this.calorieList = calorieList;
    }

    public List<Float> getDistanceList() {
        return distanceList;
    }

    public void setDistanceList(List<Float> distanceList) {
        this.distanceList = distanceList;
    }

    @Override
    public String toString() {
        // Lists print through List.toString, giving their elements in order, or "null" when unset.
        return "MotionInfo{motionDate=" + motionDate + ", motionStep=" + motionStep + ", motionCalorie=" + motionCalorie + ", motionDistance=" + motionDistance + ", motionData=" + motionData + ", calorieList=" + calorieList + ", distanceList=" + distanceList + "}";
    }
}
