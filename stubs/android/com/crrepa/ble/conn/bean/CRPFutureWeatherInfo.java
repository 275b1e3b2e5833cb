/* Stand-in for the CRP BLE SDK data beans (not served by any registry): only the members this app calls. */
package com.crrepa.ble.conn.bean;

/** Weather forecast, one entry per coming day. */
public class CRPFutureWeatherInfo {
    private java.util.List<FutureBean> future;

    public CRPFutureWeatherInfo() {
    }

    public java.util.List<FutureBean> getFuture() {
        return future;
    }

    public void setFuture(java.util.List<FutureBean> future) {
        this.future = future;
    }

    /** One forecast day. */
    public static class FutureBean {
        private int weatherId;
        private int lowTemperature;
        private int highTemperature;

        public int getWeatherId() {
            return weatherId;
        }

        public void setWeatherId(int weatherId) {
            this.weatherId = weatherId;
        }

        public int getLowTemperature() {
            return lowTemperature;
        }

        public void setLowTemperature(int lowTemperature) {
            this.lowTemperature = lowTemperature;
        }

        public int getHighTemperature() {
            return highTemperature;
        }

        public void setHighTemperature(int highTemperature) {
            this.highTemperature = highTemperature;
        }
    }
}
