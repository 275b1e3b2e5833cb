package ble.device;

/**
 * Status the watch reports (reply to the status query).
 */
public interface ResultListener {
    void onResult(int status);
}
