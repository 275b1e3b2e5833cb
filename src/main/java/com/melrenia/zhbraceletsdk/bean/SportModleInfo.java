/*
 * Mutable holder for one workout. It combines report totals, a list of RecordPoint entries and two
 * string fields for the track. Every field is set independently, and nothing derives the totals
 * from the points. toString prints all sixteen fields.
 */
package com.melrenia.zhbraceletsdk.bean;

import java.util.List;

/**
 * One workout of the bracelet: report totals, per-point data and the GPS track.
 */
public class SportModleInfo {
    /**
     * A long whose unit this class does not fix.
     */
    private long reportSportStartTime;
    /**
     * Despite its prefix, it belongs to the whole workout, not to RecordPoint.
     */
    private int recordPointSportType;
    private int reportTotalStep;
    /**
     * Duration and distance are long, while RecordPoint.distance is int.
     */
    private long reportDuration;
    private long reportDistance;
    /**
     * The only float among the totals.
     */
    private float reportCal;
    private int reportAvgHeart;
    private int reportMaxHeart;
    /**
     * The five heart-zone values are separate ints; nothing checks that they add up to
     * reportDuration.
     */
    private int reportHeartWarmUp;
    private int reportHeartFatBurning;
    private int reportHeartAerobic;
    private int reportHeartAnaerobic;
    private int reportHeartLimitTime;
    /**
     * Stored and returned by reference; null until set.
     */
    private List<RecordPoint> recordPointSportData;
    /**
     * Held as one string and never parsed here.
     */
    private String map_data;
    /**
     * A string kept apart from the long reportSportStartTime.
     */
    private String recordGpsTime;

    public long getReportSportStartTime() {
        return reportSportStartTime;
    }

    public void setReportSportStartTime(long reportSportStartTime) {
        this.reportSportStartTime = reportSportStartTime;
    }

    public int getRecordPointSportType() {
        return recordPointSportType;
    }

    public void setRecordPointSportType(int recordPointSportType) {
        this.recordPointSportType = recordPointSportType;
    }

    public int getReportTotalStep() {
        return reportTotalStep;
    }

    public void setReportTotalStep(int reportTotalStep) {
        this.reportTotalStep = reportTotalStep;
    }

    public long getReportDuration() {
        return reportDuration;
    }

    public void setReportDuration(long reportDuration) {
        this.reportDuration = reportDuration;
    }

    public long getReportDistance() {
        return reportDistance;
    }

    public void setReportDistance(long reportDistance) {
        this.reportDistance = reportDistance;
    }

    public float getReportCal() {
        return reportCal;
    }

    public void setReportCal(float reportCal) {
        this.reportCal = reportCal;
    }

    public int getReportAvgHeart() {
        return reportAvgHeart;
    }

    public void setReportAvgHeart(int reportAvgHeart) {
        this.reportAvgHeart = reportAvgHeart;
    }

    public int getReportMaxHeart() {
        return reportMaxHeart;
    }

    public void setReportMaxHeart(int reportMaxHeart) {
        this.reportMaxHeart = reportMaxHeart;
    }

    public int getReportHeartWarmUp() {
        return reportHeartWarmUp;
    }

    public void setReportHeartWarmUp(int reportHeartWarmUp) {
        this.reportHeartWarmUp = reportHeartWarmUp;
    }

    public int getReportHeartFatBurning() {
        return reportHeartFatBurning;
    }

    public void setReportHeartFatBurning(int reportHeartFatBurning) {
        this.reportHeartFatBurning = reportHeartFatBurning;
    }

    public int getReportHeartAerobic() {
        return reportHeartAerobic;
    }

    public void setReportHeartAerobic(int reportHeartAerobic) {
        this.reportHeartAerobic = reportHeartAerobic;
    }

    public int getReportHeartAnaerobic() {
        return reportHeartAnaerobic;
    }

    public void setReportHeartAnaerobic(int reportHeartAnaerobic) {
        this.reportHeartAnaerobic = reportHeartAnaerobic;
    }

    public int getReportHeartLimitTime() {
        return reportHeartLimitTime;
    }

    public void setReportHeartLimitTime(int reportHeartLimitTime) {
        this.reportHeartLimitTime = reportHeartLimitTime;
    }

    public List<RecordPoint> getRecordPointSportData() {
        return recordPointSportData;
    }

    public void setRecordPointSportData(List<RecordPoint> recordPointSportData) {
        this.recordPointSportData = recordPointSportData;
    }

    public String getMap_data() {
        return map_data;
    }

    public void setMap_data(String map_data) {
        this.map_data = map_data;
    }

    public String getRecordGpsTime() {
        return recordGpsTime;
    }

    public void setRecordGpsTime(String recordGpsTime) {
        this.recordGpsTime = recordGpsTime;
    }

    @Override
    public String toString() {
        // RecordPoint does not override toString, so each point in the list prints as Object's
        // class-name-and-hash form.
        return "SportModleInfo{reportSportStartTime=" + reportSportStartTime + ", recordPointSportType=" + recordPointSportType + ", reportTotalStep=" + reportTotalStep + ", reportDuration=" + reportDuration + ", reportDistance=" + reportDistance + ", reportCal=" + reportCal + ", reportAvgHeart=" + reportAvgHeart + ", reportMaxHeart=" + reportMaxHeart + ", reportHeartWarmUp=" + reportHeartWarmUp + ", reportHeartFatBurning=" + reportHeartFatBurning + ", reportHeartAerobic=" + reportHeartAerobic + ", reportHeartAnaerobic=" + reportHeartAnaerobic + ", reportHeartLimitTime=" + reportHeartLimitTime + ", recordPointSportData=" + recordPointSportData + ", map_data=" + map_data + ", recordGpsTime=" + recordGpsTime + "}";
    }

    /**
     * One recorded point of the workout.
     */
    public static class RecordPoint {
        private int heart;
        private int step;
        /**
         * An int, unlike the long reportDistance of the enclosing workout.
         */
        private int distance;

        public int getHeart() {
            return heart;
        }

        public void setHeart(int heart) {
            this.heart = heart;
        }

        public int getStep() {
            return step;
        }

        public void setStep(int step) {
            this.step = step;
        }

        public int getDistance() {
            return distance;
        }

        public void setDistance(int distance) {
            this.distance = distance;
        }
    }
}
