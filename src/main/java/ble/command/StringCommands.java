/*
 * Frames a string as command 0x45 after truncateUtf8 cuts its UTF-8 form to fewer than 24 bytes.
 */
package ble.command;

import java.nio.charset.StandardCharsets;

/**
 * Builds 0x45 packets with UTF-8 string payloads.
 */
public class StringCommands {
    private StringCommands() {
    }

    public static byte[] buildStringPacket(String string) {
        return PacketBuilder.buildFramedPacket(0x45, truncateUtf8(string));
    }

    /**
     * 每个UTF-8字符不定长，因此通过循环计算字符串的字节长度，截取到不足24字节
     *
     * @param string 字符串
     */
    public static byte[] truncateUtf8(String string) {
        int totalBytes = 24;
        int effectiveCharsCount = 0;
        for (int i = 0; i < string.length(); i++) {
            // Takes each character's UTF-8 size from a 24-byte budget and stops before a character
            // would leave 0 or less, so at most 23 bytes remain; eight 3-byte characters stop
            // after seven, giving 21 bytes.
            int loopSpareByte = totalBytes - string.substring(i, i + 1).getBytes(StandardCharsets.UTF_8).length;
            if (loopSpareByte <= 0) {
                break;
            }

            totalBytes = loopSpareByte;
            effectiveCharsCount++;
        }

        String effectiveStringSubSequence = string.substring(0, effectiveCharsCount);
        return effectiveStringSubSequence.getBytes(StandardCharsets.UTF_8);
    }

}
