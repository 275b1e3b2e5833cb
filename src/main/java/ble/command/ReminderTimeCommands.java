/*
 * Frames command 0x71 with a 4-byte payload of start hour, start minute, end hour and end minute,
 * each cast to a single byte.
 */
package ble.command;

import com.crrepa.ble.conn.bean.CRPPeriodTimeInfo;

/**
 * Builds 0x71 period time packets from CRPPeriodTimeInfo.
 */
public class ReminderTimeCommands {
    private ReminderTimeCommands() {
    }

    public static byte[] buildReminderTimePacket(CRPPeriodTimeInfo reminderTime) {
        byte[] content = new byte[]{(byte) reminderTime.getStartHour(),
          (byte) reminderTime.getStartMinute(), (byte) reminderTime.getEndHour(),
          (byte) reminderTime.getEndMinute()};
        return PacketBuilder.buildFramedPacket(0x71, content);
    }
}
