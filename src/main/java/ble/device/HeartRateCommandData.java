package ble.device;

/**
 * Heart rate measured on request.
 */
public interface HeartRateCommandData {
    void onHeartRate(int heartRate);
}
