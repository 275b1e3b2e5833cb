/* Stand-in for the CRP BLE SDK data beans (not served by any registry): only the members this app calls. */
package com.crrepa.ble.conn.bean;

/** Heart rates sampled every timeInterval minutes from startTime (ms since the epoch). */
public class CRPHeartRateInfo {
    private HeartRateType heartRateType;
    private long startTime;
    private int timeInterval;
    private java.util.List<Integer> heartRateList;

    public CRPHeartRateInfo() {
    }

    public HeartRateType getHeartRateType() {
        return heartRateType;
    }

    public void setHeartRateType(HeartRateType heartRateType) {
        this.heartRateType = heartRateType;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public int getTimeInterval() {
        return timeInterval;
    }

    public void setTimeInterval(int timeInterval) {
        this.timeInterval = timeInterval;
    }

    public java.util.List<Integer> getHeartRateList() {
        return heartRateList;
    }

    public void setHeartRateList(java.util.List<Integer> heartRateList) {
        this.heartRateList = heartRateList;
    }

    public enum HeartRateType {
        TODAY_HEART_RATE, YESTERDAY_HEART_RATE, MOVEMENT_HEART_RATE, DYNAMIC_HEART_RATE
    }
}
