/*
 * Holds a single level field, written by setLevel and read by getLevel.
 */
package com.talbeto.sdk.bean;

/**
 * Battery level in percent.
 */
public class TGBatteryInfo {
    private int level;

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
