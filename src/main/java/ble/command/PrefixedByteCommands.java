package ble.command;

/**
 * Builds 0x3B packets with a prefix and a single value byte.
 */
public class PrefixedByteCommands {
    private PrefixedByteCommands() {
    }

    public static byte[] buildPrefixedPacket(byte value) {
        return PacketBuilder.buildFramedPacket(0x3B, new byte[]{(byte) 0x04, value});
    }
}
