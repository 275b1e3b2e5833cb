/*
 * Holds one block of a workout's GPS track: the block's offset and more-data flag, a date and a
 * list of points. Nothing here turns point offsets into times.
 */
package com.talbeto.sdk.bean;

import java.util.Date;
import java.util.List;

/**
 * One block of GPS points of a workout: start time and the points with their second offsets.
 */
public class TGSyncGps {
    /**
     * This block-level offset is a different value from ItemBean.offset, which counts seconds for
     * a single point.
     */
    private int offset;
    private boolean haveMoreData;
    private Date date;
    private List<ItemBean> items;

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public boolean isHaveMoreData() {
        return haveMoreData;
    }

    public void setHaveMoreData(boolean haveMoreData) {
        this.haveMoreData = haveMoreData;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public List<ItemBean> getItems() {
        return items;
    }

    public void setItems(List<ItemBean> items) {
        this.items = items;
    }

    /**
     * One GPS point: seconds from the start, longitude and latitude.
     */
    public static class ItemBean {
        private int offset;
        /**
         * Coordinates are plain doubles with no range check, so a point that is never set reads as
         * 0.0, 0.0.
         */
        private double longitude;
        private double latitude;

        public int getOffset() {
            return offset;
        }

        public void setOffset(int offset) {
            this.offset = offset;
        }

        public double getLongitude() {
            return longitude;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }

        public double getLatitude() {
            return latitude;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }
    }
}
