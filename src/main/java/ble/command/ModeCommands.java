/*
 * Frames single-byte mode and level commands: 0x37 queries the mode with no payload, and 0x35,
 * 0x34 and 0x36 carry the given mode byte.
 */
package ble.command;

/**
 * Builds mode query and mode set packets.
 */
public class ModeCommands {
    private ModeCommands() {
    }

    public static byte[] buildModeQueryPacket() {
        return PacketBuilder.buildFramedPacket(0x37, null);
    }

    public static byte[] buildLevelPacket(int level) {
        // Negative levels are clamped to 0, so -3 sends 0; values above 255 keep only their low 8
        // bits.
        int priority = level > 0x00 ? level : 0x00;
        return PacketBuilder.buildFramedPacket(0x1F, new byte[]{(byte) priority});
    }

    public static byte[] buildModeTwoPacket(byte mode) {
        return PacketBuilder.buildFramedPacket(0x34, new byte[]{mode});
    }

    public static byte[] buildModeThreePacket(byte mode) {
        return PacketBuilder.buildFramedPacket(0x36, new byte[]{mode});
    }

    public static byte[] buildModeOnePacket(byte mode) {
        return PacketBuilder.buildFramedPacket(0x35, new byte[]{mode});
    }
}
