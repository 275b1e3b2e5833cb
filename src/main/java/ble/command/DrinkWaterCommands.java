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

    public static byte[] buildDrinkWaterPacket(CRPDrinkWaterPeriodInfo cRPDrinkWaterPeriodInfo) {
        final byte ctlMode0 = 0x01;
        final byte ctlMode1 = 0x01;
        byte[] content = new byte[]{ctlMode0,
          ctlMode1,
          (byte) cRPDrinkWaterPeriodInfo.getStartHour(),
          (byte) cRPDrinkWaterPeriodInfo.getStartMinute(),
          (byte) cRPDrinkWaterPeriodInfo.getCount(),
          (byte) cRPDrinkWaterPeriodInfo.getPeriod(),
          (byte) cRPDrinkWaterPeriodInfo.getCurrentCups()};
        return PacketBuilder.buildFramedPacket(0x77, content);
    }
}
