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

    public static byte[] buildPeriodPacket(CRPPhysiologcalPeriodInfo cRPPhysiologcalPeriodInfo) {
        int packetLen = 19 - 5;
        byte[] content = new byte[packetLen];
        byte controlByte = buildPeriodFlags(cRPPhysiologcalPeriodInfo);
        content[0] = controlByte;
        content[1] = 0x0F;
        int physiologcalPeriod = cRPPhysiologcalPeriodInfo.getPhysiologcalPeriod();
        content[2] = (byte) physiologcalPeriod;
        int menstrualPeriod = cRPPhysiologcalPeriodInfo.getMenstrualPeriod();
        content[3] = (byte) menstrualPeriod;
        // 例假开始时间
        Calendar startTime = Calendar.getInstance();
        Date mensHistoryStart = cRPPhysiologcalPeriodInfo.getStartDate();
        startTime.setTime(mensHistoryStart);
        // 例假开始时间:月
        int month = startTime.get(Calendar.MONTH);
        // 例假开始时间：日
        int day = startTime.get(Calendar.DAY_OF_MONTH);
        content[4] = (byte) month;
        content[5] = (byte) day;
        // 提醒时间
        int hour = cRPPhysiologcalPeriodInfo.getReminderHour();
        int minute = cRPPhysiologcalPeriodInfo.getReminderMinute();
        content[6] = (byte) hour;
        content[7] = (byte) minute;
        int hour1 = cRPPhysiologcalPeriodInfo.getReminderHour();
        int minute1 = cRPPhysiologcalPeriodInfo.getReminderMinute();
        content[8] = (byte) hour1;
        content[9] = (byte) minute1;
        int hour2 = cRPPhysiologcalPeriodInfo.getReminderHour();
        int minute2 = cRPPhysiologcalPeriodInfo.getReminderMinute();
        content[10] = (byte) hour2;
        content[11] = (byte) minute2;
        int hour3 = cRPPhysiologcalPeriodInfo.getReminderHour();
        int minute3 = cRPPhysiologcalPeriodInfo.getReminderMinute();
        content[12] = (byte) hour3;
        content[13] = (byte) minute3;
        return PacketBuilder.buildFramedPacket(0x75, content);
    }

    public static byte buildPeriodFlags(CRPPhysiologcalPeriodInfo cRPPhysiologcalPeriodInfo) {
        int controlByte = 0x00;
        final int startReminder = 0x10 + 0x01 + 0xE0;
        if (cRPPhysiologcalPeriodInfo.isMenstrualReminder()) {
            controlByte = startReminder;
        } else {
            controlByte += 0xF0;
        }

        if (cRPPhysiologcalPeriodInfo.isOvulationReminder()) {
            controlByte += 2;
        }

        if (cRPPhysiologcalPeriodInfo.isOvulationDayReminder()) {
            controlByte += 4;
        }

        if (cRPPhysiologcalPeriodInfo.isOvulationEndReminder()) {
            controlByte += 8;
        }
        return (byte) controlByte;
    }
}
