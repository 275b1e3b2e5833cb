package ble.command;

/**
 * Builds 0x7B packets with a single payload byte.
 */
public class OptionByteCommands {
    private OptionByteCommands() {
    }

    public static byte[] buildOptionBytePacket(byte value) {
        return PacketBuilder.buildFramedPacket(0x7B, new byte[]{value});
    }
}
