package ble.command;

/**
 * Builds 0x7C packets with a single payload byte.
 */
public class ByteFlagCommands {
    private ByteFlagCommands() {
    }

    public static byte[] buildBytePacket(byte value) {
        return PacketBuilder.buildFramedPacket(0x7C, new byte[]{value});
    }
}
