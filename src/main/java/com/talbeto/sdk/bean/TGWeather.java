/*
 * Plain mutable holder with no checks: each setter stores its value as given and each getter
 * returns it. A new instance reads 0 for every number and null for the three forecast days until
 * they are set. Nothing here keeps minTemp at or below maxTemp or humidity within 0 to 100, so
 * callers must fill in consistent values.
 */
package com.talbeto.sdk.bean;

/**
 * Weather pushed to the watch: today's values (temperatures in degrees, humidity in percent, UV
 * index, PM2.5) and a forecast for the next three days.
 */
public class TGWeather {
    /**
     * An integer weather code that is only stored; no mapping to conditions is defined here.
     */
    private int type;
    private int currentTemp;
    private int maxTemp;
    private int minTemp;
    private int humidity;
    private int uv;
    private int pm;
    /**
     * future1, future2 and future3 are the following days in order. The setters keep the reference
     * they are given, so changing a FutureWeather after setting it changes what this holder
     * returns.
     */
    private FutureWeather future1;
    private FutureWeather future2;
    private FutureWeather future3;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getCurrentTemp() {
        return currentTemp;
    }

    public void setCurrentTemp(int currentTemp) {
        this.currentTemp = currentTemp;
    }

    public int getMaxTemp() {
        return maxTemp;
    }

    public void setMaxTemp(int maxTemp) {
        this.maxTemp = maxTemp;
    }

    public int getMinTemp() {
        return minTemp;
    }

    public void setMinTemp(int minTemp) {
        this.minTemp = minTemp;
    }

    public int getHumidity() {
        return humidity;
    }

    public void setHumidity(int humidity) {
        this.humidity = humidity;
    }

    public int getUv() {
        return uv;
    }

    public void setUv(int uv) {
        this.uv = uv;
    }

    public int getPm() {
        return pm;
    }

    public void setPm(int pm) {
        this.pm = pm;
    }

    public FutureWeather getFuture1() {
        return future1;
    }

    public void setFuture1(FutureWeather future1) {
        this.future1 = future1;
    }

    public FutureWeather getFuture2() {
        return future2;
    }

    public void setFuture2(FutureWeather future2) {
        this.future2 = future2;
    }

    public FutureWeather getFuture3() {
        return future3;
    }

    public void setFuture3(FutureWeather future3) {
        this.future3 = future3;
    }

    /** One forecast day: weather type and the day's high and low. */
    public static class FutureWeather {
        /**
         * These are held independently of the outer day's fields, and nothing checks minTemp
         * against maxTemp.
         */
        private int type;
        private int maxTemp;
        private int minTemp;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getMaxTemp() {
            return maxTemp;
        }

        public void setMaxTemp(int maxTemp) {
            this.maxTemp = maxTemp;
        }

        public int getMinTemp() {
            return minTemp;
        }

        public void setMinTemp(int minTemp) {
            this.minTemp = minTemp;
        }
    }
}
