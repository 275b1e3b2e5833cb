/*
 * Pairs a Meta, which adds year, month and day fields to BaseMeta, with the SpoHour readings of
 * the body; both are plain holders set and read through accessors.
 */
package com.valrevo.main.bean;

import com.valrevo.http.BaseMeta;
import com.valrevo.mvvm.base.bean.BaseBean;

import java.util.List;

/**
 * 血氧上传 body (api/bloodOxygen/saveBloodOxygen): one day of one device.
 */
public class SpoBody implements BaseBean {
    private Meta meta;
    /**
     * Stored and returned as passed, not copied, and may be null; nothing here checks that the
     * readings fall on the Meta day.
     */
    private List<SpoHour> records;

    public Meta getMeta() {
        return meta;
    }

    public void setMeta(Meta meta) {
        this.meta = meta;
    }

    public List<SpoHour> getRecords() {
        return records;
    }

    public void setRecords(List<SpoHour> records) {
        this.records = records;
    }

    public static class Meta extends BaseMeta {
        private int year;
        private int month;
        private int day;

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
    }
}
