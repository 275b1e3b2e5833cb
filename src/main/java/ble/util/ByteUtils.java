package ble.util;

/**
 * Byte helpers of the watch command layer. Multi-byte numbers are big-endian, as in the
 * 0xFE 0xEA framed packets.
 */
public final class ByteUtils {
    private ByteUtils() {
    }

    public static boolean isEmpty(byte[] bytes) {
        return bytes == null || bytes.length == 0;
    }

    /**
     * Big-endian value of up to the first four bytes.
     */
    public static int toInt(byte[] bytes) {
        int value = 0;
        for (int i = 0; i < bytes.length && i < 4; i++) {
            value = (value << 8) | (bytes[i] & 0xFF);
        }
        return value;
    }

    public static int toShort(byte high, byte low) {
        return ((high & 0xFF) << 8) | (low & 0xFF);
    }

    /**
     * The low 16 bits as two bytes (dates, colours and air quality are 16-bit fields).
     */
    public static byte[] intToBytes(int value) {
        return new byte[]{(byte) (value >> 8), (byte) value};
    }

    public static byte[] toBytes(int value) {
        return new byte[]{(byte) (value >> 24), (byte) (value >> 16), (byte) (value >> 8), (byte) value};
    }

    /**
     * The low 32 bits, e.g. seconds since 1970.
     */
    public static byte[] toBytes(long value) {
        return toBytes((int) value);
    }

    public static String toHex(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(String.format("%02X", b & 0xFF));
        }
        return sb.toString();
    }

    /**
     * "1011" → 11.
     */
    public static int parseBinary(String binary) {
        return Integer.parseInt(binary, 2);
    }

    /**
     * The character's code as one byte (ASCII text such as an MD5 string).
     */
    public static byte charToByte(char c) {
        return (byte) c;
    }
}
