/*
 * Mutable holder for one night's sleep. The totals and score sit next to the list of stages and
 * are not derived from it.
 */
package com.melrenia.zhbraceletsdk.bean;

import java.util.List;

/**
 * Sleep of one night: totals in minutes, score and the stages in order.
 */
public class SleepInfo {
    private String sleepDate;
    /**
     * Not forced to equal sleepLightTime plus sleepDeepTime, and not recomputed when sleepData
     * changes.
     */
    private int sleepTotalTime;
    private int sleepLightTime;
    private int sleepDeepTime;
    private int sleepScore;
    /**
     * Stored and returned by reference; null until set.
     */
    private List<SleepData> sleepData;

    public String getSleepDate() {
        return sleepDate;
    }

    public void setSleepDate(String sleepDate) {
        this.sleepDate = sleepDate;
    }

    public int getSleepTotalTime() {
        return sleepTotalTime;
    }

    public void setSleepTotalTime(int sleepTotalTime) {
        this.sleepTotalTime = sleepTotalTime;
    }

    public int getSleepLightTime() {
        return sleepLightTime;
    }

    public void setSleepLightTime(int sleepLightTime) {
        this.sleepLightTime = sleepLightTime;
    }

    public int getSleepDeepTime() {
        return sleepDeepTime;
    }

    public void setSleepDeepTime(int sleepDeepTime) {
        this.sleepDeepTime = sleepDeepTime;
    }

    public int getSleepScore() {
        return sleepScore;
    }

    public void setSleepScore(int sleepScore) {
        this.sleepScore = sleepScore;
    }

    public List<SleepData> getSleepData() {
        return sleepData;
    }

    public void setSleepData(List<SleepData> sleepData) {
        this.sleepData = sleepData;
    }

    @Override
    public String toString() {
        // sleepData prints each SleepData through its own toString.
        return "SleepInfo{sleepDate=" + sleepDate + ", sleepTotalTime=" + sleepTotalTime + ", sleepLightTime=" + sleepLightTime + ", sleepDeepTime=" + sleepDeepTime + ", sleepScore=" + sleepScore + ", sleepData=" + sleepData + "}";
    }
}
