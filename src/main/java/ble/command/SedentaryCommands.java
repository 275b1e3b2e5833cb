/*
 * Sends period, steps, start hour and end hour, which the getters already return as bytes, as the
 * 4-byte payload of command 0x73.
 */
package ble.command;

import com.crrepa.ble.conn.bean.CRPSedentaryReminderPeriodInfo;

/**
 * Builds sedentary reminder packets.
 */
public class SedentaryCommands {
    private SedentaryCommands() {
    }

    public static byte[] buildSedentaryPacket(CRPSedentaryReminderPeriodInfo periodInfo) {
        byte[] buffer = new byte[]{periodInfo.getPeriod(), periodInfo.getSteps(),
          periodInfo.getStartHour(), periodInfo.getEndHour()};
        return PacketBuilder.buildFramedPacket(0x73, buffer);
    }
}
