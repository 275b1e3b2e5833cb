/*
 * Frames command 0x18 with an empty payload, and reads a reply as true only when its first byte is
 * 0x01, false for any other or empty response.
 */
package ble.command;

import ble.util.ByteUtils;

/**
 * Builds toggle query packets and parses boolean responses.
 */
public class ToggleCommands {
    private ToggleCommands() {
    }

    public static boolean parseBooleanResponse(byte[] respBytes) {
        if (ByteUtils.isEmpty(respBytes)) {
            return false;
        }
        return respBytes[0] == 0x01;
    }

    public static byte[] buildToggleQueryPacket(boolean enable) {
        return PacketBuilder.buildFramedPacket(0x18, new byte[]{});
    }
}
