package ble.command;

import ble.util.ByteUtils;

/**
 * Reads the first byte from response data.
 */
public class ResponseByteParser {
    private ResponseByteParser() {
    }

    public static int parseResponseByte(byte[] respBytes) {
        if (ByteUtils.isEmpty(respBytes)) {
            return -1;
        }
        return respBytes[0];
    }
}
