/* Stand-in for the CRP BLE SDK data beans (not served by any registry): only the members this app calls. */
package com.crrepa.ble.conn.bean;

/** Background picture (and optional thumbnail) for the custom watch face; type is the compression type; timeout in seconds. */
public class CRPWatchFaceBackgroundInfo {
    private android.graphics.Bitmap bitmap;
    private android.graphics.Bitmap thumBitmap;
    private int type;
    private java.io.File file;
    private int timeout = 30;

    public CRPWatchFaceBackgroundInfo() {
    }

    public CRPWatchFaceBackgroundInfo(android.graphics.Bitmap bitmap, android.graphics.Bitmap thumBitmap, int type) {
        this.bitmap = bitmap;
        this.thumBitmap = thumBitmap;
        this.type = type;
    }

    public android.graphics.Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(android.graphics.Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public android.graphics.Bitmap getThumBitmap() {
        return thumBitmap;
    }

    public void setThumBitmap(android.graphics.Bitmap thumBitmap) {
        this.thumBitmap = thumBitmap;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public java.io.File getFile() {
        return file;
    }

    public void setFile(java.io.File file) {
        this.file = file;
    }

    public int getTimeout() {
        return timeout;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }
}
