/*
 * Frames drink-water packets under command 0x77: the query sends an empty payload, so it is a bare
 * 5-byte frame, and the update sends seven bytes.
 */
package ble.command;

import com.crrepa.ble.conn.bean.CRPDrinkWaterPeriodInfo;

/**
 * Builds 0x77 drink water related packets.
 */
public class DrinkWaterCommands {
    private DrinkWaterCommands() {
    }

    public static byte[] buildDrinkWaterQueryPacket() {
        return PacketBuilder.buildFramedPacket(0x77, new byte[]{});
    }

    public static byte[] buildDrinkWaterPacket(CRPDrinkWaterPeriodInfo info) {
        final byte ctlMode0 = 0x01;
        final byte ctlMode1 = 0x01;
        // Two fixed 0x01 control bytes come before start hour, start minute, count, period and
        // current cups, and each int keeps only its low 8 bits.
        byte[] content = new byte[]{ctlMode0,
          ctlMode1,
          (byte) info.getStartHour(),
          (byte) info.getStartMinute(),
          (byte) info.getCount(),
          (byte) info.getPeriod(),
          (byte) info.getCurrentCups()};
        return PacketBuilder.buildFramedPacket(0x77, content);
    }
}
