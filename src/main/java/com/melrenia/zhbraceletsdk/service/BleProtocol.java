package com.melrenia.zhbraceletsdk.service;

import com.melrenia.zhbraceletsdk.bean.AlarmInfo;
import com.melrenia.zhbraceletsdk.bean.DeviceInfo;
import com.melrenia.zhbraceletsdk.bean.DrinkInfo;
import com.melrenia.zhbraceletsdk.bean.HeartInfo;
import com.melrenia.zhbraceletsdk.bean.MotionInfo;
import com.melrenia.zhbraceletsdk.bean.MusicInfo;
import com.melrenia.zhbraceletsdk.bean.OffBpInfo;
import com.melrenia.zhbraceletsdk.bean.OffMotionModleInfo;
import com.melrenia.zhbraceletsdk.bean.OffSpo2Info;
import com.melrenia.zhbraceletsdk.bean.ScreensaverInfo;
import com.melrenia.zhbraceletsdk.bean.SitInfo;
import com.melrenia.zhbraceletsdk.bean.SleepData;
import com.melrenia.zhbraceletsdk.bean.SleepInfo;
import com.melrenia.zhbraceletsdk.bean.SwitchInfo;
import com.melrenia.zhbraceletsdk.bean.UserInfo;
import com.melrenia.zhbraceletsdk.bean.WeatherInfo;
import com.melrenia.zhbraceletsdk.bean.WoHeartInfo;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Packets of the bracelet's command channel. A packet is a 13-byte header and the payload:
 * 0xAB, 0, body length (2 bytes, big-endian, counted from byte 8), CRC-8 of the body, 3 zero
 * bytes, the type (1 from the app, 3 from the bracelet), 0, the command code, 0 and the payload
 * length. Replies carry the code of their request (see BraceletBleManager.dispatchCallback); the
 * record payloads begin with a date (year - 2000, month, day) and a count, numbers are big-endian
 * and times are seconds since 1970. Theme transfers use the 6-byte commands of the theme channel.
 */
final class BleProtocol {
    static final int CMD_SYNC_TIME = 0x01;
    static final int CMD_DEVICE_INFO = 8;
    static final int CMD_SCREENSAVER = 14;
    static final int CMD_THEME_INFO = 31;
    static final int CMD_THEME_MTU = 33;
    static final int CMD_BASIC_INFO = 49;
    static final int CMD_BIND = 52;
    static final int CMD_USER_INFO = 0x41;
    static final int CMD_TARGET_STEPS = 0x42;
    static final int CMD_UNIT = 0x43;
    static final int CMD_TIME_FORMAT = 0x44;
    static final int CMD_LANGUAGE = 0x45;
    static final int CMD_WRIST_RAISE = 0x46;
    static final int CMD_HEART_MONITOR = 0x47;
    static final int CMD_HEART_INTERVAL = 0x48;
    static final int CMD_DO_NOT_DISTURB = 0x49;
    static final int CMD_DISPLAY_TIME = 0x4A;
    static final int CMD_BRIGHTNESS = 0x4B;
    static final int CMD_SIT = 0x4C;
    static final int CMD_DRINK = 0x4D;
    static final int CMD_ALARM = 0x4E;
    static final int CMD_WEATHER = 0x4F;
    static final int CMD_MUSIC = 0x50;
    static final int CMD_NOTIFICATION = 0x51;
    static final int CMD_CYCLE = 0x52;
    static final int CMD_SWITCH = 0x53;
    static final int CMD_TEMPERATURE_UNIT = 0x54;
    /** Needs no answer (see noAnswerCodes). */
    static final int CMD_FIND_DEVICE = 0x55;
    static final int CMD_CAMERA = 0x56;
    static final int CMD_HANG_UP = 0x57;
    static final int CMD_FACTORY_RESET = 0x58;

    private static final int HEADER = 13;

    private BleProtocol() {
    }

    // ===== framing =====

    static byte[] frame(int code, byte[] payload) {
        int length = payload == null ? 0 : payload.length;
        byte[] out = new byte[HEADER + length];
        int body = 5 + length;
        out[0] = (byte) 0xAB;
        out[2] = (byte) (body >> 8);
        out[3] = (byte) body;
        out[8] = 1;
        out[10] = (byte) code;
        out[12] = (byte) Math.min(length, 0xFF);
        if (length > 0) {
            System.arraycopy(payload, 0, out, HEADER, length);
        }
        byte[] bodyBytes = new byte[body];
        System.arraycopy(out, 8, bodyBytes, 0, body);
        out[4] = (byte) CrcUtils.crc8(bodyBytes, body);
        return out;
    }

    private static int u8(byte[] bs, int index) {
        return index < bs.length ? bs[index] & 0xFF : 0;
    }

    private static int u16(byte[] bs, int index) {
        return (u8(bs, index) << 8) | u8(bs, index + 1);
    }

    private static long u32(byte[] bs, int index) {
        return ((long) u16(bs, index) << 16) | u16(bs, index + 2);
    }

    private static String date(byte[] bs, int index) {
        return String.format(Locale.US, "%04d-%02d-%02d", 2000 + u8(bs, index), u8(bs, index + 1), u8(bs, index + 2));
    }

    private static String time(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(seconds * 1000L));
    }

    private static byte flag(boolean value) {
        return (byte) (value ? 1 : 0);
    }

    private static int parseInt(String text) {
        try {
            return text == null ? 0 : Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * "yyyy-MM-dd" → {year - 2000, month, day}; anything else gives zeros.
     */
    private static byte[] dateBytes(String date) {
        byte[] out = new byte[3];
        if (date == null) {
            return out;
        }
        String[] parts = date.trim().split("-");
        if (parts.length == 3) {
            out[0] = (byte) (parseInt(parts[0]) - 2000);
            out[1] = (byte) parseInt(parts[1]);
            out[2] = (byte) parseInt(parts[2]);
        }
        return out;
    }

    // ===== requests =====

    static byte[] buildSyncTimeCmd() {
        Calendar now = Calendar.getInstance();
        int week = now.get(Calendar.DAY_OF_WEEK);
        return frame(CMD_SYNC_TIME, new byte[]{
                (byte) (now.get(Calendar.YEAR) - 2000), (byte) (now.get(Calendar.MONTH) + 1),
                (byte) now.get(Calendar.DAY_OF_MONTH), (byte) now.get(Calendar.HOUR_OF_DAY),
                (byte) now.get(Calendar.MINUTE), (byte) now.get(Calendar.SECOND),
                (byte) (week == Calendar.SUNDAY ? 6 : week - 2)});
    }

    static byte[] buildDeviceInfoRequest() {
        return frame(CMD_DEVICE_INFO, new byte[]{1});
    }

    /**
     * The battery level comes back in the device info.
     */
    static byte[] buildBatteryCmd() {
        return frame(CMD_DEVICE_INFO, new byte[]{0});
    }

    static byte[] buildBasicInfoRequest() {
        return frame(CMD_BASIC_INFO, null);
    }

    static byte[] buildThemeMtuRequest() {
        return frame(CMD_THEME_MTU, null);
    }

    static byte[] buildThemeInfoRequest() {
        return frame(CMD_THEME_INFO, null);
    }

    static byte[] buildBindCmd(int type) {
        return frame(CMD_BIND, new byte[]{(byte) type});
    }

    static byte[] buildFindDeviceCmd() {
        return frame(CMD_FIND_DEVICE, null);
    }

    /**
     * Camera mode on the bracelet: 1 opens the remote shutter, 0 closes it.
     */
    static byte[] buildCameraCmd(boolean open) {
        return frame(CMD_CAMERA, new byte[]{flag(open)});
    }

    /**
     * Ends the incoming call shown on the bracelet.
     */
    static byte[] buildHangUpCmd() {
        return frame(CMD_HANG_UP, null);
    }

    static byte[] buildFactoryResetCmd() {
        return frame(CMD_FACTORY_RESET, null);
    }

    /**
     * Theme channel: asks the bracelet which packets of the block it is missing.
     */
    static byte[] buildBlockVerifyCmd() {
        return new byte[]{0, 0, 0, 1, 0, 0};
    }

    static byte[] buildUserInfoCmd(UserInfo info) {
        return frame(CMD_USER_INFO, new byte[]{(byte) info.getUserHeight(), (byte) info.getUserWeight(),
                (byte) info.getAge(), flag(info.getSex())});
    }

    static byte[] buildTargetStepsCmd(int steps) {
        return frame(CMD_TARGET_STEPS, new byte[]{(byte) (steps >> 24), (byte) (steps >> 16), (byte) (steps >> 8), (byte) steps});
    }

    static byte[] buildUnitCmd(boolean metric) {
        return frame(CMD_UNIT, new byte[]{flag(metric)});
    }

    /**
     * The temperature unit as one byte (0 Celsius, 1 Fahrenheit).
     */
    static byte[] buildTemperatureUnitCmd(int unit) {
        return frame(CMD_TEMPERATURE_UNIT, new byte[]{(byte) unit});
    }

    static byte[] buildTimeFormatCmd(boolean hour24) {
        return frame(CMD_TIME_FORMAT, new byte[]{flag(hour24)});
    }

    /**
     * The language as the app names it (a number or a code), in ASCII.
     */
    static byte[] buildLanguageCmd(String language) {
        return frame(CMD_LANGUAGE, language == null ? null : language.getBytes(StandardCharsets.US_ASCII));
    }

    static byte[] buildWristRaiseCmd(boolean enabled) {
        return frame(CMD_WRIST_RAISE, new byte[]{flag(enabled)});
    }

    static byte[] buildHeartMonitorCmd(boolean enabled) {
        return frame(CMD_HEART_MONITOR, new byte[]{flag(enabled)});
    }

    static byte[] buildHeartIntervalCmd(int minutes) {
        return frame(CMD_HEART_INTERVAL, new byte[]{(byte) minutes});
    }

    static byte[] buildDoNotDisturbCmd(boolean enabled) {
        return frame(CMD_DO_NOT_DISTURB, new byte[]{flag(enabled)});
    }

    static byte[] buildDisplayTimeCmd(int first, int second) {
        return frame(CMD_DISPLAY_TIME, new byte[]{(byte) first, (byte) second});
    }

    static byte[] buildBrightnessCmd(int level) {
        return frame(CMD_BRIGHTNESS, new byte[]{(byte) level});
    }

    static byte[] buildSitCmd(SitInfo info) {
        return frame(CMD_SIT, new byte[]{flag(info.isSitEnable()), (byte) info.getSitStartHour(),
                (byte) info.getSitStartMin(), (byte) info.getSitEndHour(), (byte) info.getSitEndMin(),
                (byte) info.getSitPeriod()});
    }

    static byte[] buildDrinkCmd(DrinkInfo info) {
        return frame(CMD_DRINK, new byte[]{flag(info.isDrinkEnable()), (byte) info.getDrinkStartHour(),
                (byte) info.getDrinkStartMin(), (byte) info.getDrinkEndHour(), (byte) info.getDrinkEndMin(),
                (byte) info.getDrinkPeriod()});
    }

    static byte[] buildAlarmCmd(List<AlarmInfo> list) {
        byte[] payload = new byte[1 + 5 * list.size()];
        payload[0] = (byte) list.size();
        int index = 1;
        for (AlarmInfo alarm : list) {
            payload[index++] = (byte) alarm.getAlarmId();
            payload[index++] = (byte) alarm.getAlarmHour();
            payload[index++] = (byte) alarm.getAlarmMinute();
            payload[index++] = (byte) alarm.getAlarmRepeat();
            payload[index++] = flag(alarm.isAlarmLoop());
        }
        return frame(CMD_ALARM, payload);
    }

    /**
     * Per day: date, weather type, current, lowest and highest temperature (signed bytes; a
     * missing value is sent as 0).
     */
    static byte[] buildWeatherCmd(List<WeatherInfo> list) {
        byte[] payload = new byte[1 + 7 * list.size()];
        payload[0] = (byte) list.size();
        int index = 1;
        for (WeatherInfo weather : list) {
            byte[] date = dateBytes(weather.getWeatherDate());
            System.arraycopy(date, 0, payload, index, 3);
            index += 3;
            payload[index++] = (byte) parseInt(weather.getWeatherType());
            payload[index++] = (byte) parseInt(weather.getWeatherNowTemp());
            payload[index++] = (byte) parseInt(weather.getWeatherLowTemp());
            payload[index++] = (byte) parseInt(weather.getWeatherHeightTemp());
        }
        return frame(CMD_WEATHER, payload);
    }

    /**
     * Play state, volume (0..10000, 2 bytes) and up to 60 bytes of the title in UTF-8.
     */
    static byte[] buildMusicCmd(MusicInfo info) {
        byte[] name = truncate(info.getMusicName(), 60);
        byte[] payload = new byte[4 + name.length];
        payload[0] = (byte) info.getPlayState();
        payload[1] = (byte) (info.getVolumeLevel() >> 8);
        payload[2] = (byte) info.getVolumeLevel();
        payload[3] = (byte) name.length;
        System.arraycopy(name, 0, payload, 4, name.length);
        return frame(CMD_MUSIC, payload);
    }

    /**
     * App type and up to 200 bytes of the text in UTF-8.
     */
    static byte[] buildNotificationCmd(String message, int type) {
        byte[] text = truncate(message, 200);
        byte[] payload = new byte[2 + text.length];
        payload[0] = (byte) type;
        payload[1] = (byte) text.length;
        System.arraycopy(text, 0, payload, 2, text.length);
        return frame(CMD_NOTIFICATION, payload);
    }

    /**
     * Cycle switch, last period start date, period and cycle length and the four phase lengths
     * kept in the settings.
     */
    static byte[] buildCycleCmd(DeviceSettings settings) {
        byte[] start = dateBytes(settings.getStartDate());
        return frame(CMD_CYCLE, new byte[]{flag(settings.isCycleSwitch()), start[0], start[1], start[2],
                (byte) settings.getMenstrualLength(), (byte) settings.getCycleLength(),
                (byte) settings.getSafetyCycle(), (byte) settings.getSecondaryCycle(),
                (byte) settings.getDangerCycle(), (byte) settings.getEnergyCycle()});
    }

    static byte[] buildSwitchCmd(SwitchInfo info) {
        int bits = (info.isTimeFormat() ? 0x01 : 0) | (info.isUnitProduction() ? 0x02 : 0)
                | (info.isContinuousHR() ? 0x04 : 0) | (info.isLiftTheWrist() ? 0x08 : 0)
                | (info.isDontDisturb() ? 0x10 : 0);
        return frame(CMD_SWITCH, new byte[]{(byte) bits});
    }

    /**
     * Asks for the screen-saver geometry; sends the colour, picture choice and time position.
     */
    static byte[] buildScreensaverCmd(DeviceSettings settings) {
        int color = settings.getScreensaverColor();
        return frame(CMD_SCREENSAVER, new byte[]{(byte) (color >> 24), (byte) (color >> 16), (byte) (color >> 8),
                (byte) color, (byte) settings.getScreensaverUserImage(),
                (byte) settings.getScreensaverXTime(), (byte) settings.getScreensaverYTime()});
    }

    private static byte[] truncate(String text, int maxBytes) {
        if (text == null) {
            return new byte[0];
        }
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        if (bytes.length <= maxBytes) {
            return bytes;
        }
        int end = maxBytes;
        // Do not cut a UTF-8 sequence in two.
        while (end > 0 && (bytes[end] & 0xC0) == 0x80) {
            end--;
        }
        byte[] out = new byte[end];
        System.arraycopy(bytes, 0, out, 0, end);
        return out;
    }

    // ===== replies =====

    /**
     * 1 when the bracelet accepted the setting (state 1), 0 otherwise.
     */
    static int getSetStateResult(int stateTag) {
        return stateTag == 1 ? 1 : 0;
    }

    /**
     * Battery, version number (2 bytes), feature flags (bit 0: theme transfer, stored in the
     * settings), name length and the version name.
     */
    static DeviceInfo parseDeviceInfo(DeviceSettings settings, byte[] bs) {
        if (bs.length < HEADER + 5) {
            return null;
        }
        DeviceInfo info = new DeviceInfo();
        info.setDeviceBattery(u8(bs, HEADER));
        info.setDeviceVersionNumber(u16(bs, HEADER + 1));
        settings.setThemeTransmission((u8(bs, HEADER + 3) & 0x01) != 0);
        int nameLength = Math.min(u8(bs, HEADER + 4), Math.max(0, bs.length - HEADER - 5));
        info.setDeviceVersionName(new String(bs, HEADER + 5, nameLength, StandardCharsets.US_ASCII).trim());
        return info;
    }

    /**
     * Date, total steps (4 bytes), hour count and the steps of each hour (2 bytes). Distance
     * (km) and calories follow from the user's height and weight: a stride of 0.45 × height and
     * 1.036 kcal per kg and km.
     */
    static MotionInfo parseMotion(byte[] bs, int height, int weight) {
        if (bs.length < HEADER + 8) {
            return null;
        }
        MotionInfo info = new MotionInfo();
        info.setMotionDate(date(bs, HEADER));
        int total = (int) u32(bs, HEADER + 3);
        int hours = u8(bs, HEADER + 7);
        List<Integer> steps = new ArrayList<>();
        List<Float> calories = new ArrayList<>();
        List<Float> distances = new ArrayList<>();
        float strideKm = height * 0.45f / 100000f;
        for (int i = 0; i < hours; i++) {
            int value = u16(bs, HEADER + 8 + i * 2);
            float km = value * strideKm;
            steps.add(value);
            distances.add(km);
            calories.add(weight * km * 1.036f);
        }
        info.setMotionStep(total);
        info.setMotionDistance(total * strideKm);
        info.setMotionCalorie(weight * total * strideKm * 1.036f);
        info.setMotionData(steps);
        info.setCalorieList(calories);
        info.setDistanceList(distances);
        return info;
    }

    /**
     * Date, score, stage count and per stage its start (hour, minute) and type (2 light, 3 deep,
     * 4 awake). A stage lasts until the next one starts; the totals add up the light and deep
     * stages.
     */
    static SleepInfo parseSleep(byte[] bs) {
        if (bs.length < HEADER + 5) {
            return null;
        }
        SleepInfo info = new SleepInfo();
        info.setSleepDate(date(bs, HEADER));
        info.setSleepScore(u8(bs, HEADER + 3));
        int count = u8(bs, HEADER + 4);
        List<SleepData> stages = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            int index = HEADER + 5 + i * 3;
            SleepData stage = new SleepData(u8(bs, index) + ":" + u8(bs, index + 1), u8(bs, index + 2));
            stages.add(stage);
        }
        int light = 0;
        int deep = 0;
        for (int i = 0; i + 1 < stages.size(); i++) {
            int minutes = minutesBetween(stages.get(i).getStartTime(), stages.get(i + 1).getStartTime());
            if (stages.get(i).getSleep_type() == 2) {
                light += minutes;
            } else if (stages.get(i).getSleep_type() == 3) {
                deep += minutes;
            }
        }
        info.setSleepData(stages);
        info.setSleepLightTime(light);
        info.setSleepDeepTime(deep);
        info.setSleepTotalTime(light + deep);
        return info;
    }

    private static int minutesBetween(String start, String end) {
        String[] a = start.split(":");
        String[] b = end.split(":");
        int from = parseInt(a[0]) * 60 + parseInt(a[1]);
        int to = parseInt(b[0]) * 60 + parseInt(b[1]);
        return to >= from ? to - from : to + 24 * 60 - from;
    }

    /**
     * Date, value count (2 bytes) and one heart rate per 5 minutes.
     */
    static WoHeartInfo parseWoHeart(byte[] bs) {
        if (bs.length < HEADER + 5) {
            return null;
        }
        WoHeartInfo info = new WoHeartInfo();
        info.setWoHeartDate(date(bs, HEADER));
        int count = Math.min(u16(bs, HEADER + 3), Math.max(0, bs.length - HEADER - 5));
        List<Integer> values = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            values.add(u8(bs, HEADER + 5 + i));
        }
        info.setWoHeartData(values);
        return info;
    }

    /**
     * Measured heart rate, systolic and diastolic pressure, shifted by how far the user's
     * calibration lies from the defaults (70, 120, 70). A reading of 0 gives null.
     */
    static HeartInfo parseHeart(byte[] bs, int heartRate, int systolic, int diastolic) {
        int hr = u8(bs, HEADER);
        if (hr == 0) {
            return null;
        }
        return new HeartInfo(hr + heartRate - 70, u8(bs, HEADER + 1) + systolic - 120,
                u8(bs, HEADER + 2) + diastolic - 70);
    }

    /**
     * Shape, width, height, time width and time height (2 bytes each after the shape).
     */
    static ScreensaverInfo parseScreensaver(byte[] bs) {
        if (bs.length < HEADER + 9) {
            return null;
        }
        ScreensaverInfo info = new ScreensaverInfo();
        info.setScreenShape(u8(bs, HEADER));
        info.setScreenWidth(u16(bs, HEADER + 1));
        info.setScreenHeight(u16(bs, HEADER + 3));
        info.setTimeWidth(u16(bs, HEADER + 5));
        info.setTimeHeight(u16(bs, HEADER + 7));
        return info;
    }

    /**
     * Count, then per measurement its time (4 bytes) and the SpO2 value.
     */
    static List<OffSpo2Info> parseSpo2(byte[] bs) {
        int count = u8(bs, HEADER);
        List<OffSpo2Info> list = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            int index = HEADER + 1 + i * 5;
            if (index + 5 > bs.length) {
                break;
            }
            list.add(new OffSpo2Info(time(u32(bs, index)), u8(bs, index + 4)));
        }
        return list;
    }

    /**
     * Count, then per record its time (4 bytes), systolic and diastolic pressure.
     */
    static List<OffBpInfo> parseBloodPressure(byte[] bs) {
        int count = u8(bs, HEADER);
        List<OffBpInfo> list = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            int index = HEADER + 1 + i * 6;
            if (index + 6 > bs.length) {
                break;
            }
            list.add(new OffBpInfo(time(u32(bs, index)), u8(bs, index + 4), u8(bs, index + 5)));
        }
        return list;
    }

    /**
     * Count, then per record its time (4 bytes), steps, calories (tenths of a kcal) and distance
     * (metres), 2 bytes each.
     */
    static List<OffMotionModleInfo> parseOffMotion(byte[] bs) {
        int count = u8(bs, HEADER);
        List<OffMotionModleInfo> list = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            int index = HEADER + 1 + i * 10;
            if (index + 10 > bs.length) {
                break;
            }
            list.add(new OffMotionModleInfo(time(u32(bs, index)), u16(bs, index + 4),
                    u16(bs, index + 6) / 10f, u16(bs, index + 8) / 1000f));
        }
        return list;
    }
}
