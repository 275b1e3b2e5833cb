/* Stand-in for the vendor BLE SDK client API (CRP/Moyoung watches; no registry serves it): the commands and listeners of one watch connection, sent and read through the app's own GATT layer (ble.device: WatchSession, WatchCommander, CommandBuffer, ProtocolHandler). Only the members this app calls. */
package ble;

import com.crrepa.ble.conn.bean.CRPAlarmClockInfo;
import com.crrepa.ble.conn.bean.CRPCustomizeWatchFaceInfo;
import com.crrepa.ble.conn.bean.CRPDrinkWaterPeriodInfo;
import com.crrepa.ble.conn.bean.CRPFutureWeatherInfo;
import com.crrepa.ble.conn.bean.CRPHeartRateInfo;
import com.crrepa.ble.conn.bean.CRPMessageInfo;
import com.crrepa.ble.conn.bean.CRPMovementHeartRateInfo;
import com.crrepa.ble.conn.bean.CRPPeriodTimeInfo;
import com.crrepa.ble.conn.bean.CRPPhysiologcalPeriodInfo;
import com.crrepa.ble.conn.bean.CRPSedentaryReminderPeriodInfo;
import com.crrepa.ble.conn.bean.CRPSleepInfo;
import com.crrepa.ble.conn.bean.CRPStepInfo;
import com.crrepa.ble.conn.bean.CRPStepsCategoryInfo;
import com.crrepa.ble.conn.bean.CRPSupportWatchFaceInfo;
import com.crrepa.ble.conn.bean.CRPTodayWeatherInfo;
import com.crrepa.ble.conn.bean.CRPUserInfo;
import com.crrepa.ble.conn.bean.CRPWatchFaceBackgroundInfo;
import com.crrepa.ble.conn.bean.CRPWatchFaceLayoutInfo;
import com.crrepa.ble.conn.type.CRPHistoryDynamicRateType;

import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

import ble.command.PacketBuilder;
import ble.device.CommandBuffer;
import ble.device.WatchSession;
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
 * Commands and listeners of a watch connection. Settings the app's command layer has a packet for
 * go through it (WatchCommander); the rest are this SDK's own packets in the same frame
 * (PacketBuilder: 0xFE 0xEA, version, total length, command, payload). The watch answers a query
 * with a packet of the query's command; the answers are parsed here and handed to the listeners.
 * Numbers are big-endian; times are the watch's wall time as seconds in GMT+8 (the clock the app's
 * time packet sets), read back as the same wall time here.
 */
public class BleConnection {
    public static final int STATE_DISCONNECTED = 0;
    public static final int STATE_CONNECTED = 2;

    /** Queries: each is answered with a packet of the same command. */
    public static final int CMD_VERSION = 0x90;        // -> firmware version, ASCII
    public static final int CMD_BATTERY = 0x91;        // -> [percent]
    public static final int CMD_STEPS = 0x92;          // -> steps u32, distance m u32, calories u32
    public static final int CMD_SYNC = 0x93;           // [what]: 3 -> [3][3 yesterday][sleep]; 4 -> [4][dateType][interval][steps u16...]
    public static final int CMD_SLEEP = 0x96;          // -> [sleep] of the night ended today
    public static final int CMD_WORKOUTS = 0x97;       // [kind] -> [workout...]
    public static final int CMD_DAY_HEART_RATE = 0x98; // [0 today | 2 yesterday] -> [day][start u32][interval][bpm...]
    public static final int CMD_WORKOUT_OF_RECORD = 0x99; // [record] -> [workout...] of that heart-rate record
    /** The app's ModeCommands packet that asks for a workout heart-rate record: [record] -> [record][start u32][interval][bpm...], or [record] alone when there is none. */
    public static final int CMD_RECORD_HEART_RATE = 0x34;
    /** Settings: the watch keeps them and answers nothing (but the step goal: -> the goal u32 the watch now holds). */
    public static final int CMD_LANGUAGE = 0xA0;       // [language]
    public static final int CMD_MAX_HEART_RATE = 0xA1; // [bpm][alert 0/1]
    public static final int CMD_STEP_GOAL = 0xA2;      // [steps u32]
    public static final int CMD_UNIT = 0xA3;           // [0 metric, 1 imperial]
    public static final int CMD_WEATHER_UNIT = 0xA4;   // [0 Celsius, 1 Fahrenheit]
    public static final int CMD_HEART_RATE_INTERVAL = 0xA5; // [minutes, 0 off]
    public static final int CMD_RAISE_WRIST = 0xA6;    // [0/1]
    public static final int CMD_FIND = 0xA7;           // the watch vibrates
    public static final int CMD_MUSIC_STATE = 0xA8;    // [state]
    public static final int CMD_MUSIC_NAME = 0xA9;     // UTF-8
    public static final int CMD_CITY = 0xAA;           // UTF-8
    public static final int CMD_SEDENTARY = 0xAB;      // [0/1]
    public static final int CMD_DRINK_WATER_OFF = 0xAC;
    /** Sent by the watch on its own: a key pressed on it, [key]. */
    public static final int CMD_REMOTE_KEY = 0xB0;

    private ble.device.BleConnection commands;
    private volatile int state = STATE_DISCONNECTED;
    private ConnectionStateListener connectionStateListener;
    private RemoteControlListener remoteControlListener;
    private StepListener stepListener;
    private HeartRateMeasureListener heartRateListener;
    private StepsCategoryCallback stepsCategoryCallback;
    private SleepListener sleepListener;
    private ProgressCallback refreshCallback;
    private ValueCallback<Integer> goalStepCallback;
    private final ArrayDeque<ValueCallback<String>> versionCallbacks = new ArrayDeque<>();
    private final ArrayDeque<CRPHistoryDynamicRateType> measuring = new ArrayDeque<>();
    private CRPHistoryDynamicRateType lastMeasured;

    /** Value callback of the queries. */
    public interface ValueCallback<T> {
        void onValue(T value);
    }

    BleConnection(WatchSession session) {
        session.getProtocolHandler().setConnectionStateListener(this::onStateChange);
    }

    /** The app's command layer of the GATT connection just opened. */
    void attach(ble.device.BleConnection commands) {
        this.commands = commands;
        commands.registerListener(this::onPacket);
    }

    boolean isConnected() {
        return state == STATE_CONNECTED;
    }

    private void onStateChange(int newState) {
        state = newState;
        if (newState == STATE_DISCONNECTED) {
            versionCallbacks.clear();
            measuring.clear();
        }
        if (connectionStateListener != null) {
            connectionStateListener.onConnectionStateChange(newState);
        }
    }

    public void setConnectionStateListener(ConnectionStateListener listener) {
        connectionStateListener = listener;
        // A connection made before the listener came is told at once.
        if (listener != null && state == STATE_CONNECTED) {
            listener.onConnectionStateChange(state);
        }
    }

    public void setBleDeviceListener(RemoteControlListener listener) {
        remoteControlListener = listener;
    }

    /** This watch has no thermometer: its unit never changes. */
    public void setTemperatureUnitListener(TemperatureUnitListener listener) {
    }

    /** This watch has no SpO2 sensor. */
    public void setBloodOxygenListener(BloodOxygenListener listener) {
    }

    public void setStepListener(StepListener listener) {
        stepListener = listener;
    }

    /** The watch asks for a sync with command 0x84 (read by the app's ProtocolHandler). */
    public void setSyncDataListener(WatchFaceCommand listener) {
        commands.sendWatchFaceCommand(listener);
    }

    public void setHeartRateListener(HeartRateMeasureListener listener) {
        heartRateListener = listener;
    }

    public void setStepsCategoryCallback(StepsCategoryCallback callback) {
        stepsCategoryCallback = callback;
    }

    public void setSleepListener(SleepListener listener) {
        sleepListener = listener;
    }

    public void setRefreshCallback(ProgressCallback callback) {
        refreshCallback = callback;
    }

    public void setGoalStepCallback(ValueCallback<Integer> callback) {
        goalStepCallback = callback;
    }

    /** Custom watch faces are not offered by this watch; the callback is kept for none. */
    public void registerSupportWatchFaceCallback(ValueCallback<CRPSupportWatchFaceInfo> callback) {
    }

    public void queryVersion(ValueCallback<String> callback) {
        if (callback != null) {
            versionCallbacks.add(callback);
        }
        send(CMD_VERSION);
    }

    public void queryAlarmList(ValueCallback<List<CRPAlarmClockInfo>> callback) {
        commands.registerAlarmListener(alarms -> {
            if (callback != null) {
                callback.onValue(alarms != null ? alarms : new ArrayList<>());
            }
        });
    }

    /** Asks the watch for its state; the battery level it answers is the refresh's result. */
    public void startRefresh() {
        send(CMD_BATTERY);
    }

    public void syncTime() {
        commands.syncTime();
    }

    public void setTimeFormat(byte format) {
        commands.sendTimeValue(format);
    }

    public void setLanguage(int language) {
        send(CMD_LANGUAGE, (byte) language);
    }

    public void setMaxHeartRate(byte maxHeartRate, boolean enable) {
        send(CMD_MAX_HEART_RATE, maxHeartRate, (byte) (enable ? 1 : 0));
    }

    public void sendSetting(int value) {
        commands.sendSetting((byte) value);
    }

    public void measureHeartRate(CRPHistoryDynamicRateType type) {
        measuring.add(type);
        commands.sendDynamicRate(type);
    }

    /** Asks for the workouts of the heart-rate record measured last. */
    public void nextMeasure() {
        if (lastMeasured != null) {
            send(CMD_WORKOUT_OF_RECORD, (byte) lastMeasured.getValue());
        }
    }

    public void setHeartRateInterval(int interval) {
        send(CMD_HEART_RATE_INTERVAL, (byte) interval);
    }

    public void stopHeartRateMonitor() {
        send(CMD_HEART_RATE_INTERVAL, (byte) 0);
    }

    public void setDoNotDisturb(CRPPeriodTimeInfo info) {
        commands.sendPeriodTimeSetting(info);
    }

    public void setPhysiologicalPeriod(CRPPhysiologcalPeriodInfo info) {
        commands.sendPhysiologicalPeriod(info);
    }

    public void findDevice() {
        send(CMD_FIND);
    }

    public void setUserInfo(CRPUserInfo info) {
        commands.sendUserInfo(info);
    }

    public void setRaiseWristEnabled(boolean enable) {
        send(CMD_RAISE_WRIST, (byte) (enable ? 1 : 0));
    }

    public void setRaiseWristPeriod(CRPPeriodTimeInfo info) {
        commands.sendPeriodTime(info);
    }

    public void setStepGoal(int steps) {
        send(CMD_STEP_GOAL, int32(steps));
    }

    public void setMusicState(byte state) {
        send(CMD_MUSIC_STATE, state);
    }

    public void setMusicName(String name) {
        send(CMD_MUSIC_NAME, utf8(name));
    }

    /** The watch reports its watch-face layout to the callback. */
    public void sendFile(FileCallback callback) {
        commands.queryWatchFace(callback);
    }

    public void setWatchFaceLayout(CRPWatchFaceLayoutInfo info) {
        commands.sendWatchFace(info);
    }

    public void setBackgroundWatchFace(CRPWatchFaceBackgroundInfo info, DialTransferListener listener) {
        commands.sendWatchFaceBackground(info, listener);
    }

    public void sendDial(CRPCustomizeWatchFaceInfo info, DialTransferListener listener, int timeoutSeconds) {
        commands.sendCustomWatchFace(info, listener, info.getId());
    }

    public void queryState() {
        commands.queryStatus();
    }

    /** Today's steps so far, for the step listener. */
    public void queryData() {
        send(CMD_STEPS);
    }

    /** The watch keeps no call state: there is nothing to ask. */
    public void queryCallStatus() {
    }

    public void setDrinkWater(CRPDrinkWaterPeriodInfo info) {
        commands.sendDrinkWater(info);
    }

    public void stopDrinkWater() {
        send(CMD_DRINK_WATER_OFF);
    }

    public void setSedentaryEnabled(boolean enable) {
        send(CMD_SEDENTARY, (byte) (enable ? 1 : 0));
    }

    public void setSedentaryInfo(CRPSedentaryReminderPeriodInfo info) {
        commands.sendSedentary(info);
    }

    public void sendMessage(CRPMessageInfo info) {
        commands.sendMessage(info);
    }

    public void setUnit(byte unit) {
        send(CMD_UNIT, unit);
    }

    public void setWeatherUnit(byte unit) {
        send(CMD_WEATHER_UNIT, unit);
    }

    public void setCityName(String city) {
        send(CMD_CITY, utf8(city));
    }

    public void setTodayWeather(CRPTodayWeatherInfo info) {
        commands.sendTodayWeather(info);
    }

    public void setFutureWeather(CRPFutureWeatherInfo info) {
        commands.sendFutureWeather(info);
    }

    public void addAlarm(CRPAlarmClockInfo info) {
        commands.sendAlarm(info);
    }

    public void reset() {
        commands.reset();
    }

    /** 3: the sleep of the night before last night; 4: today's steps in slots. */
    public void requestSync(byte type) {
        send(CMD_SYNC, type);
    }

    /** The workouts stored on the watch, for the heart-rate listener's movement result. */
    public void syncHeartRate(int type) {
        send(CMD_WORKOUTS, (byte) type);
    }

    public void syncSleep() {
        send(CMD_SLEEP);
    }

    /** Today's steps, distance and calories, for the step listener. */
    public void queryDeviceInfo() {
        send(CMD_STEPS);
    }

    /** 0: today's heart rates, 2: yesterday's, for the listener's 24-hour result. */
    public void queryHeartRate(int type) {
        send(CMD_DAY_HEART_RATE, (byte) type);
    }

    /** The battery level, reported to the refresh callback. */
    public void queryBatteryInfo() {
        send(CMD_BATTERY);
    }

    /** Releases the connection. */
    public void close() {
        commands.close();
    }

    // ---------------------------------------------------------------- the watch's answers

    private void onPacket(int command, byte[] p) {
        switch (command) {
            case CMD_VERSION: {
                ValueCallback<String> callback = versionCallbacks.poll();
                if (callback != null) {
                    callback.onValue(new String(p, StandardCharsets.US_ASCII));
                }
                break;
            }
            case CMD_BATTERY:
                if (p.length == 1 && refreshCallback != null) {
                    refreshCallback.onResult(p[0] & 0xFF);
                    refreshCallback.onStateChanged(true);
                }
                break;
            case CMD_STEPS:
                if (p.length == 12 && stepListener != null) {
                    CRPStepInfo info = new CRPStepInfo();
                    info.setSteps(int32(p, 0));
                    info.setDistance(int32(p, 4));
                    info.setCalories(int32(p, 8));
                    stepListener.onStepChange(info);
                }
                break;
            case CMD_STEP_GOAL:
                if (p.length == 4 && goalStepCallback != null) {
                    goalStepCallback.onValue(int32(p, 0));
                }
                break;
            case CMD_SYNC:
                onSync(p);
                break;
            case CMD_SLEEP: {
                CRPSleepInfo sleep = parseSleep(p, 0);
                if (sleep != null && sleepListener != null) {
                    sleepListener.onSleep(sleep);
                }
                break;
            }
            case CMD_WORKOUTS:
            case CMD_WORKOUT_OF_RECORD: {
                List<CRPMovementHeartRateInfo> workouts = parseWorkouts(p);
                if (workouts != null && heartRateListener != null) {
                    heartRateListener.onMovementMeasureResult(workouts);
                }
                break;
            }
            case CMD_DAY_HEART_RATE: {
                CRPHeartRateInfo info = parseHeartRates(p);
                if (info != null && heartRateListener != null) {
                    info.setHeartRateType((p[0] & 0xFF) == 0
                            ? CRPHeartRateInfo.HeartRateType.TODAY_HEART_RATE
                            : CRPHeartRateInfo.HeartRateType.YESTERDAY_HEART_RATE);
                    heartRateListener.on24HourMeasureResult(info);
                }
                break;
            }
            case CMD_RECORD_HEART_RATE: {
                CRPHistoryDynamicRateType type = measuring.poll();
                if (type == null || p.length < 1 || (p[0] & 0xFF) != type.getValue()) {
                    break;
                }
                CRPHeartRateInfo info = p.length == 1 ? null : parseHeartRates(p);
                if (info != null) {
                    info.setHeartRateType(CRPHeartRateInfo.HeartRateType.MOVEMENT_HEART_RATE);
                }
                lastMeasured = type;
                if (heartRateListener != null) {
                    heartRateListener.onMeasureComplete(type, info);
                }
                break;
            }
            case CMD_REMOTE_KEY:
                if (p.length == 1 && remoteControlListener != null) {
                    remoteControlListener.onRemoteControl(p[0] & 0xFF);
                }
                break;
            default:
                break;
        }
    }

    private void onSync(byte[] p) {
        if (p.length < 2) {
            return;
        }
        if (p[0] == 3) {
            CRPSleepInfo sleep = parseSleep(p, 2);
            if (sleep != null && sleepListener != null) {
                sleepListener.onPastSleep(p[1] & 0xFF, sleep);
            }
        } else if (p[0] == 4 && p.length >= 3 && (p.length - 3) % 2 == 0 && p[2] != 0) {
            CRPStepsCategoryInfo info = new CRPStepsCategoryInfo();
            info.setDateType(p[1] & 0xFF);
            info.setTimeInterval(p[2] & 0xFF);
            List<Integer> steps = new ArrayList<>();
            for (int i = 3; i < p.length; i += 2) {
                steps.add(int16(p, i));
            }
            info.setStepsList(steps);
            if (stepsCategoryCallback != null) {
                stepsCategoryCallback.onStepsCategory(info);
            }
        }
    }

    /** Stages of 5 bytes from [from]: type (0 awake, 1 light, 2 deep), start and end minute of the day (u16). Null when malformed. */
    static CRPSleepInfo parseSleep(byte[] p, int from) {
        if (p.length < from || (p.length - from) % 5 != 0) {
            return null;
        }
        CRPSleepInfo info = new CRPSleepInfo();
        List<CRPSleepInfo.DetailBean> details = new ArrayList<>();
        int awake = 0, light = 0, deep = 0;
        for (int i = from; i < p.length; i += 5) {
            CRPSleepInfo.DetailBean stage = new CRPSleepInfo.DetailBean();
            int type = p[i] & 0xFF;
            int start = int16(p, i + 1);
            int end = int16(p, i + 3);
            if (type > 2 || start >= 1440 || end >= 1440) {
                return null;
            }
            // A stage may run past midnight.
            int minutes = (end - start + 1440) % 1440;
            stage.setType(type);
            stage.setStartTime(start);
            stage.setEndTime(end);
            stage.setTotalTime(minutes);
            details.add(stage);
            if (type == 0) awake += minutes;
            else if (type == 1) light += minutes;
            else deep += minutes;
        }
        info.setDetails(details);
        info.setSoberTime(awake);
        info.setLightTime(light);
        info.setRestfulTime(deep);
        info.setTotalTime(light + deep);
        return info;
    }

    /** [kind][start u32][interval minutes][bpm...]; null when malformed. */
    static CRPHeartRateInfo parseHeartRates(byte[] p) {
        if (p.length < 6 || p[5] == 0) {
            return null;
        }
        CRPHeartRateInfo info = new CRPHeartRateInfo();
        info.setStartTime(localMillis(uint32(p, 1)));
        info.setTimeInterval(p[5] & 0xFF);
        List<Integer> rates = new ArrayList<>();
        for (int i = 6; i < p.length; i++) {
            rates.add(p[i] & 0xFF);
        }
        info.setHeartRateList(rates);
        return info;
    }

    /** Workouts of 23 bytes: type, start, end (u32), active seconds, steps, distance m (u32), calories (u16). Null when malformed. */
    static List<CRPMovementHeartRateInfo> parseWorkouts(byte[] p) {
        if (p.length % 23 != 0) {
            return null;
        }
        List<CRPMovementHeartRateInfo> list = new ArrayList<>();
        for (int i = 0; i < p.length; i += 23) {
            CRPMovementHeartRateInfo workout = new CRPMovementHeartRateInfo();
            workout.setType(p[i] & 0xFF);
            workout.setStartTime(localMillis(uint32(p, i + 1)));
            workout.setEndTime(localMillis(uint32(p, i + 5)));
            workout.setValidTime(uint32(p, i + 9));
            workout.setSteps(int32(p, i + 13));
            workout.setDistance(uint32(p, i + 17));
            workout.setCalories(int16(p, i + 21));
            list.add(workout);
        }
        return list;
    }

    /** The watch's wall time (seconds, as GMT+8) as the same wall time here, in ms since the epoch. */
    static long localMillis(long watchSeconds) {
        LocalDateTime wall = LocalDateTime.ofEpochSecond(watchSeconds, 0, ZoneOffset.ofHours(8));
        return wall.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    // ---------------------------------------------------------------- packets

    private void send(int command, byte... payload) {
        CommandBuffer.getInstance().enqueue(PacketBuilder.buildFramedPacket(command, payload));
    }

    private static byte[] int32(int value) {
        return new byte[]{(byte) (value >> 24), (byte) (value >> 16), (byte) (value >> 8), (byte) value};
    }

    private static int int32(byte[] p, int at) {
        return (int) uint32(p, at);
    }

    private static long uint32(byte[] p, int at) {
        return ((long) (p[at] & 0xFF) << 24) | ((p[at + 1] & 0xFF) << 16) | ((p[at + 2] & 0xFF) << 8) | (p[at + 3] & 0xFF);
    }

    private static int int16(byte[] p, int at) {
        return ((p[at] & 0xFF) << 8) | (p[at + 1] & 0xFF);
    }

    private static byte[] utf8(String text) {
        byte[] bytes = text == null ? new byte[0] : text.getBytes(StandardCharsets.UTF_8);
        // The frame's length byte limits a packet to 255 bytes.
        if (bytes.length > 200) {
            byte[] cut = new byte[200];
            System.arraycopy(bytes, 0, cut, 0, 200);
            return cut;
        }
        return bytes;
    }
}
