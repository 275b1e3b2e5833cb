/*
 * Holds five on/off settings that BleProtocol.buildSwitchCmd packs into a single byte: timeFormat
 * as bit 0x01, unitProduction 0x02, continuousHR 0x04, liftTheWrist 0x08 and dontDisturb 0x10.
 * Every field starts false, so a new instance is sent as 0.
 */
package com.melrenia.zhbraceletsdk.bean;

/**
 * Switches pushed to the bracelet.
 */
public class SwitchInfo {
    /**
     * With all five set the switch byte is 0x1F; with only continuousHR and dontDisturb set it is
     * 0x04 | 0x10 = 0x14.
     */
    private boolean timeFormat;
    private boolean unitProduction;
    private boolean continuousHR;
    private boolean liftTheWrist;
    private boolean dontDisturb;

    public boolean isTimeFormat() {
        return timeFormat;
    }

    public void setTimeFormat(boolean timeFormat) {
        this.timeFormat = timeFormat;
    }

    public boolean isUnitProduction() {
        return unitProduction;
    }

    public void setUnitProduction(boolean unitProduction) {
        this.unitProduction = unitProduction;
    }

    public boolean isContinuousHR() {
        return continuousHR;
    }

    public void setContinuousHR(boolean continuousHR) {
        this.continuousHR = continuousHR;
    }

    public boolean isLiftTheWrist() {
        return liftTheWrist;
    }

    public void setLiftTheWrist(boolean liftTheWrist) {
        this.liftTheWrist = liftTheWrist;
    }

    public boolean isDontDisturb() {
        return dontDisturb;
    }

    public void setDontDisturb(boolean dontDisturb) {
        this.dontDisturb = dontDisturb;
    }

    @Override
    public String toString() {
        return "SwitchInfo{timeFormat=" + timeFormat + ", unitProduction=" + unitProduction + ", continuousHR=" + continuousHR + ", liftTheWrist=" + liftTheWrist + ", dontDisturb=" + dontDisturb + "}";
    }
}
