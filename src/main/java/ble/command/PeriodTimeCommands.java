/*
 * Packs start hour, start minute, end hour and end minute, one byte each and in that order, into a
 * 4-byte payload framed as command 0x72.
 */
package ble.command;

import com.crrepa.ble.conn.bean.CRPPeriodTimeInfo;

/**
 * Builds 0x72 period time packets from CRPPeriodTimeInfo.
 */
public class PeriodTimeCommands {
    private PeriodTimeCommands() {
    }

    public static byte[] buildPeriodTimePacket(CRPPeriodTimeInfo periodTimeInfo) {
        byte[] content = new byte[]{(byte) periodTimeInfo.getStartHour(),
          (byte) periodTimeInfo.getStartMinute(), (byte) periodTimeInfo.getEndHour(),
          (byte) periodTimeInfo.getEndMinute()};
        return PacketBuilder.buildFramedPacket(0x72, content);
    }
}
