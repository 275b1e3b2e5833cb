/*
 * Holds one day of stress values with an offset, a more-data flag, a date and a start time. Its
 * items each pair a time in seconds with a value. Item times are int seconds, and getUtcSeconds()
 * only widens them to long.
 */
package com.talbeto.sdk.bean;

import java.util.Date;
import java.util.List;

/**
 * Stress values of one day.
 */
public class TGStressData {
    private int offset;
    private boolean haveMoreData;
    private Date date;
    /**
     * startTime is a separate int from date and from each item's timeSeconds, and nothing here
     * derives one from another.
     */
    private int startTime;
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

    public int getStartTime() {
        return startTime;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public List<ItemBean> getItems() {
        return items;
    }

    public void setItems(List<ItemBean> items) {
        this.items = items;
    }

    /**
     * One stress value with its time in UTC seconds.
     */
    public static class ItemBean {
        private int timeSeconds;
        private int value;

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

        /**
         * Same value as getTimeSeconds(): the parser already shifts the watch's local seconds to UTC.
         */
        public long getUtcSeconds() {
            // Widening keeps the sign, so a timeSeconds of -5 returns -5L. Values above 2147483647
            // cannot be held in the int field at all.
            return timeSeconds;
        }
    }
}
