/*
 * Plain holder for the unit and language settings read back from the watch.
 * DeviceFunctionsProvider.getUnitConfig fills it with one unsigned byte per field, in the field
 * order declared here, from reply bytes 2 to 8. The setters store any int without checking, so a
 * new instance reads 0 for every field.
 */
package com.talbeto.sdk.bean;

/**
 * Units and language shown on the watch.
 */
public class TGUnitConfig {
    private int distance;
    private int weight;
    private int temp;
    /**
     * The walking stride sits at reply byte 5 and the running stride at byte 8, with language and
     * time mode between them.
     */
    private int strideWalk;
    private int language;
    private int timeMode;
    private int strideRun;

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public int getTemp() {
        return temp;
    }

    public void setTemp(int temp) {
        this.temp = temp;
    }

    public int getStrideWalk() {
        return strideWalk;
    }

    public void setStrideWalk(int strideWalk) {
        this.strideWalk = strideWalk;
    }

    public int getLanguage() {
        return language;
    }

    public void setLanguage(int language) {
        this.language = language;
    }

    public int getTimeMode() {
        return timeMode;
    }

    public void setTimeMode(int timeMode) {
        this.timeMode = timeMode;
    }

    public int getStrideRun() {
        return strideRun;
    }

    public void setStrideRun(int strideRun) {
        this.strideRun = strideRun;
    }
}
