/* Stand-in for the CRP BLE SDK data beans (not served by any registry): only the members this app calls. */
package com.crrepa.ble.conn.bean;

/** The watch face shown and the ids of those the watch supports. */
public class CRPSupportWatchFaceInfo {
    private int displayWatchFace;
    private java.util.List<Integer> supportWatchFaceList;

    public CRPSupportWatchFaceInfo() {
    }

    public int getDisplayWatchFace() {
        return displayWatchFace;
    }

    public void setDisplayWatchFace(int displayWatchFace) {
        this.displayWatchFace = displayWatchFace;
    }

    public java.util.List<Integer> getSupportWatchFaceList() {
        return supportWatchFaceList;
    }

    public void setSupportWatchFaceList(java.util.List<Integer> supportWatchFaceList) {
        this.supportWatchFaceList = supportWatchFaceList;
    }
}
