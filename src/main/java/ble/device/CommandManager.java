/*
 * Holds one session's reply callbacks, each field empty until set. ProtocolHandler fetches the
 * matching one each time a packet arrives, so a callback set or replaced later takes effect from
 * the next reply. When a field is null, that packet goes on to deviceListener instead.
 */
package ble.device;

import callback.SleepListener;
import callback.StepsCategoryCallback;
import events.ConnectionStateListener;
import events.WatchFaceCommand;
import file.FileCallback;

/**
 * The callbacks of one session, filled by WatchCommander and read by ProtocolHandler when the
 * matching reply arrives.
 */
public class CommandManager {
    /**
     * Given the watch-face layout parsed from 0x39 replies.
     */
    private FileCallback fileCallback;
    /**
     * Given the count parsed from 0x26 replies.
     */
    private SleepCommandData sleepData;
    /**
     * Given the alarm list parsed from 0x21 replies.
     */
    private AlarmCallback alarmCallback;
    /**
     * Weather is checked first, so this is asked to sync on 0x84 only while weatherData is null.
     */
    private WatchFaceCommand watchFaceCommand;
    /**
     * Takes every 0x84 packet while set.
     */
    private WeatherCommandData weatherData;
    private ConnectionStateListener connectionStateListener;
    /**
     * Fallback for commands with no case in ProtocolHandler, and for commands whose own callback
     * is null.
     */
    private DeviceListener deviceListener;
    /**
     * Given the byte parsed from 0x66 replies.
     */
    private ResultListener resultListener;
    /**
     * Given the raw payload of 0x77 replies.
     */
    private RecordListener recordListener;
    /**
     * Shared by 0x32 and 0x37, so it is also passed the command to tell them apart.
     */
    private SettingsListener settingsListener;
    private SleepListener sleepListener;
    private StepsCategoryCallback stepsCategoryCallback;

    public FileCallback getFileCallback() {
        return fileCallback;
    }

    public void setFileCallback(FileCallback fileCallback) {
        this.fileCallback = fileCallback;
    }

    public SleepCommandData getSleepData() {
        return sleepData;
    }

    public void setSleepData(SleepCommandData sleepData) {
        this.sleepData = sleepData;
    }

    public AlarmCallback getAlarmCallback() {
        return alarmCallback;
    }

    public void setAlarmCallback(AlarmCallback alarmCallback) {
        this.alarmCallback = alarmCallback;
    }

    public WatchFaceCommand getWatchFaceCommand() {
        return watchFaceCommand;
    }

    public void setWatchFaceCommand(WatchFaceCommand watchFaceCommand) {
        this.watchFaceCommand = watchFaceCommand;
    }

    public WeatherCommandData getWeatherData() {
        return weatherData;
    }

    public void setWeatherData(WeatherCommandData weatherData) {
        this.weatherData = weatherData;
    }

    public ConnectionStateListener getConnectionStateListener() {
        return connectionStateListener;
    }

    public void setConnectionStateListener(ConnectionStateListener connectionStateListener) {
        this.connectionStateListener = connectionStateListener;
    }

    public DeviceListener getDeviceListener() {
        return deviceListener;
    }

    public void setDeviceListener(DeviceListener deviceListener) {
        this.deviceListener = deviceListener;
    }

    public ResultListener getResultListener() {
        return resultListener;
    }

    public void setResultListener(ResultListener resultListener) {
        this.resultListener = resultListener;
    }

    public RecordListener getRecordListener() {
        return recordListener;
    }

    public void setRecordListener(RecordListener recordListener) {
        this.recordListener = recordListener;
    }

    public SettingsListener getSettingsListener() {
        return settingsListener;
    }

    public void setSettingsListener(SettingsListener settingsListener) {
        this.settingsListener = settingsListener;
    }

    public SleepListener getSleepListener() {
        return sleepListener;
    }

    public void setSleepListener(SleepListener sleepListener) {
        this.sleepListener = sleepListener;
    }

    public StepsCategoryCallback getStepsCategoryCallback() {
        return stepsCategoryCallback;
    }

    public void setStepsCategoryCallback(StepsCategoryCallback stepsCategoryCallback) {
        this.stepsCategoryCallback = stepsCategoryCallback;
    }
}
