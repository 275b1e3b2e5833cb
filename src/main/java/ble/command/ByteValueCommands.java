package ble.command;

/**
 * Builds 0x1B packets with a single payload byte.
 */
public class ByteValueCommands {
    private ByteValueCommands() {
    }

    public static byte[] buildIntPacket(int value) {
        return PacketBuilder.buildFramedPacket(0x1B, new byte[]{(byte) value});
    }
}
