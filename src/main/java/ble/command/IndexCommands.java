package ble.command;

/**
 * Builds 0x59 packets with a single index byte.
 */
public class IndexCommands {
    private IndexCommands() {
    }

    public static byte[] buildIndexPacket(int index) {
        return PacketBuilder.buildFramedPacket(0x59, new byte[]{(byte) index});
    }
}
