/*
 * Holds two counts, gpsCount and swimCount, as plain ints that start at 0 and are stored without
 * checks, so negative values pass through unchanged.
 */
package com.talbeto.sdk.bean;

/**
 * Counts of stored GPS and swim records.
 */
public class TGSyncData {
    private int gpsCount;
    private int swimCount;

    public int getGpsCount() {
        return gpsCount;
    }

    public void setGpsCount(int gpsCount) {
        this.gpsCount = gpsCount;
    }

    public int getSwimCount() {
        return swimCount;
    }

    public void setSwimCount(int swimCount) {
        this.swimCount = swimCount;
    }
}
