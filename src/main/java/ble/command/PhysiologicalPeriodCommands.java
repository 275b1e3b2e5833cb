/*
 * Encodes a CRPPhysiologcalPeriodInfo into the 14-byte payload of command 0x75, which makes a
 * 19-byte frame; buildPeriodFlags supplies the control byte at index 0.
 */
package ble.command;

import com.crrepa.ble.conn.bean.CRPPhysiologcalPeriodInfo;

import java.util.Calendar;
import java.util.Date;

/**
 * Builds physiological period packets from CRPPhysiologcalPeriodInfo.
 */
public class PhysiologicalPeriodCommands {
    private PhysiologicalPeriodCommands() {
    }

    public static byte[] buildPeriodPacket(CRPPhysiologcalPeriodInfo info) {
        int packetLen = 19 - 5;
        byte[] content = new byte[packetLen];
        byte controlByte = buildPeriodFlags(info);
        content[0] = controlByte;
        content[1] = 0x0F;
        int physiologcalPeriod = info.getPhysiologcalPeriod();
        content[2] = (byte) physiologcalPeriod;
        int menstrualPeriod = info.getMenstrualPeriod();
        content[3] = (byte) menstrualPeriod;
        // 例假开始时间
        Calendar startTime = Calendar.getInstance();
        Date mensHistoryStart = info.getStartDate();
        // The start date is read in the default time zone, and only its month and day are sent.
        startTime.setTime(mensHistoryStart);
        // 例假开始时间:月
        int month = startTime.get(Calendar.MONTH);
        // 例假开始时间：日
        int day = startTime.get(Calendar.DAY_OF_MONTH);
        // Calendar.MONTH is zero-based, so a January start is written as 0.
        content[4] = (byte) month;
        content[5] = (byte) day;
        // 提醒时间
        int hour = info.getReminderHour();
        int minute = info.getReminderMinute();
        content[6] = (byte) hour;
        content[7] = (byte) minute;
        // The same reminder hour and minute fill all four time slots, bytes 6 to 13.
        int hour1 = info.getReminderHour();
        int minute1 = info.getReminderMinute();
        content[8] = (byte) hour1;
        content[9] = (byte) minute1;
        int hour2 = info.getReminderHour();
        int minute2 = info.getReminderMinute();
        content[10] = (byte) hour2;
        content[11] = (byte) minute2;
        int hour3 = info.getReminderHour();
        int minute3 = info.getReminderMinute();
        content[12] = (byte) hour3;
        content[13] = (byte) minute3;
        return PacketBuilder.buildFramedPacket(0x75, content);
    }

    public static byte buildPeriodFlags(CRPPhysiologcalPeriodInfo info) {
        int controlByte = 0x00;
        // 0x10 + 0x01 + 0xE0 = 0xF1, so the high nibble is always 0xF and bit 0 marks the
        // menstrual reminder; the other branch gives 0xF0.
        final int startReminder = 0x10 + 0x01 + 0xE0;
        if (info.isMenstrualReminder()) {
            controlByte = startReminder;
        } else {
            controlByte += 0xF0;
        }

        // Bits 1, 2 and 3 flag the ovulation, ovulation-day and ovulation-end reminders; with
        // menstrual, ovulation and end set, the byte is 0xF1+2+8 = 0xFB, and the largest total,
        // 0xFF, still fits in one byte.
        if (info.isOvulationReminder()) {
            controlByte += 2;
        }

        if (info.isOvulationDayReminder()) {
            controlByte += 4;
        }

        if (info.isOvulationEndReminder()) {
            controlByte += 8;
        }
        return (byte) controlByte;
    }
}
