/*
 * Request body for uploading heart rate: a Meta holding the day and its per-zone summary, plus the
 * list of HeartRate samples. The class and its nested Meta have only fields with plain getters and
 * setters, so a field-based JSON mapper can read and fill them. Meta adds its fields on top of
 * BaseMeta.
 */
package com.valrevo.main.bean;

import com.valrevo.http.BaseMeta;
import com.valrevo.mvvm.base.bean.BaseBean;

import java.util.List;

/**
 * 心率上传 body (api/heart/saveHeartRatesSync): one day of one device.
 */
public class HeartRateBody implements BaseBean {
    /**
     * Stays null until setMeta is called, because nothing here creates a Meta.
     */
    private Meta meta;
    /**
     * The list passed to setRecords is stored as a reference, not copied, so later changes to it
     * by the caller show up in this body.
     */
    private List<HeartRate> records;

    public Meta getMeta() {
        return meta;
    }

    public void setMeta(Meta meta) {
        this.meta = meta;
    }

    public List<HeartRate> getRecords() {
        return records;
    }

    public void setRecords(List<HeartRate> records) {
        this.records = records;
    }

    /**
     * Everything BaseMeta declares is sent alongside these fields.
     */
    public static class Meta extends BaseMeta {
        private int year;
        private int month;
        private int day;
        /**
         * All Meta fields are ints that start at 0, so any field never set is sent as 0.
         */
        private int minute_offset;
        private int silent_heart_rate;
        /**
         * Five zone names repeat below, once as minutes spent here and once as a threshold, so
         * each zone has a matching pair of fields.
         */
        private int limit_minutes;
        private int anaerobic_minutes;
        private int aerobic_minutes;
        private int burn_fat_minutes;
        private int warm_up_minutes;
        /**
         * The threshold fields match the minute fields above by zone name, in the same order.
         */
        private int limit_threshold;
        private int anaerobic_threshold;
        private int aerobic_threshold;
        private int burn_fat_threshold;
        private int warm_up_threshold;

        public int getYear() {
            return year;
        }

        public void setYear(int year) {
            this.year = year;
        }

        public int getMonth() {
            return month;
        }

        public void setMonth(int month) {
            this.month = month;
        }

        public int getDay() {
            return day;
        }

        public void setDay(int day) {
            this.day = day;
        }

        public int getMinute_offset() {
            return minute_offset;
        }

        public void setMinute_offset(int minute_offset) {
            this.minute_offset = minute_offset;
        }

        public int getSilent_heart_rate() {
            return silent_heart_rate;
        }

        public void setSilent_heart_rate(int silent_heart_rate) {
            this.silent_heart_rate = silent_heart_rate;
        }

        public int getLimit_minutes() {
            return limit_minutes;
        }

        public void setLimit_minutes(int limit_minutes) {
            this.limit_minutes = limit_minutes;
        }

        public int getAnaerobic_minutes() {
            return anaerobic_minutes;
        }

        public void setAnaerobic_minutes(int anaerobic_minutes) {
            this.anaerobic_minutes = anaerobic_minutes;
        }

        public int getAerobic_minutes() {
            return aerobic_minutes;
        }

        public void setAerobic_minutes(int aerobic_minutes) {
            this.aerobic_minutes = aerobic_minutes;
        }

        public int getBurn_fat_minutes() {
            return burn_fat_minutes;
        }

        public void setBurn_fat_minutes(int burn_fat_minutes) {
            this.burn_fat_minutes = burn_fat_minutes;
        }

        public int getWarm_up_minutes() {
            return warm_up_minutes;
        }

        public void setWarm_up_minutes(int warm_up_minutes) {
            this.warm_up_minutes = warm_up_minutes;
        }

        public int getLimit_threshold() {
            return limit_threshold;
        }

        public void setLimit_threshold(int limit_threshold) {
            this.limit_threshold = limit_threshold;
        }

        public int getAnaerobic_threshold() {
            return anaerobic_threshold;
        }

        public void setAnaerobic_threshold(int anaerobic_threshold) {
            this.anaerobic_threshold = anaerobic_threshold;
        }

        public int getAerobic_threshold() {
            return aerobic_threshold;
        }

        public void setAerobic_threshold(int aerobic_threshold) {
            this.aerobic_threshold = aerobic_threshold;
        }

        public int getBurn_fat_threshold() {
            return burn_fat_threshold;
        }

        public void setBurn_fat_threshold(int burn_fat_threshold) {
            this.burn_fat_threshold = burn_fat_threshold;
        }

        public int getWarm_up_threshold() {
            return warm_up_threshold;
        }

        /**
         * The setters store values without range or order checks, so thresholds are sent exactly
         * as they were set.
         */
        public void setWarm_up_threshold(int warm_up_threshold) {
            this.warm_up_threshold = warm_up_threshold;
        }
    }
}
