/*
 * Mutable holder of a switch and a ring time. The time is stored as any int, so zero or negative
 * values pass unchecked.
 */
package com.talbeto.sdk.bean;

/**
 * Find-phone switch and ring time in seconds.
 */
public class TGFindPhoneConfig {
    private boolean on;
    private int time;

    public boolean isOn() {
        return on;
    }

    public void setOn(boolean on) {
        this.on = on;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }
}
