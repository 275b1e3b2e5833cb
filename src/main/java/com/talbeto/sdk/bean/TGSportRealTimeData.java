/*
 * Holds a batch of real-time workout samples along with an offset, a more-data flag and a date.
 * The offset and haveMoreData values place the batch in a longer stream, but this class only
 * stores them and never fetches or merges batches.
 */
package com.talbeto.sdk.bean;

import java.util.Date;
import java.util.List;

/**
 * Real-time values recorded during a workout.
 */
public class TGSportRealTimeData {
    /**
     * Stored as given; nothing here ties it to the number of items.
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
     * One real-time sample.
     */
    public static class ItemBean {
        /**
         * Each sample holds four independent ints, and 0 is also what an unset field reads as, so
         * this class cannot tell a missing value from a zero.
         */
        private int heartRate;
        private int pace;
        private int speed;
        private int swolf;

        public int getHeartRate() {
            return heartRate;
        }

        public void setHeartRate(int heartRate) {
            this.heartRate = heartRate;
        }

        public int getPace() {
            return pace;
        }

        public void setPace(int pace) {
            this.pace = pace;
        }

        public int getSpeed() {
            return speed;
        }

        public void setSpeed(int speed) {
            this.speed = speed;
        }

        public int getSwolf() {
            return swolf;
        }

        public void setSwolf(int swolf) {
            this.swolf = swolf;
        }
    }
}
