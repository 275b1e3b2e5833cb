package ble.command;

/**
 * Builds 0x3C/0x3E packets with a single payload byte.
 */
public class SlotCommands {
    private SlotCommands() {
    }

    public static byte[] buildSlotPacket(int slotId) {
        return PacketBuilder.buildFramedPacket(0x3C, new byte[]{(byte) slotId});
    }

    public static byte[] buildSlotQueryPacket(int slotId) {
        return PacketBuilder.buildFramedPacket(0x3E, new byte[]{(byte) slotId});
    }
}
