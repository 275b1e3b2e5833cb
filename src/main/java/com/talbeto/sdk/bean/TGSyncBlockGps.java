package com.talbeto.sdk.bean;

/**
 * A GPS block sent in packages: package count, index and the points it carries.
 */
public class TGSyncBlockGps {
    private int totalPkg;
    private int pkgIndex;
    private TGSyncGps gpsData;

    public int getTotalPkg() {
        return totalPkg;
    }

    public void setTotalPkg(int totalPkg) {
        this.totalPkg = totalPkg;
    }

    public int getPkgIndex() {
        return pkgIndex;
    }

    public void setPkgIndex(int pkgIndex) {
        this.pkgIndex = pkgIndex;
    }

    public TGSyncGps getGpsData() {
        return gpsData;
    }

    public void setGpsData(TGSyncGps gpsData) {
        this.gpsData = gpsData;
    }

    /**
     * Package indexes count from 1.
     */
    public boolean isFirstBlock() {
        return pkgIndex == 1;
    }

    public boolean isLastBlock() {
        return pkgIndex == totalPkg;
    }

    /**
     * The more-data flag of the GPS points this package carries; false without points.
     */
    public boolean isHaveMoreData() {
        return gpsData != null && gpsData.isHaveMoreData();
    }
}
