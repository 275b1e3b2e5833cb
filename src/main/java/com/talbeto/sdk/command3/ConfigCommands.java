/*
 * Builds the device configuration commands of group 3. Each static factory creates a
 * BufferedCommand from the group byte and a command byte, fills its payload field by field from
 * its arguments or a bean's getters, and returns it unsent. On/off switches are written as 1/0 for
 * some commands and as 0xAA for on and 0x55 for off for others. Most factories return
 * BufferedCommand<Void>, while queryCounter, setTimedValue and queryStatus override parseResult to
 * read one unsigned byte from the reply. The factories share no state, so every call yields an
 * independent command.
 */
package com.talbeto.sdk.command3;

import com.talbeto.sdk.bean.TGBrightnessConfig;
import com.talbeto.sdk.bean.TGHeartRateMonitoringModeConfig;
import com.talbeto.sdk.bean.TGHeartRateRangeConfig;
import com.talbeto.sdk.bean.TGNightModeConfig;
import com.talbeto.sdk.bean.TGNotDisturbConfig;
import com.talbeto.sdk.bean.TGPhysiologicalCycle;
import com.talbeto.sdk.bean.TGProfile;
import com.talbeto.sdk.bean.TGRaiseWristConfig;
import com.talbeto.sdk.bean.TGRemindDrinking;
import com.talbeto.sdk.bean.TGSedentaryConfig;
import com.talbeto.sdk.bean.TGUnitConfig;
import com.talbeto.sdk.command2.ResponseCommand.BufferedCommand;
import com.talbeto.sdk.utils.DateUtils;

import java.nio.ByteBuffer;
import java.util.Calendar;

/**
 * 设备配置类命令（命令组 3）
 */
public class ConfigCommands {

    /**
     * Reads the current local time in the default time zone once, so every field below comes from
     * the same instant and cannot straddle a minute or hour rollover between reads.
     */
    public static BufferedCommand<Void> syncTime() {
        final Calendar instance = Calendar.getInstance();
        // The override only passes through to super, so the packet is built exactly as for a plain
        // BufferedCommand.
        BufferedCommand<Void> cmd = new BufferedCommand<Void>((byte) 3, (byte) 1) {
            @Override
            public byte[] buildPacket(int mtu, byte group, byte command) {
                return super.buildPacket(mtu, group, command);
            }
        };
        // 14 equals the bytes written below: 2 for the year, one each for month, day, hour,
        // minute, second and weekday, then 4 and 2 zero bytes.
        ByteBuffer buffer = cmd.ensureBuffer(14);
        // The year goes out as a two-byte short, wide enough for a four-digit year.
        buffer.putShort((short) instance.get(Calendar.YEAR));
        buffer.put((byte) (instance.get(Calendar.MONTH) + 1));// 月份从0开始
        buffer.put((byte) instance.get(Calendar.DAY_OF_MONTH));
        buffer.put((byte) instance.get(Calendar.HOUR_OF_DAY));
        buffer.put((byte) instance.get(Calendar.MINUTE));
        buffer.put((byte) instance.get(Calendar.SECOND));
        // The weekday is remapped so that Monday's DAY_OF_WEEK of 2 becomes 0 and Saturday's 7
        // becomes 5. Sunday's 1 gives -1, which the ternary turns into 6.
        int week = instance.get(Calendar.DAY_OF_WEEK);// 周日 = 1
        // 周一-周日（0-6）
        buffer.put((byte)( (week - 2) < 0 ? 6 : (week - 2) ));
        // 余下字段填0
        buffer.putInt(0);
        // Together with the putInt(0) just before it, this writes six zero bytes and brings the
        // payload to the 14 requested.
        buffer.putShort((short) (0));
        // The time sent is the moment this factory ran, not the moment the command is transmitted.
        return cmd;
    }

    /**
     * Sends keyId as a four-byte int and returns byte 2 of the reply masked with 0xFF, so a raw
     * 0xC8 yields 200 rather than -56.
     */
    public static BufferedCommand<Integer> queryCounter(int keyId) {
        final BufferedCommand<Integer> cmd = new BufferedCommand<Integer>((byte)3, (byte)230) {
            @Override
            public Integer parseResult(byte[] data) {
                return (data[2] & 0xFF);
            }
        };
        ByteBuffer buffer = cmd.getPayloadBuffer();
        buffer.putInt(keyId);
        return cmd;
    }

    /**
     * The payload is one type byte followed by seconds as a four-byte int, five bytes in all. The
     * reply's byte 2 is returned as an unsigned value from 0 to 255. The command byte (byte)-28 is
     * the bit pattern 0xE4.
     */
    public static BufferedCommand<Integer> setTimedValue(int seconds, int type) {
        BufferedCommand<Integer> cmd = new BufferedCommand<Integer>((byte)3, (byte)-28) {
            @Override
            public Integer parseResult(byte[] data) {
                return (data[2] & 0xFF);
            }
        };
        ByteBuffer buffer = cmd.ensureBuffer(5);
        buffer.put((byte) type);
        buffer.putInt(seconds);
        return cmd;
    }

    /**
     * A constant leading byte 4 comes first, then valid as an int, type and mode as single bytes,
     * then value and hrVal as ints: 1+4+1+1+4+4 = 15, the size requested. The leading 4 does not
     * depend on any argument.
     */
    public static BufferedCommand<Void> setWorkoutTarget(int valid, int type, int mode, int value, int hrVal) {
        BufferedCommand<Void> cmd = new BufferedCommand<>((byte) 3, (byte) 3);
        ByteBuffer buffer = cmd.ensureBuffer(15);
        buffer.put((byte) 4);
        buffer.putInt(valid);
        buffer.put((byte) type);
        buffer.put((byte) mode);
        buffer.putInt(value);
        buffer.putInt(hrVal);
        return cmd;
    }
    /**
     * Sends level then mode as one byte each. The byte cast keeps only the low 8 bits, so a level
     * of 256 would go out as 0.
     */
    public static BufferedCommand<Void> setBrightness(TGBrightnessConfig config) {
        BufferedCommand<Void> cmd = new BufferedCommand<>((byte) 3, (byte) 50);
        ByteBuffer buffer = cmd.ensureBuffer(2);
        buffer.put((byte) config.getLevel());
        buffer.put((byte) config.getMode());
        return cmd;
    }
    /**
     * Seven single bytes: mode, a 1/0 flag for whether the time window applies, the window's start
     * hour and minute, its stop hour and minute, then the interval.
     */
    public static BufferedCommand<Void> setHeartRateMonitoringMode(TGHeartRateMonitoringModeConfig config) {
        BufferedCommand<Void> cmd = new BufferedCommand<>((byte) 3, (byte) 37);
        ByteBuffer buffer = cmd.ensureBuffer(7);
        buffer.put((byte) config.getMode());
        buffer.put((byte) (config.isHasRange() ? 1 : 0));
        buffer.put((byte) config.getStartHour());
        buffer.put((byte) config.getStartMinute());
        buffer.put((byte) config.getStopHour());
        buffer.put((byte) config.getStopMinute());
        buffer.put((byte) config.getInterval());
        return cmd;
    }
    /**
     * Three zero bytes come before the nine heart-rate fields, giving 12 bytes. The order is max,
     * range1 to range5, min, then the 1/0 flags for enabling the max and min limits. Values above
     * 255 lose their high bits in the byte cast.
     */
    public static BufferedCommand<Void> setHeartRateRange(TGHeartRateRangeConfig config) {
        BufferedCommand <Void> cmd = new BufferedCommand<>((byte) 3, (byte) 36);
        ByteBuffer buffer = cmd.ensureBuffer(12);
        buffer.put(new byte[]{0, 0, 0});
        buffer.put((byte) config.getMaxHr());
        buffer.put((byte) config.getRange1());
        buffer.put((byte) config.getRange2());
        buffer.put((byte) config.getRange3());
        buffer.put((byte) config.getRange4());
        buffer.put((byte) config.getRange5());
        buffer.put((byte) config.getMinHr());
        buffer.put((byte) (config.isEnableMax() ? 1 : 0));
        buffer.put((byte) (config.isEnableMin() ? 1 : 0));
        return cmd;
    }
    /**
     * The switch is written as 0xAA/0x55 rather than 1/0, followed by the start and stop hour and
     * minute. setNotDisturb uses this same five-byte layout under command 41.
     */
    public static BufferedCommand<Void> setNightMode(TGNightModeConfig config) {
        BufferedCommand <Void> cmd = new BufferedCommand<>((byte) 3, (byte) 49);
        ByteBuffer buffer = cmd.ensureBuffer(5);
        buffer.put((byte) (config.isOn() ? 0xAA : 0x55));
        buffer.put((byte) config.getStartHour());
        buffer.put((byte) config.getStartMinute());
        buffer.put((byte) config.getStopHour());
        buffer.put((byte) config.getStopMinute());
        return cmd;
    }
    public static BufferedCommand<Void> setNotDisturb(TGNotDisturbConfig config) {
        BufferedCommand <Void> cmd = new BufferedCommand<>((byte) 3, (byte) 41);
        ByteBuffer buffer = cmd.ensureBuffer(5);
        buffer.put((byte) (config.isOn() ? 0xAA : 0x55));
        buffer.put((byte) config.getStartHour());
        buffer.put((byte) config.getStartMinute());
        buffer.put((byte) config.getStopHour());
        buffer.put((byte) config.getStopMinute());
        return cmd;
    }
    /**
     * lastDate is split through DateUtils into a two-byte year and one-byte month and day. The
     * durations, the two reminder settings and the reminder time follow as single bytes. Counting
     * the enable flag, that is 11 bytes.
     */
    public static BufferedCommand<Void> setPhysiologicalCycle(TGPhysiologicalCycle config) {
        BufferedCommand <Void> cmd = new BufferedCommand<>((byte) 3, (byte) 19);
        ByteBuffer buffer = cmd.getPayloadBuffer();
        buffer.put((byte) (config.isEnable() ? 1 : 0));
        buffer.putShort((short) DateUtils.getYear(config.getLastDate()));
        buffer.put((byte) DateUtils.getMonth(config.getLastDate()));
        buffer.put((byte) DateUtils.getDay(config.getLastDate()));
        buffer.put((byte) config.getMenstrualDuration());
        buffer.put((byte) config.getMenstrualCycleDays());
        buffer.put((byte) config.getRemindMenstrual());
        buffer.put((byte) config.getRemindOvulation());
        buffer.put((byte) config.getRemindHour());
        buffer.put((byte) config.getRemindMinute());
        return cmd;
    }
    /**
     * height is one byte, while weight and the birth year take two bytes each: 1+2+1+2+1+1 = 8,
     * the size requested.
     */
    public static BufferedCommand<Void> setProfile(TGProfile config) {
        BufferedCommand <Void> cmd = new BufferedCommand<>((byte) 3, (byte) 16);
        ByteBuffer buffer = cmd.ensureBuffer(8);
        buffer.put((byte) config.getHeight());
        buffer.putShort((short) config.getWeight());
        buffer.put((byte) config.getGender());
        buffer.putShort((short) DateUtils.getYear(config.getBirthday()));
        buffer.put((byte) DateUtils.getMonth(config.getBirthday()));
        buffer.put((byte) DateUtils.getDay(config.getBirthday()));
        return cmd;
    }
    /**
     * A 0xAA/0x55 switch comes first, then a fixed zero byte and a 1/0 range flag, then the start
     * and stop hour and minute.
     */
    public static BufferedCommand<Void> setRaiseWrist(TGRaiseWristConfig config) {
        BufferedCommand <Void> cmd = new BufferedCommand<>((byte) 3, (byte) 40);
        ByteBuffer buffer = cmd.ensureBuffer(7);
        buffer.put((byte) (config.isOn() ? 0xAA : 0x55));
        buffer.put((byte) 0);
        buffer.put((byte) (config.isHasRange() ? 0x01 : 0x00));
        buffer.put((byte) config.getStartHour());
        buffer.put((byte) config.getStartMinute());
        buffer.put((byte) config.getStopHour());
        buffer.put((byte) config.getStopMinute());
        return cmd;
    }
    /**
     * Bit 0 of repeat doubles as the on/off switch. It is sent as 0xAA/0x55 in the first byte and
     * cleared in the repeat byte. For repeat 0x7F the first byte is 0xAA and the repeat byte is
     * 0x7E. For 0x7E the first byte is 0x55 and the repeat byte is still 0x7E.
     */
    public static BufferedCommand<Void> setRemindDrinking(TGRemindDrinking config) {
        BufferedCommand <Void> cmd = new BufferedCommand<>((byte) 3, (byte) 96);
        ByteBuffer buffer = cmd.ensureBuffer(13);
        buffer.put((byte) ((config.getRepeat() & 0x01) == 0x01 ? 0xAA : 0x55));
        buffer.put((byte) config.getStartHour());
        buffer.put((byte) config.getStartMinute());
        buffer.put((byte) config.getStopHour());
        buffer.put((byte) config.getStopMinute());
        buffer.put((byte) (config.getRepeat() & 0xFE));
        // The interval takes two bytes. The noon-break flag and its start and stop time follow,
        // for 13 bytes in all.
        buffer.putShort((short) config.getInterval());
        buffer.put((byte) (config.isNoontimeOnOff() ? 0x01 : 0x00));
        buffer.put((byte) config.getNoontimeStartHour());
        buffer.put((byte) config.getNoontimeStartMinute());
        buffer.put((byte) config.getNoontimeStopHour());
        buffer.put((byte) config.getNoontimeStopMinute());
        return cmd;
    }
    /**
     * Unlike setRemindDrinking, there is no switch byte and repeat is sent whole as its low 8
     * bits. The window comes first, then the two-byte interval, the repeat byte, and the
     * noon-break flag and window.
     */
    public static BufferedCommand<Void> setSedentary(TGSedentaryConfig config) {
        BufferedCommand <Void> cmd = new BufferedCommand<>((byte) 3, (byte) 32);
        ByteBuffer buffer = cmd.getPayloadBuffer();
        buffer.put((byte) config.getStartHour());
        buffer.put((byte) config.getStartMinute());
        buffer.put((byte) config.getStopHour());
        buffer.put((byte) config.getStopMinute());
        buffer.putShort((short) config.getInterval());
        buffer.put((byte) (config.getRepeat() & 0xFF));
        buffer.put((byte) (config.isNoontimeOnOff() ? 0x01 : 0x00));
        buffer.put((byte) config.getNoontimeStartHour());
        buffer.put((byte) config.getNoontimeStartMinute());
        buffer.put((byte) config.getNoontimeStopHour());
        buffer.put((byte) config.getNoontimeStopMinute());
        return cmd;
    }
    /**
     * Seven one-byte settings in fixed order. The run stride comes last, after language and time
     * mode, not next to the walk stride.
     */
    public static BufferedCommand<Void> setUnitConfig(TGUnitConfig config) {
        BufferedCommand <Void> cmd = new BufferedCommand<>((byte) 3, (byte) 17);
        ByteBuffer buffer = cmd.getPayloadBuffer();
        buffer.put((byte) config.getDistance());
        buffer.put((byte) config.getWeight());
        buffer.put((byte) config.getTemp());
        buffer.put((byte) config.getStrideWalk());
        buffer.put((byte) config.getLanguage());
        buffer.put((byte) config.getTimeMode());
        buffer.put((byte) config.getStrideRun());
        return cmd;
    }
    /**
     * A single 1/0 byte under command 47. setEnabledFlag sends the same shape under command 45.
     */
    public static BufferedCommand<Void> setFeatureEnabled(boolean enable) {
        BufferedCommand <Void> cmd = new BufferedCommand<>((byte) 3, (byte) 47);
        ByteBuffer buffer = cmd.getPayloadBuffer();
        buffer.put((byte) (enable ? 0x01 : 0x00));
        return cmd;
    }
    /**
     * Writes a 0xAA/0x55 switch followed by the level, taking the payload buffer through a
     * separate getPayloadBuffer() call for each byte.
     */
    public static BufferedCommand<Void> setEnabledWithLevel(boolean enable, int level) {
        BufferedCommand <Void> cmd = new BufferedCommand<>((byte) 3, (byte) 38);
        cmd.getPayloadBuffer().put((byte) (enable ? 0xAA : 0x55));
        cmd.getPayloadBuffer().put((byte) level);
        return cmd;
    }
    /**
     * One byte holding the low 8 bits of mode.
     */
    public static BufferedCommand<Void> setMode(int mode) {
        BufferedCommand <Void> cmd = new BufferedCommand<>((byte) 3, (byte) 34);
        ByteBuffer buffer = cmd.getPayloadBuffer();
        buffer.put((byte) mode);
        return cmd;
    }
    /**
     * Sends type and id as one byte each. Unlike the other queries here, the result is read from
     * byte 3 of the reply, as an unsigned value.
     */
    public static BufferedCommand<Integer> queryStatus(int type, int id) {
        BufferedCommand<Integer> cmd = new BufferedCommand<Integer>((byte) 3, (byte) 52) {
            @Override
            public Integer parseResult(byte[] data) {
                return (data[3] & 0xFF);
            }
        };
        ByteBuffer buffer = cmd.getPayloadBuffer();
        buffer.put((byte) type);
        buffer.put((byte) id);
        return cmd;
    }
    /**
     * A single 0xAA/0x55 byte under command 42.
     */
    public static BufferedCommand<Void> setFlag(boolean enable) {
        BufferedCommand <Void> cmd = new BufferedCommand<>((byte) 3, (byte) 42);
        ByteBuffer buffer = cmd.getPayloadBuffer();
        buffer.put((byte) (enable ? 0xAA : 0x55));
        return cmd;
    }
    /**
     * Uses the same command byte 3 as setWorkoutTarget, but with a five-byte payload: the slot
     * index, then a four-byte value.
     */
    public static BufferedCommand<Void> setTimeSlot(int slotIndex, int slotValue) {
        BufferedCommand <Void> cmd = new BufferedCommand<>((byte) 3, (byte) 3);
        ByteBuffer buffer = cmd.ensureBuffer(5);
        buffer.put((byte) slotIndex);
        buffer.putInt(slotValue);
        return cmd;
    }
    public static BufferedCommand<Void> setEnabledFlag(boolean enable) {
        BufferedCommand <Void> cmd = new BufferedCommand<>((byte) 3, (byte) 45);
        ByteBuffer buffer = cmd.getPayloadBuffer();
        buffer.put((byte) (enable ? 0x01 : 0x00));
        return cmd;
    }

}
