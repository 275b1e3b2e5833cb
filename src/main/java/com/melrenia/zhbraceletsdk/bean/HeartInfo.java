/*
 * Mutable holder for one heart-rate reading with systolic and diastolic pressure, set through the
 * constructor or setters and printed by toString.
 */
package com.melrenia.zhbraceletsdk.bean;

/**
 * A heart-rate / blood-pressure measurement.
 */
public class HeartInfo {
    private int heartInfoHR;
    private int heartInfoSBP;
    private int heartInfoDBP;

    /**
     * Leaves all three values at 0.
     */
    public HeartInfo() {
    }

    /**
     * Argument order is HR, SBP, DBP. All three are int, so swapping them compiles without
     * warning.
     */
    public HeartInfo(int heartInfoHR, int heartInfoSBP, int heartInfoDBP) {
        this.heartInfoHR = heartInfoHR;
        this.heartInfoSBP = heartInfoSBP;
        this.heartInfoDBP = heartInfoDBP;
    }

    public int getHeartInfoHR() {
        return heartInfoHR;
    }

    public void setHeartInfoHR(int heartInfoHR) {
        this.heartInfoHR = heartInfoHR;
    }

    public int getHeartInfoSBP() {
        return heartInfoSBP;
    }

    public void setHeartInfoSBP(int heartInfoSBP) {
        this.heartInfoSBP = heartInfoSBP;
    }

    public int getHeartInfoDBP() {
        return heartInfoDBP;
    }

    public void setHeartInfoDBP(int heartInfoDBP) {
        this.heartInfoDBP = heartInfoDBP;
    }

    @Override
    public String toString() {
        return "HeartInfo{heartInfoHR=" + heartInfoHR + ", heartInfoSBP=" + heartInfoSBP + ", heartInfoDBP=" + heartInfoDBP + "}";
    }
}
