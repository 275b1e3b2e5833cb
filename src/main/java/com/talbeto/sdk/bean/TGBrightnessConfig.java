/*
 * Plain mutable holder pairing a brightness level with a mode. Both fields default to 0, and the
 * setters store any int without a range check.
 */
package com.talbeto.sdk.bean;

/**
 * Screen brightness level and mode.
 */
public class TGBrightnessConfig {
    private int level;
    private int mode;

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }
}
