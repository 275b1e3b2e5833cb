/*
 * Mutable holder for heart-rate limits and zones: a max and a min value, each with its own enable
 * flag, plus five zone boundaries. Each value is stored on its own, with no check that minHr is
 * below maxHr or that range1 through range5 ascend.
 */
package com.talbeto.sdk.bean;

/**
 * Heart rate zones (range1..range5) and the high/low alarm limits.
 */
public class TGHeartRateRangeConfig {
    /**
     * maxHr and minHr are kept even when their enable flag is false, so a disabled limit still
     * reads back its last value.
     */
    private int maxHr;
    private int minHr;
    private boolean enableMax;
    private boolean enableMin;
    /**
     * These are five separate int fields, not an array, so code that walks the zones must call
     * each numbered getter.
     */
    private int range1;
    private int range2;
    private int range3;
    private int range4;
    private int range5;

    public int getMaxHr() {
        return maxHr;
    }

    public void setMaxHr(int maxHr) {
        this.maxHr = maxHr;
    }

    public int getMinHr() {
        return minHr;
    }

    public void setMinHr(int minHr) {
        this.minHr = minHr;
    }

    public boolean isEnableMax() {
        return enableMax;
    }

    public void setEnableMax(boolean enableMax) {
        this.enableMax = enableMax;
    }

    public boolean isEnableMin() {
        return enableMin;
    }

    public void setEnableMin(boolean enableMin) {
        this.enableMin = enableMin;
    }

    public int getRange1() {
        return range1;
    }

    public void setRange1(int range1) {
        this.range1 = range1;
    }

    public int getRange2() {
        return range2;
    }

    public void setRange2(int range2) {
        this.range2 = range2;
    }

    public int getRange3() {
        return range3;
    }

    public void setRange3(int range3) {
        this.range3 = range3;
    }

    public int getRange4() {
        return range4;
    }

    public void setRange4(int range4) {
        this.range4 = range4;
    }

    public int getRange5() {
        return range5;
    }

    public void setRange5(int range5) {
        this.range5 = range5;
    }
}
