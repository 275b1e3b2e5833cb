/*
 * Mutable holder for sedentary-reminder settings, laid out like DrinkInfo with separate hour and
 * minute ints. Values are stored unchecked and printed by toString.
 */
package com.melrenia.zhbraceletsdk.bean;

/**
 * Sedentary reminder: switch, time span and period in hours.
 */
public class SitInfo {
    /**
     * False until set.
     */
    private boolean sitEnable;
    /**
     * Nothing here orders start against end or checks hour and minute ranges.
     */
    private int sitStartHour;
    private int sitStartMin;
    private int sitEndHour;
    private int sitEndMin;
    /**
     * Zero and negative values are accepted as given.
     */
    private int sitPeriod;

    public boolean isSitEnable() {
        return sitEnable;
    }

    public void setSitEnable(boolean sitEnable) {
        this.sitEnable = sitEnable;
    }

    public int getSitStartHour() {
        return sitStartHour;
    }

    public void setSitStartHour(int sitStartHour) {
        this.sitStartHour = sitStartHour;
    }

    public int getSitStartMin() {
        return sitStartMin;
    }

    public void setSitStartMin(int sitStartMin) {
        this.sitStartMin = sitStartMin;
    }

    public int getSitEndHour() {
        return sitEndHour;
    }

    public void setSitEndHour(int sitEndHour) {
        this.sitEndHour = sitEndHour;
    }

    public int getSitEndMin() {
        return sitEndMin;
    }

    public void setSitEndMin(int sitEndMin) {
        this.sitEndMin = sitEndMin;
    }

    public int getSitPeriod() {
        return sitPeriod;
    }

    public void setSitPeriod(int sitPeriod) {
        this.sitPeriod = sitPeriod;
    }

    @Override
    public String toString() {
        return "SitInfo{sitEnable=" + sitEnable + ", sitStartHour=" + sitStartHour + ", sitStartMin=" + sitStartMin + ", sitEndHour=" + sitEndHour + ", sitEndMin=" + sitEndMin + ", sitPeriod=" + sitPeriod + "}";
    }
}
