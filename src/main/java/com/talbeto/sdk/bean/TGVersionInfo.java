/*
 * Holder for the firmware version that DeviceFunctionsProvider.getVersionInfo fills: a
 * little-endian int from reply bytes 2 to 5, then trimmed text from byte 6.
 */
package com.talbeto.sdk.bean;

/**
 * Firmware version of the watch.
 */
public class TGVersionInfo {
    private int versionCode;
    private String detailVersion;

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getDetailVersion() {
        return detailVersion;
    }

    public void setDetailVersion(String detailVersion) {
        this.detailVersion = detailVersion;
    }
}
