package ble.command;

import ble.util.ByteUtils;

/**
 * Builds and parses packets that carry a single numeric param (0x1A).
 */
public class ByteParamCommands {
    private ByteParamCommands() {
    }

    public static int parseFirstByteOrMinusOne(byte[] resBytes) {
        if (ByteUtils.isEmpty(resBytes)) {
            return -1;
        }
        return resBytes[0];
    }

    public static byte[] buildByteParamPacket(int value) {
        return PacketBuilder.buildFramedPacket(0x1A, new byte[]{(byte) value});
    }
}
