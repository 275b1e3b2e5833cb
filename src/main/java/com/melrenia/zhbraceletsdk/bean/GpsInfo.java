/*
 * Mutable holder for one location fix, set field by field and printed by toString. Nothing is
 * range-checked, so a latitude beyond ±90 is kept as is.
 */
package com.melrenia.zhbraceletsdk.bean;

/**
 * A phone location sent to the bracelet during a workout.
 */
public class GpsInfo {
    /**
     * Stored as a long; this class does not fix its unit.
     */
    private long timestamp;
    private double latitude;
    private double longitude;
    /**
     * Speed and bearing are float, while latitude, longitude and altitude are double.
     */
    private float speed;
    private double altitude;
    private float bearing;
    /**
     * An int kept apart from the two float accuracies below; setting one does not change the
     * others.
     */
    private int gpsAccuracy;
    /**
     * The underscore is part of the accessor names too, so callers use getHorizontal_accuracy and
     * setHorizontal_accuracy.
     */
    private float horizontal_accuracy;
    private float vertical_accuracy;

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public double getAltitude() {
        return altitude;
    }

    public void setAltitude(double altitude) {
        this.altitude = altitude;
    }

    public float getBearing() {
        return bearing;
    }

    public void setBearing(float bearing) {
        this.bearing = bearing;
    }

    public int getGpsAccuracy() {
        return gpsAccuracy;
    }

    public void setGpsAccuracy(int gpsAccuracy) {
        this.gpsAccuracy = gpsAccuracy;
    }

    public float getHorizontal_accuracy() {
        return horizontal_accuracy;
    }

    public void setHorizontal_accuracy(float horizontal_accuracy) {
        this.horizontal_accuracy = horizontal_accuracy;
    }

    public float getVertical_accuracy() {
        return vertical_accuracy;
    }

    public void setVertical_accuracy(float vertical_accuracy) {
        this.vertical_accuracy = vertical_accuracy;
    }

    @Override
    public String toString() {
        return "GpsInfo{timestamp=" + timestamp + ", latitude=" + latitude + ", longitude=" + longitude + ", speed=" + speed + ", altitude=" + altitude + ", bearing=" + bearing + ", gpsAccuracy=" + gpsAccuracy + ", horizontal_accuracy=" + horizontal_accuracy + ", vertical_accuracy=" + vertical_accuracy + "}";
    }
}
