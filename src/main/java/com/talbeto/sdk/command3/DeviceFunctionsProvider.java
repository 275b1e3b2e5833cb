/*
 * Each public method builds a new BufferedCommand for one group-2 query; its parseResult turns the
 * single reply packet into a bean or a primitive. Nearly every parser reads fields in wire order
 * through a ByteBuffer set up by body, using the u8, u16, onOff and text helpers. The four
 * one-byte setting read-backs instead index byte 2 directly, and the MAC parser walks the raw
 * bytes. A reply shorter than the fields read makes ByteBuffer throw BufferUnderflowException, or
 * makes direct indexing throw ArrayIndexOutOfBoundsException. The commands carry no state beyond
 * what BufferedCommand holds, so each call's object is independent.
 */
package com.talbeto.sdk.command3;

import com.talbeto.sdk.bean.TGBatteryInfo;
import com.talbeto.sdk.bean.TGBrightnessConfig;
import com.talbeto.sdk.bean.TGDeviceInfo;
import com.talbeto.sdk.bean.TGFindPhoneConfig;
import com.talbeto.sdk.bean.TGFunctions;
import com.talbeto.sdk.bean.TGGpsInfo;
import com.talbeto.sdk.bean.TGGpsStatus;
import com.talbeto.sdk.bean.TGHeartRateMonitoringModeConfig;
import com.talbeto.sdk.bean.TGHeartRateRangeConfig;
import com.talbeto.sdk.bean.TGMtuInfo;
import com.talbeto.sdk.bean.TGNightModeConfig;
import com.talbeto.sdk.bean.TGNotDisturbConfig;
import com.talbeto.sdk.bean.TGPhysiologicalCycle;
import com.talbeto.sdk.bean.TGProfile;
import com.talbeto.sdk.bean.TGRaiseWristConfig;
import com.talbeto.sdk.bean.TGRealTimeData;
import com.talbeto.sdk.bean.TGRemindDrinking;
import com.talbeto.sdk.bean.TGSedentaryConfig;
import com.talbeto.sdk.bean.TGSportStatus;
import com.talbeto.sdk.bean.TGSyncData;
import com.talbeto.sdk.bean.TGTargetConfig;
import com.talbeto.sdk.bean.TGUnitConfig;
import com.talbeto.sdk.bean.TGVersionInfo;
import com.talbeto.sdk.command2.ResponseCommand.BufferedCommand;
import com.talbeto.sdk.utils.DateUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

/**
 * Query commands (group 2) and the parsers of their replies. A reply starts with the group and
 * command bytes; the fields follow little-endian from byte 2. Settings are read back under the
 * command id of their setter in ConfigCommands (group 3) and in the same field order; the
 * function bitmaps are commands 2 and 7 (TGFunctions keys 0x0202xxxx and 0x0207xxxx index the
 * whole reply, header included).
 */
public class DeviceFunctionsProvider {
    private static final byte GROUP = 2;

    /**
     * These are the query ids named here; the setting read-backs further down pass their ids as
     * literals.
     */
    private static final byte CMD_DEVICE_INFO = 1;
    private static final byte CMD_FUNCTIONS = 2;
    private static final byte CMD_VERSION = 4;
    private static final byte CMD_FUNCTIONS_EX = 7;
    private static final byte CMD_BATTERY = 8;
    private static final byte CMD_MAC = 9;
    private static final byte CMD_NAME = 10;
    private static final byte CMD_SN = 11;
    private static final byte CMD_MTU = 12;
    private static final byte CMD_GPS_INFO = 13;
    private static final byte CMD_GPS_STATUS = 14;
    private static final byte CMD_REAL_TIME = 15;
    private static final byte CMD_SYNC_DATA = 18;
    private static final byte CMD_SPORT_STATUS = 20;
    private static final byte CMD_TARGET = 3;
    private static final byte CMD_FIND_PHONE = 51;

    /**
     * ByteBuffer.wrap shares the packet without copying it. Starting at position 2 skips the group
     * and command bytes, so the first read returns reply byte 2.
     */
    private static ByteBuffer body(byte[] packet) {
        ByteBuffer buffer = ByteBuffer.wrap(packet);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        buffer.position(2);
        return buffer;
    }

    /**
     * Masking gives 0 to 255; for example, byte 0xC8 reads as 200 instead of -56.
     */
    private static int u8(ByteBuffer buffer) {
        return buffer.get() & 0xff;
    }

    /**
     * Reads low byte first; for example, E8 03 reads as 1000.
     */
    private static int u16(ByteBuffer buffer) {
        return buffer.getShort() & 0xffff;
    }

    /**
     * Switches sent as 0xAA (on) / 0x55 (off).
     */
    private static boolean onOff(ByteBuffer buffer) {
        // Any byte other than 0xAA, including 0 and 0x55, reads as off.
        return (buffer.get() & 0xff) == 0xAA;
    }

    private static String text(byte[] packet) {
        return text(packet, 2);
    }

    /**
     * UTF-8 text from start up to the first zero byte or the end of the packet.
     */
    private static String text(byte[] packet, int start) {
        // For example, the packet [2, 10, 'W', '1', 0, 'x'] yields "W1". Text that starts with a
        // zero byte, or a packet no longer than start, yields "" rather than null. trim also
        // strips leading and trailing spaces and control characters.
        int end = packet.length;
        for (int i = start; i < packet.length; i++) {
            if (packet[i] == 0) {
                end = i;
                break;
            }
        }
        return start >= end ? "" : new String(packet, start, end - start, StandardCharsets.UTF_8).trim();
    }

    public static BufferedCommand<TGFunctions> getFunctions() {
        return new BufferedCommand<TGFunctions>(GROUP, CMD_FUNCTIONS) {
            @Override
            public TGFunctions parseResult(byte[] packet) {
                // The whole packet is handed over, and TGFunctions does its own indexing.
                return new TGFunctions(packet);
            }
        };
    }

    public static BufferedCommand<byte[]> getFunctionsEx() {
        return new BufferedCommand<byte[]>(GROUP, CMD_FUNCTIONS_EX) {
            @Override
            public byte[] parseResult(byte[] packet) {
                // The raw reply is returned, with the group and command bytes still at indexes 0
                // and 1.
                return packet;
            }
        };
    }

    /**
     * Battery level, firmware version code, run mode and resource flag.
     */
    public static BufferedCommand<TGDeviceInfo> getDeviceInfo() {
        return new BufferedCommand<TGDeviceInfo>(GROUP, CMD_DEVICE_INFO) {
            @Override
            public TGDeviceInfo parseResult(byte[] packet) {
                // Layout: byte 2 is the level, bytes 3 to 6 the version code, byte 7 the run mode
                // and byte 8 the resource flag, so at least 9 bytes are needed.
                ByteBuffer buffer = body(packet);
                TGDeviceInfo info = new TGDeviceInfo();
                info.setEnerge(u8(buffer));
                info.setVersionCode(buffer.getInt());
                info.setRunMode(u8(buffer));
                info.setResFlag(u8(buffer));
                return info;
            }
        };
    }

    /**
     * Version code, then the detail version as text, e.g. "1.6.0.22".
     */
    public static BufferedCommand<TGVersionInfo> getVersionInfo() {
        return new BufferedCommand<TGVersionInfo>(GROUP, CMD_VERSION) {
            @Override
            public TGVersionInfo parseResult(byte[] packet) {
                ByteBuffer buffer = body(packet);
                TGVersionInfo info = new TGVersionInfo();
                // The version code takes bytes 2 to 5, which is why the text starts at byte 6; a
                // 6-byte reply gives an empty detail version.
                info.setVersionCode(buffer.getInt());
                info.setDetailVersion(text(packet, 6));
                return info;
            }
        };
    }

    public static BufferedCommand<TGBatteryInfo> getBatteryInfo() {
        return new BufferedCommand<TGBatteryInfo>(GROUP, CMD_BATTERY) {
            @Override
            public TGBatteryInfo parseResult(byte[] packet) {
                TGBatteryInfo info = new TGBatteryInfo();
                info.setLevel(u8(body(packet)));
                return info;
            }
        };
    }

    /**
     * Six address bytes, written as "AA:BB:CC:DD:EE:FF".
     */
    public static BufferedCommand<String> getMacAddress() {
        return new BufferedCommand<String>(GROUP, CMD_MAC) {
            @Override
            public String parseResult(byte[] packet) {
                StringBuilder sb = new StringBuilder();
                // Bytes 2 to 7 are printed in received order; a shorter packet gives fewer groups
                // and does not throw. For example, 5 bytes give "AA:BB:CC".
                for (int i = 2; i < 8 && i < packet.length; i++) {
                    if (i > 2) {
                        sb.append(':');
                    }
                    sb.append(String.format("%02X", packet[i] & 0xff));
                }
                return sb.toString();
            }
        };
    }

    public static BufferedCommand<String> getDeviceName() {
        return new BufferedCommand<String>(GROUP, CMD_NAME) {
            @Override
            public String parseResult(byte[] packet) {
                // Name and serial number are both zero-terminated text from byte 2, and an empty
                // field gives "".
                return text(packet);
            }
        };
    }

    public static BufferedCommand<String> getSerialNumber() {
        return new BufferedCommand<String>(GROUP, CMD_SN) {
            @Override
            public String parseResult(byte[] packet) {
                return text(packet);
            }
        };
    }

    public static BufferedCommand<TGMtuInfo> getMtuInfo() {
        return new BufferedCommand<TGMtuInfo>(GROUP, CMD_MTU) {
            @Override
            public TGMtuInfo parseResult(byte[] packet) {
                TGMtuInfo info = new TGMtuInfo();
                // For example, F7 00 reads as 247.
                info.setMtu(u16(body(packet)));
                return info;
            }
        };
    }

    /**
     * AGPS data version and its date (year 2 bytes, month, day).
     */
    public static BufferedCommand<TGGpsInfo> getGpsInfo() {
        return new BufferedCommand<TGGpsInfo>(GROUP, CMD_GPS_INFO) {
            @Override
            public TGGpsInfo parseResult(byte[] packet) {
                ByteBuffer buffer = body(packet);
                TGGpsInfo info = new TGGpsInfo();
                // Byte 2 is the version, bytes 3 and 4 the year low byte first, then month and
                // day. A zero year means no date and gives null; any other values go to createDate
                // as they are.
                info.setVersion(u8(buffer));
                int year = u16(buffer);
                int month = u8(buffer);
                int day = u8(buffer);
                info.setDate(year == 0 ? null : DateUtils.createDate(year, month, day));
                return info;
            }
        };
    }

    public static BufferedCommand<TGGpsStatus> getGpsStatus() {
        return new BufferedCommand<TGGpsStatus>(GROUP, CMD_GPS_STATUS) {
            @Override
            public TGGpsStatus parseResult(byte[] packet) {
                TGGpsStatus status = new TGGpsStatus();
                // Two bytes, so the range is 0 to 65535 hours.
                status.setValidHours(u16(body(packet)));
                return status;
            }
        };
    }

    /**
     * Today's steps, calories, distance (4 bytes each) and the last heart rate.
     */
    public static BufferedCommand<TGRealTimeData> getRealTimeData() {
        return new BufferedCommand<TGRealTimeData>(GROUP, CMD_REAL_TIME) {
            @Override
            public TGRealTimeData parseResult(byte[] packet) {
                ByteBuffer buffer = body(packet);
                TGRealTimeData data = new TGRealTimeData();
                // Steps take bytes 2 to 5, calories 6 to 9 and distance 10 to 13, as signed ints;
                // the heart rate is byte 14, so at least 15 bytes are needed.
                data.setStep(buffer.getInt());
                data.setCalorie(buffer.getInt());
                data.setDistance(buffer.getInt());
                data.setHeartRate(u8(buffer));
                return data;
            }
        };
    }

    /**
     * Numbers of GPS and swim records waiting on the watch.
     */
    public static BufferedCommand<TGSyncData> querySyncData() {
        return new BufferedCommand<TGSyncData>(GROUP, CMD_SYNC_DATA) {
            @Override
            public TGSyncData parseResult(byte[] packet) {
                ByteBuffer buffer = body(packet);
                TGSyncData data = new TGSyncData();
                // The GPS count is in bytes 2 to 3 and the swim count in bytes 4 to 5.
                data.setGpsCount(u16(buffer));
                data.setSwimCount(u16(buffer));
                return data;
            }
        };
    }

    /**
     * Sport type (0: no workout running) and whether the watch wants the phone's GPS.
     */
    public static BufferedCommand<TGSportStatus> getSportStatus() {
        return new BufferedCommand<TGSportStatus>(GROUP, CMD_SPORT_STATUS) {
            @Override
            public TGSportStatus parseResult(byte[] packet) {
                ByteBuffer buffer = body(packet);
                TGSportStatus status = new TGSportStatus();
                status.setSportType(u8(buffer));
                // Only exactly 1 means the phone's GPS is wanted; any other value gives false.
                status.setNeedAppGpsData(u8(buffer) == 1);
                return status;
            }
        };
    }

    public static BufferedCommand<TGFindPhoneConfig> getFindPhoneConfig() {
        return new BufferedCommand<TGFindPhoneConfig>(GROUP, CMD_FIND_PHONE) {
            @Override
            public TGFindPhoneConfig parseResult(byte[] packet) {
                ByteBuffer buffer = body(packet);
                TGFindPhoneConfig config = new TGFindPhoneConfig();
                // The switch is at byte 2, followed by one unsigned byte for the time.
                config.setOn(onOff(buffer));
                config.setTime(u8(buffer));
                return config;
            }
        };
    }

    /**
     * Goals in the order of setTargets: steps, distance, calories (4 bytes each), exercise
     * minutes and stand hours.
     */
    public static BufferedCommand<TGTargetConfig> getTargetConfig() {
        return new BufferedCommand<TGTargetConfig>(GROUP, CMD_TARGET) {
            @Override
            public TGTargetConfig parseResult(byte[] packet) {
                ByteBuffer buffer = body(packet);
                TGTargetConfig config = new TGTargetConfig();
                // Bytes 2 to 13 hold the three ints, bytes 14 and 15 the minutes and byte 16 the
                // hours, so at least 17 bytes are needed.
                config.setStep(buffer.getInt());
                config.setDistance(buffer.getInt());
                config.setCalorie(buffer.getInt());
                config.setExerciseMinute(u16(buffer));
                config.setStandHour(u8(buffer));
                return config;
            }
        };
    }

    /**
     * Read back of ConfigCommands.setMode.
     */
    public static BufferedCommand<Integer> getIntegerSetting() {
        return new BufferedCommand<Integer>(GROUP, (byte) 34) {
            @Override
            public Integer parseResult(byte[] packet) {
                // Reads byte 2 directly, so a reply shorter than 3 bytes throws
                // ArrayIndexOutOfBoundsException.
                return packet[2] & 0xff;
            }
        };
    }

    /**
     * Read back of ConfigCommands.setFlag (0xAA on).
     */
    public static BufferedCommand<Boolean> getBooleanSetting() {
        return new BufferedCommand<Boolean>(GROUP, (byte) 42) {
            @Override
            public Boolean parseResult(byte[] packet) {
                // The byte is masked before comparing, so 0xAA is on and every other value is off.
                return (packet[2] & 0xff) == 0xAA;
            }
        };
    }

    /**
     * Read back of ConfigCommands.setEnabledFlag (1 on).
     */
    public static BufferedCommand<Boolean> getEnabledState() {
        return new BufferedCommand<Boolean>(GROUP, (byte) 45) {
            @Override
            public Boolean parseResult(byte[] packet) {
                // Only exactly 1 is on, and this read-back and the next share that rule. The byte
                // is not masked, which makes no difference when the comparison is with 1.
                return packet[2] == 1;
            }
        };
    }

    /**
     * Read back of ConfigCommands.setFeatureEnabled (1 on).
     */
    public static BufferedCommand<Boolean> getFeatureEnabledState() {
        return new BufferedCommand<Boolean>(GROUP, (byte) 47) {
            @Override
            public Boolean parseResult(byte[] packet) {
                return packet[2] == 1;
            }
        };
    }

    public static BufferedCommand<TGBrightnessConfig> getBrightnessConfig() {
        return new BufferedCommand<TGBrightnessConfig>(GROUP, (byte) 50) {
            @Override
            public TGBrightnessConfig parseResult(byte[] packet) {
                ByteBuffer buffer = body(packet);
                TGBrightnessConfig config = new TGBrightnessConfig();
                // Level is at byte 2 and mode at byte 3.
                config.setLevel(u8(buffer));
                config.setMode(u8(buffer));
                return config;
            }
        };
    }

    public static BufferedCommand<TGHeartRateMonitoringModeConfig> getHeartRateMonitoringMode() {
        return new BufferedCommand<TGHeartRateMonitoringModeConfig>(GROUP, (byte) 37) {
            @Override
            public TGHeartRateMonitoringModeConfig parseResult(byte[] packet) {
                ByteBuffer buffer = body(packet);
                TGHeartRateMonitoringModeConfig config = new TGHeartRateMonitoringModeConfig();
                // Mode is at byte 2, the range flag at byte 3 (on only when 1), the start and stop
                // times at bytes 4 to 7 and the interval at byte 8.
                config.setMode(u8(buffer));
                config.setHasRange(u8(buffer) == 1);
                config.setStartHour(u8(buffer));
                config.setStartMinute(u8(buffer));
                config.setStopHour(u8(buffer));
                config.setStopMinute(u8(buffer));
                config.setInterval(u8(buffer));
                return config;
            }
        };
    }

    public static BufferedCommand<TGHeartRateRangeConfig> getHeartRateRange() {
        return new BufferedCommand<TGHeartRateRangeConfig>(GROUP, (byte) 36) {
            @Override
            public TGHeartRateRangeConfig parseResult(byte[] packet) {
                ByteBuffer buffer = body(packet);
                // Bytes 2 to 4 are skipped unread, so maxHr comes from byte 5.
                buffer.position(buffer.position() + 3);
                TGHeartRateRangeConfig config = new TGHeartRateRangeConfig();
                // Bytes 5 to 11 are maxHr, the five ranges and minHr; the two enable flags at
                // bytes 12 and 13 are on only when 1. At least 14 bytes are needed.
                config.setMaxHr(u8(buffer));
                config.setRange1(u8(buffer));
                config.setRange2(u8(buffer));
                config.setRange3(u8(buffer));
                config.setRange4(u8(buffer));
                config.setRange5(u8(buffer));
                config.setMinHr(u8(buffer));
                config.setEnableMax(u8(buffer) == 1);
                config.setEnableMin(u8(buffer) == 1);
                return config;
            }
        };
    }

    public static BufferedCommand<TGNightModeConfig> getNightMode() {
        return new BufferedCommand<TGNightModeConfig>(GROUP, (byte) 49) {
            @Override
            public TGNightModeConfig parseResult(byte[] packet) {
                ByteBuffer buffer = body(packet);
                TGNightModeConfig config = new TGNightModeConfig();
                // The switch is at byte 2 and the start and stop hour and minute at bytes 3 to 6.
                // The do-not-disturb read-back below uses the same layout.
                config.setOn(onOff(buffer));
                config.setStartHour(u8(buffer));
                config.setStartMinute(u8(buffer));
                config.setStopHour(u8(buffer));
                config.setStopMinute(u8(buffer));
                return config;
            }
        };
    }

    public static BufferedCommand<TGNotDisturbConfig> getNotDisturb() {
        return new BufferedCommand<TGNotDisturbConfig>(GROUP, (byte) 41) {
            @Override
            public TGNotDisturbConfig parseResult(byte[] packet) {
                ByteBuffer buffer = body(packet);
                TGNotDisturbConfig config = new TGNotDisturbConfig();
                config.setOn(onOff(buffer));
                config.setStartHour(u8(buffer));
                config.setStartMinute(u8(buffer));
                config.setStopHour(u8(buffer));
                config.setStopMinute(u8(buffer));
                return config;
            }
        };
    }

    public static BufferedCommand<TGPhysiologicalCycle> getPhysiologicalCycle() {
        return new BufferedCommand<TGPhysiologicalCycle>(GROUP, (byte) 19) {
            @Override
            public TGPhysiologicalCycle parseResult(byte[] packet) {
                ByteBuffer buffer = body(packet);
                TGPhysiologicalCycle cycle = new TGPhysiologicalCycle();
                // Enable is at byte 2 (on only when 1) and the date at bytes 3 to 6. The date
                // always goes through createDate, and unlike the GPS info there is no null case
                // for a zero year. The remaining fields take bytes 7 to 12.
                cycle.setEnable(u8(buffer) == 1);
                int year = u16(buffer);
                int month = u8(buffer);
                int day = u8(buffer);
                cycle.setLastDate(DateUtils.createDate(year, month, day));
                cycle.setMenstrualDuration(u8(buffer));
                cycle.setMenstrualCycleDays(u8(buffer));
                cycle.setRemindMenstrual(u8(buffer));
                cycle.setRemindOvulation(u8(buffer));
                cycle.setRemindHour(u8(buffer));
                cycle.setRemindMinute(u8(buffer));
                return cycle;
            }
        };
    }

    public static BufferedCommand<TGProfile> getProfile() {
        return new BufferedCommand<TGProfile>(GROUP, (byte) 16) {
            @Override
            public TGProfile parseResult(byte[] packet) {
                ByteBuffer buffer = body(packet);
                TGProfile profile = new TGProfile();
                // Height is a single byte, so 0 to 255. Weight takes bytes 3 and 4, gender byte 5
                // and the birthday bytes 6 to 9.
                profile.setHeight(u8(buffer));
                profile.setWeight(u16(buffer));
                profile.setGender(u8(buffer));
                int year = u16(buffer);
                int month = u8(buffer);
                int day = u8(buffer);
                profile.setBirthday(DateUtils.createDate(year, month, day));
                return profile;
            }
        };
    }

    public static BufferedCommand<TGRaiseWristConfig> getRaiseWristConfig() {
        return new BufferedCommand<TGRaiseWristConfig>(GROUP, (byte) 40) {
            @Override
            public TGRaiseWristConfig parseResult(byte[] packet) {
                ByteBuffer buffer = body(packet);
                TGRaiseWristConfig config = new TGRaiseWristConfig();
                config.setOn(onOff(buffer));
                // Byte 3 is read and discarded, so the range flag comes from byte 4 and the times
                // from bytes 5 to 8.
                buffer.get();
                config.setHasRange(u8(buffer) == 1);
                config.setStartHour(u8(buffer));
                config.setStartMinute(u8(buffer));
                config.setStopHour(u8(buffer));
                config.setStopMinute(u8(buffer));
                return config;
            }
        };
    }

    /**
     * The on/off switch comes back as bit 0 of repeat, as setRemindDrinking sends it.
     */
    public static BufferedCommand<TGRemindDrinking> getDrinkReminder() {
        return new BufferedCommand<TGRemindDrinking>(GROUP, (byte) 96) {
            @Override
            public TGRemindDrinking parseResult(byte[] packet) {
                ByteBuffer buffer = body(packet);
                TGRemindDrinking config = new TGRemindDrinking();
                // Bit 0 of repeat always comes from the switch and never from the repeat byte. For
                // example, switch 0xAA with repeat byte 0x7E gives (0x7E & 0xFE) | 1 = 0x7F;
                // switch 0x55 with repeat 0x7F gives 0x7E.
                boolean on = onOff(buffer);
                config.setStartHour(u8(buffer));
                config.setStartMinute(u8(buffer));
                config.setStopHour(u8(buffer));
                config.setStopMinute(u8(buffer));
                config.setRepeat((u8(buffer) & 0xFE) | (on ? 0x01 : 0x00));
                // The interval is at bytes 8 and 9, and the noon switch and times at bytes 10 to
                // 14.
                config.setInterval(u16(buffer));
                config.setNoontimeOnOff(u8(buffer) == 1);
                config.setNoontimeStartHour(u8(buffer));
                config.setNoontimeStartMinute(u8(buffer));
                config.setNoontimeStopHour(u8(buffer));
                config.setNoontimeStopMinute(u8(buffer));
                return config;
            }
        };
    }

    public static BufferedCommand<TGSedentaryConfig> getSedentaryConfig() {
        return new BufferedCommand<TGSedentaryConfig>(GROUP, (byte) 32) {
            @Override
            public TGSedentaryConfig parseResult(byte[] packet) {
                ByteBuffer buffer = body(packet);
                TGSedentaryConfig config = new TGSedentaryConfig();
                // There is no switch byte: the times are at bytes 2 to 5, the interval at 6 and 7,
                // and repeat at byte 8, read as is. The noon switch at byte 9 is on only when 1.
                config.setStartHour(u8(buffer));
                config.setStartMinute(u8(buffer));
                config.setStopHour(u8(buffer));
                config.setStopMinute(u8(buffer));
                config.setInterval(u16(buffer));
                config.setRepeat(u8(buffer));
                config.setNoontimeOnOff(u8(buffer) == 1);
                config.setNoontimeStartHour(u8(buffer));
                config.setNoontimeStartMinute(u8(buffer));
                config.setNoontimeStopHour(u8(buffer));
                config.setNoontimeStopMinute(u8(buffer));
                return config;
            }
        };
    }

    public static BufferedCommand<TGUnitConfig> getUnitConfig() {
        return new BufferedCommand<TGUnitConfig>(GROUP, (byte) 17) {
            @Override
            public TGUnitConfig parseResult(byte[] packet) {
                ByteBuffer buffer = body(packet);
                TGUnitConfig config = new TGUnitConfig();
                // Each setting is one unsigned byte, in the order distance, weight, temperature,
                // walking stride, language, time mode and running stride, at bytes 2 to 8.
                config.setDistance(u8(buffer));
                config.setWeight(u8(buffer));
                config.setTemp(u8(buffer));
                config.setStrideWalk(u8(buffer));
                config.setLanguage(u8(buffer));
                config.setTimeMode(u8(buffer));
                config.setStrideRun(u8(buffer));
                return config;
            }
        };
    }
}
