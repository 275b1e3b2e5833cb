package com.talbeto.sdk.utils;

/**
 * CRC of the watch protocol. Nothing in the SDK pins the variant (no test vectors or constants),
 * so this uses CRC-16/CCITT-FALSE: polynomial 0x1021, initial value 0xFFFF, no reflection, no
 * final XOR. The frames carry the value little-endian.
 */
public final class CrcUtils {
    private CrcUtils() {
    }

    /**
     * CRC over the first length bytes of data.
     */
    public static short crc16(byte[] data, int length) {
        int crc = 0xFFFF;
        for (int i = 0; i < length; i++) {
            crc ^= (data[i] & 0xFF) << 8;
            for (int bit = 0; bit < 8; bit++) {
                crc = (crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1;
            }
        }
        return (short) (crc & 0xFFFF);
    }

    public static short crc16(byte[] data) {
        return crc16(data, data.length);
    }

    /**
     * The bytes followed by their CRC16, little-endian (two bytes longer than the input).
     */
    public static byte[] addCrc(byte[] data) {
        short crc = crc16(data);
        byte[] out = new byte[data.length + 2];
        System.arraycopy(data, 0, out, 0, data.length);
        out[data.length] = (byte) crc;
        out[data.length + 1] = (byte) (crc >> 8);
        return out;
    }

    /**
     * Same framing as addCrc: the data and its little-endian CRC16.
     */
    public static byte[] encode(byte[] data) {
        return addCrc(data);
    }
}
