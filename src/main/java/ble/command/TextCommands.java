/*
 * Frames text messages as command 0x44. buildTextPacket shortens the text with
 * truncateWithEllipsis and sends a message-type byte followed by the text's UTF-8 bytes.
 * buildResetPacket sends 0xFF in that type position with no text.
 */
package ble.command;

import android.text.TextUtils;

import java.nio.charset.StandardCharsets;

/**
 * Builds 0x44 text packets.
 */
public class TextCommands {
    private TextCommands() {
    }

    public static String truncateWithEllipsis(String content) {
        int maxBytes = 120;
        int totalBytes = maxBytes;
        int effectiveCharsCount = 0;
        for (int i = 0; i < content.length(); i++) {
            int loopSpareByte = totalBytes - content.substring(i, i + 1).getBytes(StandardCharsets.UTF_8).length;
            // Once a character would use up the 120-byte budget, the kept prefix gets a '…', which
            // is 3 UTF-8 bytes. So 120 ASCII characters become 119 plus the ellipsis, 122 bytes,
            // while 119 characters pass unchanged.
            if (loopSpareByte <= 0) {
                content = TextUtils.concat(content.substring(0, effectiveCharsCount),
                  String.valueOf('\u2026')).toString();
                break;
            }

            totalBytes = loopSpareByte;
            effectiveCharsCount++;
        }

        return content;
    }

    public static byte[] buildResetPacket() {
        return PacketBuilder.buildFramedPacket(0x44, new byte[]{(byte) 0xFF});
    }

    public static byte[] buildTextPacket(byte messageType, String content) {
        content = truncateWithEllipsis(content);

        byte[] contentBytes = content.getBytes(StandardCharsets.UTF_8);
        int bytesLen = contentBytes.length + 1;
        byte[] reminderBuffer = new byte[bytesLen];
        reminderBuffer[0] = messageType;

        System.arraycopy(contentBytes, 0, reminderBuffer, 1, contentBytes.length);
        return PacketBuilder.buildFramedPacket(0x44, reminderBuffer);
    }
}
