package ble.device;

/**
 * Alarms read from the watch.
 */
public interface AlarmCallback {
    void onAlarms(java.util.List<com.crrepa.ble.conn.bean.CRPAlarmClockInfo> alarms);
}
