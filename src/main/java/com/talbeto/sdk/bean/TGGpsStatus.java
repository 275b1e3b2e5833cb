package com.talbeto.sdk.bean;

/**
 * How many hours the watch's AGPS data is still valid.
 */
public class TGGpsStatus {
    private int validHours;

    public int getValidHours() {
        return validHours;
    }

    public void setValidHours(int validHours) {
        this.validHours = validHours;
    }
}
