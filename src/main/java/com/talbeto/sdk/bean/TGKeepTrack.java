/*
 * Mutable holder for one page of workout track points: an offset, a more-data flag, a date and a
 * list of ItemBean points. Each point carries a position as two doubles plus integer heart rate,
 * speed, distance and steps, none checked or converted here. The date and the list are held by
 * reference, so later changes the caller makes show through the getters.
 */
package com.talbeto.sdk.bean;

import java.util.Date;
import java.util.List;

/**
 * Track of a workout with heart rate, speed, distance and steps per point.
 */
public class TGKeepTrack {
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
     * One track point.
     */
    public static class ItemBean {
        /**
         * This per-point offset is separate from the page offset above; both are plain ints with
         * no unit given in this class.
         */
        private int offset;
        /**
         * Longitude comes before latitude in field order, the reverse of the usual latitude,
         * longitude pairing, so take care when filling points.
         */
        private double longitude;
        private double latitude;
        private int heartRate;
        /**
         * Speed, distance and steps are ints, so fractional values must be scaled or rounded
         * before they are set.
         */
        private int speed;
        private int distance;
        private int steps;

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

        public int getHeartRate() {
            return heartRate;
        }

        public void setHeartRate(int heartRate) {
            this.heartRate = heartRate;
        }

        public int getSpeed() {
            return speed;
        }

        public void setSpeed(int speed) {
            this.speed = speed;
        }

        public int getDistance() {
            return distance;
        }

        public void setDistance(int distance) {
            this.distance = distance;
        }

        public int getSteps() {
            return steps;
        }

        public void setSteps(int steps) {
            this.steps = steps;
        }
    }
}
