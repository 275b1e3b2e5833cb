/*
 * Carries one workout state change as an event code, a sport type and a GPS-request flag. The
 * event is a plain int with no constants or checks here, so any value is stored.
 */
package com.talbeto.sdk.bean;

/**
 * A workout started, paused or stopped on the watch.
 */
public class TGSportStatusEvent {
    private int event;
    private int sportType;
    private boolean needAppGpsData;

    public int getEvent() {
        return event;
    }

    public void setEvent(int event) {
        this.event = event;
    }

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
