package ble.command;

/**
 * Starts a single heart-rate measurement (0x6D); the watch answers under the same command with
 * the measured rate in the first payload byte.
 */
public class HeartRateCommands {
    public static final int CMD_MEASURE = 0x6D;

    private HeartRateCommands() {
    }

    public static byte[] buildHeartRatePacket() {
        return PacketBuilder.buildFramedPacket(CMD_MEASURE, new byte[]{0x00});
    }
}
