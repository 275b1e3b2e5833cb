package ble.device;

/**
 * The watch asks for the weather.
 */
public interface WeatherCommandData {
    void onWeatherRequested();
}
