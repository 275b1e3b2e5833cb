package ble.command;

/**
 * Extracts a single status byte from response data.
 */
public class FirstByteParser {
    private FirstByteParser() {
    }

    public static byte parseFirstByteOrMinusOne(byte[] resBytes) {
        byte byteResult = -0x01;
        if (resBytes == null || resBytes.length <= 0) {
            return byteResult;
        }
        byteResult = resBytes[0];

        return byteResult;
    }
}
