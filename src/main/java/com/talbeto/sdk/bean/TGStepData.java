/*
 * Holds one day of step data: day-level totals, the timing of the interval items, counts of items
 * and packets, and the list of per-interval entries. Totals and items are separate values, so
 * totalSteps is not the sum of stepCount over the items unless the code filling this object makes
 * it so. The date and the list are kept by reference and are null until set.
 */
package com.talbeto.sdk.bean;

import java.util.Date;
import java.util.List;

/**
 * Step records of one day; items are spaced perMinute minutes apart from minuteOffset.
 */
public class TGStepData {
    private Date date;
    /**
     * With the class's spacing, item i starts at minuteOffset + i * perMinute; for example,
     * minuteOffset 0 and perMinute 15 put index 4 at minute 60. A perMinute of 0 would place every
     * item at the same minute.
     */
    private int minuteOffset;
    private int perMinute;
    /**
     * Not kept equal to items.size(), so iteration should go by the list.
     */
    private int itemCount;
    private int packetCount;
    private int totalSteps;
    private int totalCal;
    private int totalDistance;
    private int totalActiveTime;
    private List<ItemBean> items;

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public int getMinuteOffset() {
        return minuteOffset;
    }

    public void setMinuteOffset(int minuteOffset) {
        this.minuteOffset = minuteOffset;
    }

    public int getPerMinute() {
        return perMinute;
    }

    public void setPerMinute(int perMinute) {
        this.perMinute = perMinute;
    }

    public int getItemCount() {
        return itemCount;
    }

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }

    public int getPacketCount() {
        return packetCount;
    }

    public void setPacketCount(int packetCount) {
        this.packetCount = packetCount;
    }

    public int getTotalSteps() {
        return totalSteps;
    }

    public void setTotalSteps(int totalSteps) {
        this.totalSteps = totalSteps;
    }

    public int getTotalCal() {
        return totalCal;
    }

    public void setTotalCal(int totalCal) {
        this.totalCal = totalCal;
    }

    public int getTotalDistance() {
        return totalDistance;
    }

    public void setTotalDistance(int totalDistance) {
        this.totalDistance = totalDistance;
    }

    public int getTotalActiveTime() {
        return totalActiveTime;
    }

    public void setTotalActiveTime(int totalActiveTime) {
        this.totalActiveTime = totalActiveTime;
    }

    public List<ItemBean> getItems() {
        return items;
    }

    public void setItems(List<ItemBean> items) {
        this.items = items;
    }

    /**
     * Steps, active time, calories and distance of one interval.
     */
    public static class ItemBean {
        /**
         * mode is an int whose values are not defined here, and each item's amounts are stored
         * independently of the day totals.
         */
        private int mode;
        private int stepCount;
        private int activeTime;
        private int calories;
        private int distance;

        public int getMode() {
            return mode;
        }

        public void setMode(int mode) {
            this.mode = mode;
        }

        public int getStepCount() {
            return stepCount;
        }

        public void setStepCount(int stepCount) {
            this.stepCount = stepCount;
        }

        public int getActiveTime() {
            return activeTime;
        }

        public void setActiveTime(int activeTime) {
            this.activeTime = activeTime;
        }

        public int getCalories() {
            return calories;
        }

        public void setCalories(int calories) {
            this.calories = calories;
        }

        public int getDistance() {
            return distance;
        }

        public void setDistance(int distance) {
            this.distance = distance;
        }
    }
}
