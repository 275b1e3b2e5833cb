package com.valrevo.device.bean;

import java.util.Objects;

/**
 * Heart rate monitoring settings as stored in the device config: heart_on and alert are 1 for on,
 * interval in minutes, alert_max/alert_min the reminder limits and maxHr the user's maximum heart
 * rate.
 */
public class HeartRateMonitorConfig {
    private int heart_on;
    private int interval;
    private int alert;
    private int alert_max;
    private int alert_min;
    private int maxHr;

    public int getHeart_on() {
        return heart_on;
    }

    public void setHeart_on(int heart_on) {
        this.heart_on = heart_on;
    }

    public boolean isOn() {
        return heart_on == 1;
    }

    public int getInterval() {
        return interval;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public int getAlert() {
        return alert;
    }

    public void setAlert(int alert) {
        this.alert = alert;
    }

    public int getAlert_max() {
        return alert_max;
    }

    public void setAlert_max(int alert_max) {
        this.alert_max = alert_max;
    }

    public int getAlert_min() {
        return alert_min;
    }

    public void setAlert_min(int alert_min) {
        this.alert_min = alert_min;
    }

    public int getMaxHr() {
        return maxHr;
    }

    public void setMaxHr(int maxHr) {
        this.maxHr = maxHr;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof HeartRateMonitorConfig)) return false;
        HeartRateMonitorConfig that = (HeartRateMonitorConfig) o;
        return heart_on == that.heart_on && interval == that.interval && alert == that.alert
                && alert_max == that.alert_max && alert_min == that.alert_min && maxHr == that.maxHr;
    }

    @Override
    public int hashCode() {
        return Objects.hash(heart_on, interval, alert, alert_max, alert_min, maxHr);
    }
}
