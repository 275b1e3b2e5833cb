package ble.device;

/**
 * Number of sleep records the watch holds (reply to the count query).
 */
public interface SleepCommandData {
    void onCount(int count);
}
