/*
 * Carries one night's sleep summary plus its sequence of stage items as a plain mutable bean. The
 * summary counts and minutes are separate fields, and none is derived from another. The items list
 * is stored and returned by reference, so a caller that edits the returned list changes this
 * object. Until set, the numbers are 0 and date and items are null.
 */
package com.talbeto.sdk.bean;

import java.util.Date;
import java.util.List;

/**
 * Sleep record of one night.
 */
public class TGSleepData {
    /**
     * Date is mutable and kept by reference, so changing the Date passed in or returned here also
     * changes this record.
     */
    private Date date;
    private int endHour;
    private int endMinute;
    /**
     * Stored independently of sleepMinute, lightMinute and deepMinute; nothing here checks that
     * the parts add up, so light 200 and deep 100 sit beside any sleepMinute value.
     */
    private int totalMinute;
    private int sleepMinute;
    /**
     * itemCount and packetCount are plain values, and itemCount is not kept equal to items.size();
     * code that iterates should go by the list itself.
     */
    private int itemCount;
    private int packetCount;
    /**
     * Each stage has its own count and minute fields, and none of them is computed from items
     * here.
     */
    private int lightCount;
    private int deepCount;
    private int wakeCount;
    private int lightMinute;
    private int deepMinute;
    private int sleepScore;
    private int eyeMoveCount;
    private int eyeMoveMinute;
    private List<ItemBean> items;

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public int getEndHour() {
        return endHour;
    }

    public void setEndHour(int endHour) {
        this.endHour = endHour;
    }

    public int getEndMinute() {
        return endMinute;
    }

    public void setEndMinute(int endMinute) {
        this.endMinute = endMinute;
    }

    public int getTotalMinute() {
        return totalMinute;
    }

    public void setTotalMinute(int totalMinute) {
        this.totalMinute = totalMinute;
    }

    public int getSleepMinute() {
        return sleepMinute;
    }

    public void setSleepMinute(int sleepMinute) {
        this.sleepMinute = sleepMinute;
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

    public int getLightCount() {
        return lightCount;
    }

    public void setLightCount(int lightCount) {
        this.lightCount = lightCount;
    }

    public int getDeepCount() {
        return deepCount;
    }

    public void setDeepCount(int deepCount) {
        this.deepCount = deepCount;
    }

    public int getWakeCount() {
        return wakeCount;
    }

    public void setWakeCount(int wakeCount) {
        this.wakeCount = wakeCount;
    }

    public int getLightMinute() {
        return lightMinute;
    }

    public void setLightMinute(int lightMinute) {
        this.lightMinute = lightMinute;
    }

    public int getDeepMinute() {
        return deepMinute;
    }

    public void setDeepMinute(int deepMinute) {
        this.deepMinute = deepMinute;
    }

    public int getSleepScore() {
        return sleepScore;
    }

    public void setSleepScore(int sleepScore) {
        this.sleepScore = sleepScore;
    }

    public int getEyeMoveCount() {
        return eyeMoveCount;
    }

    public void setEyeMoveCount(int eyeMoveCount) {
        this.eyeMoveCount = eyeMoveCount;
    }

    public int getEyeMoveMinute() {
        return eyeMoveMinute;
    }

    public void setEyeMoveMinute(int eyeMoveMinute) {
        this.eyeMoveMinute = eyeMoveMinute;
    }

    public List<ItemBean> getItems() {
        return items;
    }

    public void setItems(List<ItemBean> items) {
        this.items = items;
    }

    /**
     * One sleep stage (status) and its duration.
     */
    public static class ItemBean {
        /**
         * status holds the stage code as an int and duration holds its length; the codes are not
         * defined in this class.
         */
        private int status;
        private int duration;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getDuration() {
            return duration;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }
    }
}
