package ble.device;

/**
 * Drink-water records the watch reports (reply to the drink-water query).
 */
public interface RecordListener {
    void onRecord(byte[] payload);
}
