/* Stand-in for the CRP BLE SDK data beans (not served by any registry): only the members this app calls. */
package com.crrepa.ble.conn.bean;

/** Drink-water reminder: first reminder time, number of reminders, interval (minutes) and cups drunk. */
public class CRPDrinkWaterPeriodInfo {
    private int startHour;
    private int startMinute;
    private int count;
    private int period;
    private int currentCups;

    public CRPDrinkWaterPeriodInfo() {
    }

    public int getStartHour() {
        return startHour;
    }

    public void setStartHour(int startHour) {
        this.startHour = startHour;
    }

    public int getStartMinute() {
        return startMinute;
    }

    public void setStartMinute(int startMinute) {
        this.startMinute = startMinute;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getPeriod() {
        return period;
    }

    public void setPeriod(int period) {
        this.period = period;
    }

    public int getCurrentCups() {
        return currentCups;
    }

    public void setCurrentCups(int currentCups) {
        this.currentCups = currentCups;
    }
}
