/*
 * Converts alarms between CRPAlarmClockInfo objects and the 8-byte records the device uses.
 * parseAlarms splits a response into records and unpacks each one, calling parseAlarmDate for
 * one-time alarms. buildAlarmPacket writes one record in the same layout and frames it as command
 * 0x11, and buildAlarmQueryPacket frames an empty 0x21 request. In a record, byte 1 is the enable
 * flag, byte 2 the mode, bytes 3-4 hour and minute, bytes 5-6 the packed date and byte 7 the
 * repeat mask. When parsing, the alarm id comes from the record's position, not from byte 0.
 */
package ble.command;

import com.crrepa.ble.conn.bean.CRPAlarmClockInfo;

import ble.util.ByteUtils;
import logging.Logger;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Builds and parses alarm clock commands.
 */
public class AlarmCommands {
    private AlarmCommands() {
    }

    /**
     * 高4位为年（自2015起），中4位为月，低8位为日
     */
    public static Date parseAlarmDate(int dateBits) {
        Date date = null;
        // Zero means the record carries no date.
        if (0 == dateBits) {
            return date;
        }

        // Left-pads the binary text to 16 digits so the fixed substrings below line up with the
        // bit fields; for example, 0x2305 gives 0010 0011 00000101, which reads as year
        // 2015+2=2017, month 3 and day 5.
        String bianryStr = Integer.toBinaryString(dateBits);
        // 补全2字节
        int fair = 16;
        int difLen = fair - bianryStr.length();
        StringBuilder stringBuilder = new StringBuilder();
        for (int difIndex = 0; difIndex < difLen; difIndex++) {
            stringBuilder.append(0);
        }
        bianryStr = stringBuilder.append(bianryStr).toString();

        String yearStr = bianryStr.substring(0, 4);
        String monthStr = bianryStr.substring(4, 8);
        String dayStr = bianryStr.substring(8, fair);
        int year = ByteUtils.parseBinary(yearStr) + 2015;
        // Calendar months are zero-based, so wire month 3 becomes 2 (March).
        int month = ByteUtils.parseBinary(monthStr) - 1;
        int day = ByteUtils.parseBinary(dayStr);
        // Only year, month and day are set, so the returned Date keeps the current time of day
        // from getInstance.
        Calendar alarmCalendar = Calendar.getInstance();
        alarmCalendar.set(Calendar.YEAR, year);
        alarmCalendar.set(Calendar.MONTH, month);
        alarmCalendar.set(Calendar.DATE, day);
        date = alarmCalendar.getTime();
        return date;
    }

    public static List<CRPAlarmClockInfo> parseAlarms(byte[] respBytes) {
        List<CRPAlarmClockInfo> alarmClockList = null;
        if (ByteUtils.isEmpty(respBytes)) {
            return alarmClockList;
        }

        // Responses are a run of 8-byte records; integer division drops a trailing partial record,
        // so 20 bytes yield two alarms.
        int bytesLen = 8;
        byte[] dataBytes = new byte[bytesLen];
        int itemCount = respBytes.length / bytesLen;
        alarmClockList = new ArrayList<CRPAlarmClockInfo>();
        for (int i = 0; i < itemCount; i++) {
            int formIndex = bytesLen * i;
            // dataBytes is reused for every record, and all fields are read out before the next
            // copy overwrites it.
            System.arraycopy(respBytes, formIndex, dataBytes, 0, bytesLen);

            Logger.d("alarm bytes: " + ByteUtils.toHex(dataBytes));

            CRPAlarmClockInfo alarmClockInfo;
            // 开关
            boolean enable = dataBytes[1] == 0x01;
            // mode
            int mode = dataBytes[2];
            // 小时
            int hour = dataBytes[3];
            // 分钟
            int minute = dataBytes[4];
            // 星期
            int week = dataBytes[7];
            Date date = null;
            // Mode 0x01 repeats daily and is stored with the full 0x7F mask; mode 0x00 is
            // one-time, with its date from bytes 5-6 and its mask forced to 0; any other mode
            // keeps byte 7 as the mask and has no date.
            if (mode == 0x01) {
                // 每天
                alarmClockInfo = new CRPAlarmClockInfo(i, hour, minute, 0x7F, enable);
            } else {
                //  一次性提醒日期
                if (mode == 0x00) {
                    int yearMonthDay = ByteUtils.toShort(dataBytes[5], dataBytes[6]);
                    date = parseAlarmDate(yearMonthDay);
                    week = 0x00;

                }
                alarmClockInfo = new CRPAlarmClockInfo(i, hour, minute, week, enable);
            }
            alarmClockInfo.setDate(date);

            alarmClockList.add(alarmClockInfo);
        }
        return alarmClockList;
    }

    public static byte[] buildAlarmQueryPacket() {
        return PacketBuilder.buildFramedPacket(0x21, null);
    }

    public static byte[] buildAlarmPacket(CRPAlarmClockInfo alarmClockInfo) {
        // 0x02 stays the mode for any repeat mask other than 0 and 127.
        int mode = 0x02;
        int dateMixed = 0x0000;
        int startIndex = 0;
        int content = 8;
        byte[] contentBytes = new byte[content];
        // ID
        contentBytes[startIndex] = (byte) alarmClockInfo.getId();
        // 开关
        contentBytes[startIndex + 1] = (byte) (alarmClockInfo.isEnable() ? 1 : 0);

        int weekMode = alarmClockInfo.getRepeatMode();
        // 0为一次性提醒，127为每天，其他为重复模式
        if (weekMode == 0) {
            mode = 0x00;
            // 一次性提醒日期
            Calendar calendar = Calendar.getInstance();
            // With no date set, a one-time alarm takes today's date from getInstance.
            if (alarmClockInfo.getDate() != null) {
                calendar.setTime(alarmClockInfo.getDate());
            }

            final int yearShift = 12;
            final int monthShift = 8;
            int year = calendar.get(Calendar.YEAR) - 2015;
            int month = calendar.get(Calendar.MONTH) + 1;
            int day = calendar.get(Calendar.DATE);
            // This is the inverse of parseAlarmDate: 2017-03-05 gives (2<<12)+(3<<8)+5 = 0x2305,
            // and the four year bits hold only 2015 to 2030.
            int yearShiftBy = year << yearShift;
            int monthShiftBy = month << monthShift;
            dateMixed = yearShiftBy + monthShiftBy + day;
        } else if (weekMode == 127) {
            mode = 0x01;
        }
        // 模式
        contentBytes[startIndex + 2] = (byte) mode;
        // 总是设置小时、分钟
        contentBytes[startIndex + 3] = (byte) alarmClockInfo.getHour();
        contentBytes[startIndex + 4] = (byte) alarmClockInfo.getMinute();

        int byte5and6 = startIndex + 5;
        // 只有一次性提醒写入日期，其他模式为0
        byte[] addUpDateArry = ByteUtils.intToBytes(dateMixed);
        int addUpDateArryBytes = 2;
        // Record bytes 5-6 take the first two bytes that ByteUtils.intToBytes returns.
        System.arraycopy(addUpDateArry, startIndex, contentBytes, byte5and6, addUpDateArryBytes);

        contentBytes[startIndex + 7] = (byte) weekMode;

        return PacketBuilder.buildFramedPacket(0x11, contentBytes);
    }
}
