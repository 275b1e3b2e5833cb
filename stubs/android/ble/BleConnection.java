/* Stand-in for the vendor BLE SDK client API (CRP/Moyoung watches; no registry serves it): connects nothing, there is no device here. Only the members this app calls. */
package ble;

import com.crrepa.ble.conn.bean.CRPAlarmClockInfo;
import com.crrepa.ble.conn.bean.CRPCustomizeWatchFaceInfo;
import com.crrepa.ble.conn.bean.CRPDrinkWaterPeriodInfo;
import com.crrepa.ble.conn.bean.CRPFutureWeatherInfo;
import com.crrepa.ble.conn.bean.CRPMessageInfo;
import com.crrepa.ble.conn.bean.CRPPeriodTimeInfo;
import com.crrepa.ble.conn.bean.CRPPhysiologcalPeriodInfo;
import com.crrepa.ble.conn.bean.CRPSedentaryReminderPeriodInfo;
import com.crrepa.ble.conn.bean.CRPSupportWatchFaceInfo;
import com.crrepa.ble.conn.bean.CRPTodayWeatherInfo;
import com.crrepa.ble.conn.bean.CRPUserInfo;
import com.crrepa.ble.conn.bean.CRPWatchFaceBackgroundInfo;
import com.crrepa.ble.conn.bean.CRPWatchFaceLayoutInfo;
import com.crrepa.ble.conn.type.CRPHistoryDynamicRateType;

import java.util.List;

import callback.SleepListener;
import callback.StepsCategoryCallback;
import events.BloodOxygenListener;
import events.ConnectionStateListener;
import events.DialTransferListener;
import events.HeartRateMeasureListener;
import events.ProgressCallback;
import events.RemoteControlListener;
import events.StepListener;
import events.TemperatureUnitListener;
import events.WatchFaceCommand;
import file.FileCallback;

/**
 * Commands and listeners of a watch connection. With no watch here the connection is never up:
 * a state listener is told "disconnected" (0) when it is set, commands go nowhere, and queries
 * get no answer. Transfers report an error.
 */
public class BleConnection {
    public static final int STATE_DISCONNECTED = 0;

    /** Value callback of the queries. */
    public interface ValueCallback<T> {
        void onValue(T value);
    }

    public void setConnectionStateListener(ConnectionStateListener listener) {
        if (listener != null) {
            listener.onConnectionStateChange(STATE_DISCONNECTED);
        }
    }

    public void setBleDeviceListener(RemoteControlListener listener) {
    }

    public void setTemperatureUnitListener(TemperatureUnitListener listener) {
    }

    public void setBloodOxygenListener(BloodOxygenListener listener) {
    }

    public void setStepListener(StepListener listener) {
    }

    public void setSyncDataListener(WatchFaceCommand listener) {
    }

    public void setHeartRateListener(HeartRateMeasureListener listener) {
    }

    public void setStepsCategoryCallback(StepsCategoryCallback callback) {
    }

    public void setSleepListener(SleepListener listener) {
    }

    public void setRefreshCallback(ProgressCallback callback) {
    }

    public void setGoalStepCallback(ValueCallback<Integer> callback) {
    }

    public void registerSupportWatchFaceCallback(ValueCallback<CRPSupportWatchFaceInfo> callback) {
    }

    public void queryVersion(ValueCallback<String> callback) {
    }

    public void queryAlarmList(ValueCallback<List<CRPAlarmClockInfo>> callback) {
    }

    public void startRefresh() {
    }

    public void syncTime() {
    }

    public void setTimeFormat(byte format) {
    }

    public void setLanguage(int language) {
    }

    public void setMaxHeartRate(byte maxHeartRate, boolean enable) {
    }

    public void sendSetting(int value) {
    }

    public void measureHeartRate(CRPHistoryDynamicRateType type) {
    }

    public void nextMeasure() {
    }

    public void setHeartRateInterval(int interval) {
    }

    public void stopHeartRateMonitor() {
    }

    public void setDoNotDisturb(CRPPeriodTimeInfo info) {
    }

    public void setPhysiologicalPeriod(CRPPhysiologcalPeriodInfo info) {
    }

    public void findDevice() {
    }

    public void setUserInfo(CRPUserInfo info) {
    }

    public void setRaiseWristEnabled(boolean enable) {
    }

    public void setRaiseWristPeriod(CRPPeriodTimeInfo info) {
    }

    public void setStepGoal(int steps) {
    }

    public void setMusicState(byte state) {
    }

    public void setMusicName(String name) {
    }

    public void sendFile(FileCallback callback) {
    }

    public void setWatchFaceLayout(CRPWatchFaceLayoutInfo info) {
    }

    public void setBackgroundWatchFace(CRPWatchFaceBackgroundInfo info, DialTransferListener listener) {
        if (listener != null) {
            listener.onError(-1);
        }
    }

    public void sendDial(CRPCustomizeWatchFaceInfo info, DialTransferListener listener, int timeoutSeconds) {
        if (listener != null) {
            listener.onError(-1);
        }
    }

    public void queryState() {
    }

    public void queryData() {
    }

    public void queryCallStatus() {
    }

    public void setDrinkWater(CRPDrinkWaterPeriodInfo info) {
    }

    public void stopDrinkWater() {
    }

    public void setSedentaryEnabled(boolean enable) {
    }

    public void setSedentaryInfo(CRPSedentaryReminderPeriodInfo info) {
    }

    public void sendMessage(CRPMessageInfo info) {
    }

    public void setUnit(byte unit) {
    }

    public void setWeatherUnit(byte unit) {
    }

    public void setCityName(String city) {
    }

    public void setTodayWeather(CRPTodayWeatherInfo info) {
    }

    public void setFutureWeather(CRPFutureWeatherInfo info) {
    }

    public void addAlarm(CRPAlarmClockInfo info) {
    }

    public void reset() {
    }

    public void requestSync(byte type) {
    }

    public void syncHeartRate(int type) {
    }

    public void syncSleep() {
    }

    public void queryDeviceInfo() {
    }

    public void queryHeartRate(int type) {
    }

    public void queryBatteryInfo() {
    }

    /** Releases the connection; nothing is open here. */
    public void close() {
    }
}
