package ble.device;

/**
 * Settings and mode the watch reports (replies to the setting and mode queries).
 */
public interface SettingsListener {
    void onSetting(int command, int value);
}
