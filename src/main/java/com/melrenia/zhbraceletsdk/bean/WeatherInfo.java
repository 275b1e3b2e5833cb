/*
 * Holds one day of weather as strings, which BleProtocol.buildWeatherCmd turns into seven bytes:
 * three for the date, then the type, current, low and high temperature. Each number string is
 * trimmed and parsed as an int; null or non-integer text such as "21.5" is sent as 0.
 */
package com.melrenia.zhbraceletsdk.bean;

/**
 * Weather of one day; temperatures as text.
 */
public class WeatherInfo {
    /**
     * Split on '-' into year, month and day, and sent as year minus 2000, month and day; any other
     * shape gives three zero bytes.
     */
    private String weatherDate;
    private String weatherType;
    /**
     * Temperatures become signed bytes, so "-5" goes out as 0xFB, and values outside -128..127
     * wrap around.
     */
    private String weatherNowTemp;
    private String weatherLowTemp;
    private String weatherHeightTemp;

    public String getWeatherDate() {
        return weatherDate;
    }

    public void setWeatherDate(String weatherDate) {
        this.weatherDate = weatherDate;
    }

    public String getWeatherType() {
        return weatherType;
    }

    public void setWeatherType(String weatherType) {
        this.weatherType = weatherType;
    }

    public String getWeatherNowTemp() {
        return weatherNowTemp;
    }

    public void setWeatherNowTemp(String weatherNowTemp) {
        this.weatherNowTemp = weatherNowTemp;
    }

    public String getWeatherLowTemp() {
        return weatherLowTemp;
    }

    public void setWeatherLowTemp(String weatherLowTemp) {
        this.weatherLowTemp = weatherLowTemp;
    }

    public String getWeatherHeightTemp() {
        return weatherHeightTemp;
    }

    public void setWeatherHeightTemp(String weatherHeightTemp) {
        this.weatherHeightTemp = weatherHeightTemp;
    }

    @Override
    public String toString() {
        return "WeatherInfo{weatherDate=" + weatherDate + ", weatherType=" + weatherType + ", weatherNowTemp=" + weatherNowTemp + ", weatherLowTemp=" + weatherLowTemp + ", weatherHeightTemp=" + weatherHeightTemp + "}";
    }
}
