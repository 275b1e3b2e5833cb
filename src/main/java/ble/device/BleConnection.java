/*
 * Declares what one watch connection can do: queue requests for the watch, and take the callbacks
 * that answer them. The callback types taken here are the ones ProtocolHandler calls when a reply
 * with their command arrives. Any reply that no callback takes goes to a DeviceListener.
 * TaskCallback is the one CommandBuffer tells when its queue has gone empty.
 */
package ble.device;

import com.crrepa.ble.conn.bean.CRPAlarmClockInfo;
import com.crrepa.ble.conn.bean.CRPCustomizeWatchFaceInfo;
import com.crrepa.ble.conn.bean.CRPDrinkWaterPeriodInfo;
import com.crrepa.ble.conn.bean.CRPFutureWeatherInfo;
import com.crrepa.ble.conn.bean.CRPMessageInfo;
import com.crrepa.ble.conn.bean.CRPPeriodTimeInfo;
import com.crrepa.ble.conn.bean.CRPPhysiologcalPeriodInfo;
import com.crrepa.ble.conn.bean.CRPSedentaryReminderPeriodInfo;
import com.crrepa.ble.conn.bean.CRPTodayWeatherInfo;
import com.crrepa.ble.conn.bean.CRPUserInfo;
import com.crrepa.ble.conn.bean.CRPWatchFaceBackgroundInfo;
import com.crrepa.ble.conn.type.CRPHistoryDynamicRateType;

import callback.SleepListener;
import callback.StepsCategoryCallback;
import events.ConnectionStateListener;
import events.DialTransferListener;
import events.WatchFaceCommand;
import file.FileCallback;

/**
 * The commands of one watch connection of this command layer (implemented by WatchCommander).
 */
public interface BleConnection {
    void sendTodayWeather(CRPTodayWeatherInfo info);
    void sendFutureWeather(CRPFutureWeatherInfo info);
    void sendWatchFace(com.crrepa.ble.conn.bean.CRPWatchFaceLayoutInfo info);
    /**
     * FileCallback.onWatchFaceLayout is what ProtocolHandler calls with the layout parsed from a
     * 0x39 reply.
     */
    void queryWatchFace(FileCallback callback);
    /**
     * SleepCommandData receives the count parsed from a 0x26 reply.
     */
    void registerSleepData(SleepCommandData data);
    void sendMessage(CRPMessageInfo info);
    void sendUserInfo(CRPUserInfo info);
    void sendPhysiologicalPeriod(CRPPhysiologcalPeriodInfo info);
    void sendAlarm(CRPAlarmClockInfo info);
    /**
     * AlarmCallback receives the alarm list parsed from a 0x21 reply.
     */
    void registerAlarmListener(AlarmCallback callback);
    void sendSedentary(CRPSedentaryReminderPeriodInfo info);
    void sendCount(int information);
    void sendIndex(int information);
    void sendString(String information);
    void sendText(String information);
    void sendByteParam(byte information);
    void sendByteValue(byte information);
    void sendMode(int information);
    void enableMode();
    void queryMode();
    void sendModeFour();
    void sendLevel(int information);
    void sendLevelReset();
    void sendTimeValue(byte information);
    void syncTime();
    void sendReset();
    void reset();
    void sendFlagByte(byte information);
    void sendReminderByte(int value);
    void sendPeriodTime(CRPPeriodTimeInfo info);
    void sendPeriodTimeSetting(CRPPeriodTimeInfo info);
    void sendDrinkWater(CRPDrinkWaterPeriodInfo info);
    void queryDrinkWater();
    void sendDynamicRate(CRPHistoryDynamicRateType type);
    void sendOptionByte(byte value);
    void sendToggleStatus(boolean enabled);
    void sendToggle(boolean enabled);
    /**
     * ProtocolHandler takes HeartRateCommandData from HeartRateHolder, and passes it a 0x6D
     * reading only after prepareHeartRate, once per call.
     */
    void registerHeartRate(HeartRateCommandData data);
    void sendSetting(byte value);
    void sendEmptyPayload();
    void querySetting();
    void queryStatus();
    void sendSwitch(byte type, boolean enable);
    void sendCustomWatchFace(CRPCustomizeWatchFaceInfo info, DialTransferListener callback, int watchFaceId);
    void sendWatchFaceBackground(CRPWatchFaceBackgroundInfo info, DialTransferListener callback);
    void sendWatchFaceCommand(WatchFaceCommand command);
    /**
     * When the watch sends 0x84, a WeatherCommandData is asked first; a WatchFaceCommand gets
     * onSyncRequested for 0x84 only when no weather data is set.
     */
    void sendWeatherData(WeatherCommandData data);
    void registerConnectionCallback(ConnectionStateListener callback);
    void registerListener(DeviceListener listener);
    /**
     * ResultListener gets the byte parsed from a 0x66 reply, RecordListener gets the raw 0x77
     * payload, and SettingsListener gets 0x32 and 0x37 replies together with their command.
     */
    void registerResultListener(ResultListener listener);
    void registerRecordListener(RecordListener listener);
    void registerSettingsListener(SettingsListener listener);
    void registerSleepListener(SleepListener listener);
    void registerStepsCallback(StepsCategoryCallback callback);
    void registerTaskCallback(TaskCallback callback);
    void attachSessionListener(SessionListener listener);
    void flushProtocol();
    void close();
}
