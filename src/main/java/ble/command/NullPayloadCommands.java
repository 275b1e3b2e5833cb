package ble.command;

/**
 * Builds 0x84 packets with no payload.
 */
public class NullPayloadCommands {
    private NullPayloadCommands() {
    }

    public static byte[] buildEmptyPacket() {
        return PacketBuilder.buildFramedPacket(0x84, null);
    }
}
