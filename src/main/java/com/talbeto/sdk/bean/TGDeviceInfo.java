/*
 * Mutable holder of four int readings about the watch. Each defaults to 0 and is stored as given,
 * with no range check.
 */
package com.talbeto.sdk.bean;

/**
 * Battery level, firmware version code, run mode and resource flag of the watch.
 */
public class TGDeviceInfo {
    /**
     * Stored as any int; nothing here clamps it to a 0 to 100 scale.
     */
    private int energe;
    private int versionCode;
    private int runMode;
    private int resFlag;

    public int getEnerge() {
        return energe;
    }

    public void setEnerge(int energe) {
        this.energe = energe;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public int getRunMode() {
        return runMode;
    }

    public void setRunMode(int runMode) {
        this.runMode = runMode;
    }

    public int getResFlag() {
        return resFlag;
    }

    public void setResFlag(int resFlag) {
        this.resFlag = resFlag;
    }
}
