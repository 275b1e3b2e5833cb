package com.talbeto.sdk.bean;

import java.util.Date;
import java.util.List;

/**
 * Blood-oxygen values of one day.
 */
public class TGSyncSpo2 {
    private boolean haveMoreData;
    private Date date;
    private List<ItemBean> items;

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
     * One SpO2 value with the heart rate measured with it, time in UTC seconds.
     */
    public static class ItemBean {
        private int timeSeconds;
        private int value;
        private int heartRate;

        public int getTimeSeconds() {
            return timeSeconds;
        }

        public void setTimeSeconds(int timeSeconds) {
            this.timeSeconds = timeSeconds;
        }

        public int getValue() {
            return value;
        }

        public void setValue(int value) {
            this.value = value;
        }

        public int getHeartRate() {
            return heartRate;
        }

        public void setHeartRate(int heartRate) {
            this.heartRate = heartRate;
        }

        /**
         * Same value as getTimeSeconds(): the parser already shifts the watch's local seconds to UTC.
         */
        public long getUtcSeconds() {
            return timeSeconds;
        }
    }
}
