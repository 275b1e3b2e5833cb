/*
 * Frames command 0x1D with an empty payload, giving a 5-byte frame, and treats a reply as true
 * only when its first byte equals 0x01.
 */
package ble.command;

import ble.util.ByteUtils;

/**
 * Builds toggle status query packets and parses boolean responses.
 */
public class ToggleStatusCommands {
    private ToggleStatusCommands() {
    }

    public static boolean parseBooleanResponse(byte[] respBytes) {
        if (ByteUtils.isEmpty(respBytes)) {
            return false;
        }
        return respBytes[0] == 0x01;
    }

    public static byte[] buildToggleStatusPacket(boolean enabled) {
        return PacketBuilder.buildFramedPacket(0x1D, new byte[]{});
    }
}
