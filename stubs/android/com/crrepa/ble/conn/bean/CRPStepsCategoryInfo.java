/* Stand-in for the CRP BLE SDK data beans (not served by any registry): only the members this app calls. */
package com.crrepa.ble.conn.bean;

/** Steps of one day in slots of timeInterval minutes; dateType 0 today, 1 yesterday, 2 the day before. */
public class CRPStepsCategoryInfo {
    private int dateType;
    private int timeInterval;
    private java.util.List<Integer> stepsList;

    public CRPStepsCategoryInfo() {
    }

    public int getDateType() {
        return dateType;
    }

    public void setDateType(int dateType) {
        this.dateType = dateType;
    }

    public int getTimeInterval() {
        return timeInterval;
    }

    public void setTimeInterval(int timeInterval) {
        this.timeInterval = timeInterval;
    }

    public java.util.List<Integer> getStepsList() {
        return stepsList;
    }

    public void setStepsList(java.util.List<Integer> stepsList) {
        this.stepsList = stepsList;
    }
}
