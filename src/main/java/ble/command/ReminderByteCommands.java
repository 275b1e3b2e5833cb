package ble.command;

/**
 * Builds 0x7D packets with a single payload byte.
 */
public class ReminderByteCommands {
    private ReminderByteCommands() {
    }

    public static byte[] buildReminderBytePacket(byte value) {
        return PacketBuilder.buildFramedPacket(0x7D, new byte[]{value});
    }
}
