/*
 * Holds the watch's current sport type and whether it wants GPS data from the app; both stay 0 and
 * false until set.
 */
package com.talbeto.sdk.bean;

/**
 * Current workout state of the watch (sport type 0: none).
 */
public class TGSportStatus {
    private int sportType;
    private boolean needAppGpsData;

    public int getSportType() {
        return sportType;
    }

    public void setSportType(int sportType) {
        this.sportType = sportType;
    }

    public boolean isNeedAppGpsData() {
        return needAppGpsData;
    }

    public void setNeedAppGpsData(boolean needAppGpsData) {
        this.needAppGpsData = needAppGpsData;
    }
}
