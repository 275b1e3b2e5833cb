/*
 * Returns true only when the first response byte is 0x01; any other byte, or a response that
 * ByteUtils.isEmpty rejects, gives false.
 */
package ble.command;

import ble.util.ByteUtils;

/**
 * Parses a simple boolean response payload.
 */
public class BooleanResponses {
    private BooleanResponses() {
    }

    public static boolean parseBooleanResponse(byte[] respBytes) {
        if (ByteUtils.isEmpty(respBytes)) {
            return false;
        }
        return respBytes[0] == 0x01;
    }
}
