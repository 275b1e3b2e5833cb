/*
 * Holds one swimming workout: a paging offset and more-data flag, a date, summary values and a
 * list of per-lap items. The summary covers calories, distance, trips, duration, average swolf,
 * strokes, posture and pool distance. Summary values are stored independently of the laps, so
 * distance and totalStrokes are not recomputed from the items. Every number field is int and
 * starts at 0, while date and items start null.
 */
package com.talbeto.sdk.bean;

import java.util.Date;
import java.util.List;

/**
 * One swimming workout.
 */
public class TGSyncSwim {
    private int offset;
    private boolean haveMoreData;
    private Date date;
    private int type;
    private int calories;
    /**
     * distance and confirmDistance are two separate fields; neither is copied to or checked
     * against the other.
     */
    private int distance;
    private int confirmDistance;
    /**
     * trips is kept apart from items.size() and from distance / poolDistance; for example, a
     * poolDistance of 25 and a distance of 100 do not set trips to 4.
     */
    private int trips;
    /**
     * An int here, while TGSportRecord uses long for its duration, so moving a value from there to
     * here needs a cast.
     */
    private int duration;
    private int avgSwolf;
    private int totalStrokes;
    /**
     * This posture is one int for the whole swim, alongside a posture on each lap, and the two are
     * not linked.
     */
    private int posture;
    private int poolDistance;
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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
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

    public int getConfirmDistance() {
        return confirmDistance;
    }

    public void setConfirmDistance(int confirmDistance) {
        this.confirmDistance = confirmDistance;
    }

    public int getTrips() {
        return trips;
    }

    public void setTrips(int trips) {
        this.trips = trips;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getAvgSwolf() {
        return avgSwolf;
    }

    public void setAvgSwolf(int avgSwolf) {
        this.avgSwolf = avgSwolf;
    }

    public int getTotalStrokes() {
        return totalStrokes;
    }

    public void setTotalStrokes(int totalStrokes) {
        this.totalStrokes = totalStrokes;
    }

    public int getPosture() {
        return posture;
    }

    public void setPosture(int posture) {
        this.posture = posture;
    }

    public int getPoolDistance() {
        return poolDistance;
    }

    public void setPoolDistance(int poolDistance) {
        this.poolDistance = poolDistance;
    }

    public List<ItemBean> getItems() {
        return items;
    }

    public void setItems(List<ItemBean> items) {
        this.items = items;
    }

    /**
     * One lap of the swim.
     */
    public static class ItemBean {
        /**
         * Each lap's five ints are stored as given, and a lap's swolf is not computed from its
         * strokesNum and duration here.
         */
        private int swolf;
        private int posture;
        private int strokesNum;
        private int duration;
        private int distance;

        public int getSwolf() {
            return swolf;
        }

        public void setSwolf(int swolf) {
            this.swolf = swolf;
        }

        public int getPosture() {
            return posture;
        }

        public void setPosture(int posture) {
            this.posture = posture;
        }

        public int getStrokesNum() {
            return strokesNum;
        }

        public void setStrokesNum(int strokesNum) {
            this.strokesNum = strokesNum;
        }

        public int getDuration() {
            return duration;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public int getDistance() {
            return distance;
        }

        public void setDistance(int distance) {
            this.distance = distance;
        }
    }
}
