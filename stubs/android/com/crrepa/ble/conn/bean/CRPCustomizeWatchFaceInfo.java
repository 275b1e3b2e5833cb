/* Stand-in for the CRP BLE SDK data beans (not served by any registry): only the members this app calls. */
package com.crrepa.ble.conn.bean;

/** A watch face file to install, with its id. */
public class CRPCustomizeWatchFaceInfo {
    private int id;
    private java.io.File file;

    public CRPCustomizeWatchFaceInfo() {
    }

    public CRPCustomizeWatchFaceInfo(int id, java.io.File file) {
        this.id = id;
        this.file = file;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public java.io.File getFile() {
        return file;
    }

    public void setFile(java.io.File file) {
        this.file = file;
    }
}
