package ble.command;

/**
 * Builds status query packets and mode enable packets.
 */
public class StatusCommands {
    private StatusCommands() {
    }

    public static byte[] buildStatusQueryPacket() {
        return PacketBuilder.buildFramedPacket(0x66, null);
    }

    public static byte[] buildModeEnablePacket() {
        return PacketBuilder.buildFramedPacket(0x53, new byte[]{0x0E});
    }
}
