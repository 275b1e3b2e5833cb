/*
 * Mutable holder for one day of heart-rate records: a date, a minute offset, counts, threshold and
 * minute pairs for five zones, and a list of ItemBean readings. Each zone is a threshold field
 * plus a minutes field, set separately, with no check that thresholds ascend or that the minutes
 * add up. itemCount and packetCount are stored apart from items, so nothing ties itemCount to
 * items.size(). The date and the list are held by reference, and items stays null until it is set.
 */
package com.talbeto.sdk.bean;

import java.util.Date;
import java.util.List;

/**
 * Heart-rate records of one day with the time spent in each zone.
 */
public class TGHeartRateData {
    private Date date;
    /**
     * Stored as any int; nothing here bounds it to the 0 to 1439 minutes of one day.
     */
    private int minuteOffset;
    private int silentHr;
    private int itemCount;
    private int packetCount;
    private int burnFatThreshold;
    private int aerobicThreshold;
    private int limitThreshold;
    private int burnFatMinutes;
    private int aerobicMinutes;
    private int limitMinutes;
    /**
     * The warm-up and anaerobic pairs come after the other three zones' minute fields, so field
     * order here does not follow zone order.
     */
    private int warmUpThreshold;
    private int warmUpMinutes;
    private int anaerobicThreshold;
    private int anaerobicMinutes;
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

    public int getSilentHr() {
        return silentHr;
    }

    public void setSilentHr(int silentHr) {
        this.silentHr = silentHr;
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

    public int getBurnFatThreshold() {
        return burnFatThreshold;
    }

    public void setBurnFatThreshold(int burnFatThreshold) {
        this.burnFatThreshold = burnFatThreshold;
    }

    public int getAerobicThreshold() {
        return aerobicThreshold;
    }

    public void setAerobicThreshold(int aerobicThreshold) {
        this.aerobicThreshold = aerobicThreshold;
    }

    public int getLimitThreshold() {
        return limitThreshold;
    }

    public void setLimitThreshold(int limitThreshold) {
        this.limitThreshold = limitThreshold;
    }

    public int getBurnFatMinutes() {
        return burnFatMinutes;
    }

    public void setBurnFatMinutes(int burnFatMinutes) {
        this.burnFatMinutes = burnFatMinutes;
    }

    public int getAerobicMinutes() {
        return aerobicMinutes;
    }

    public void setAerobicMinutes(int aerobicMinutes) {
        this.aerobicMinutes = aerobicMinutes;
    }

    public int getLimitMinutes() {
        return limitMinutes;
    }

    public void setLimitMinutes(int limitMinutes) {
        this.limitMinutes = limitMinutes;
    }

    public int getWarmUpThreshold() {
        return warmUpThreshold;
    }

    public void setWarmUpThreshold(int warmUpThreshold) {
        this.warmUpThreshold = warmUpThreshold;
    }

    public int getWarmUpMinutes() {
        return warmUpMinutes;
    }

    public void setWarmUpMinutes(int warmUpMinutes) {
        this.warmUpMinutes = warmUpMinutes;
    }

    public int getAnaerobicThreshold() {
        return anaerobicThreshold;
    }

    public void setAnaerobicThreshold(int anaerobicThreshold) {
        this.anaerobicThreshold = anaerobicThreshold;
    }

    public int getAnaerobicMinutes() {
        return anaerobicMinutes;
    }

    public void setAnaerobicMinutes(int anaerobicMinutes) {
        this.anaerobicMinutes = anaerobicMinutes;
    }

    public List<ItemBean> getItems() {
        return items;
    }

    public void setItems(List<ItemBean> items) {
        this.items = items;
    }

    /**
     * One heart-rate value (data) and its minute offset from the previous one.
     */
    public static class ItemBean {
        /**
         * Each offset counts from the previous item, so absolute positions come from a running
         * sum: offsets 5, 10 and 10 give positions 5, 15 and 25.
         */
        private int offset;
        private int data;

        public int getOffset() {
            return offset;
        }

        public void setOffset(int offset) {
            this.offset = offset;
        }

        public int getData() {
            return data;
        }

        public void setData(int data) {
            this.data = data;
        }

        /**
         * Leaves offset and data at 0 for callers that fill the fields through the setters.
         */
        public ItemBean() {
        }

        /**
         * Arguments are offset first, then data; swapping them stores a reading as an offset
         * without any error.
         */
        public ItemBean(int offset, int data) {
            this.offset = offset;
            this.data = data;
        }
    }
}
