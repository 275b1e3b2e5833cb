/*
 * Reads a device count with ByteUtils.toInt, returning 0 when ByteUtils.isEmpty rejects the
 * response. Count requests are framed as 0x26 with no payload, and count updates as 0x16 carrying
 * ByteUtils.toBytes(count).
 */
package ble.command;

import ble.util.ByteUtils;

/**
 * Builds and parses count commands (0x16/0x26).
 */
public class CountCommands {
    private CountCommands() {
    }

    public static int parseCount(byte[] respBytes) {
        int count = 0;
        if (ByteUtils.isEmpty(respBytes)) {
            return count;
        }

        count = ByteUtils.toInt(respBytes);
        return count;
    }

    public static byte[] buildCountQueryPacket() {
        return PacketBuilder.buildFramedPacket(0x26, null);
    }

    public static byte[] buildCountPacket(int count) {
        return PacketBuilder.buildFramedPacket(0x16, ByteUtils.toBytes(count));
    }
}
