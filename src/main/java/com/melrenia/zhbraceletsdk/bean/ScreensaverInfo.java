/*
 * Mutable holder for screen-saver geometry, with the screen size and the size of the time area
 * stored separately and printed by toString.
 */
package com.melrenia.zhbraceletsdk.bean;

/**
 * Screen-saver geometry the bracelet reports.
 */
public class ScreensaverInfo {
    /**
     * An int code whose values are not defined in this class.
     */
    private int screenShape;
    private int screenWidth;
    private int screenHeight;
    /**
     * Stored apart from the screen size; nothing checks that the time area fits inside the screen.
     */
    private int timeWidth;
    private int timeHeight;

    public int getScreenShape() {
        return screenShape;
    }

    public void setScreenShape(int screenShape) {
        this.screenShape = screenShape;
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public void setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
    }

    public int getScreenHeight() {
        return screenHeight;
    }

    public void setScreenHeight(int screenHeight) {
        this.screenHeight = screenHeight;
    }

    public int getTimeWidth() {
        return timeWidth;
    }

    public void setTimeWidth(int timeWidth) {
        this.timeWidth = timeWidth;
    }

    public int getTimeHeight() {
        return timeHeight;
    }

    public void setTimeHeight(int timeHeight) {
        this.timeHeight = timeHeight;
    }

    @Override
    public String toString() {
        return "ScreensaverInfo{screenShape=" + screenShape + ", screenWidth=" + screenWidth + ", screenHeight=" + screenHeight + ", timeWidth=" + timeWidth + ", timeHeight=" + timeHeight + "}";
    }
}
