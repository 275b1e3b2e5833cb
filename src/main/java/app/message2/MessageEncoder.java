/*
 * Encodes a CRPMessageInfo into a command-65 packet built by PacketBuilder. The text goes through
 * TextFilter.filter and is cut to a byte budget chosen by message type and screen flags. It is
 * then sent as UTF-8 after one type byte from MessageTypeMapper.
 */
package app.message2;

import android.text.TextUtils;

import com.crrepa.ble.conn.bean.CRPMessageInfo;

import ble.command.PacketBuilder;

import text.TextFilter;

import java.nio.charset.StandardCharsets;

public class MessageEncoder {
    private MessageEncoder() {
    }

    /**
     * Steps through the text by code point, so surrogate pairs stay whole, and subtracts each code
     * point's UTF-8 size from maxBytes. When the remainder reaches zero or below, it returns the
     * text before that code point plus char 8230. For example, "abc" with 3 gives "ab" plus that
     * char. The 3 bytes of that char are not counted, so the result can reach maxBytes + 2 bytes.
     * Shorter text comes back unchanged.
     */
    public static String truncate(String text, int maxBytes) {
        int length = 0;
        for (int offset = 0, count = text.length(); offset < count; ) {
            offset += Character.charCount(text.codePointAt(offset));
            String ellipsis = String.valueOf((char) 8230);
            String substring = text.substring(length, offset);
            int remainingBytes = maxBytes -= substring.getBytes(StandardCharsets.UTF_8).length;
            if (remainingBytes <= 0) {
                return TextUtils.concat(text.substring(0, length), ellipsis).toString();
            }
            length = offset;
        }
        return text;
    }

    public static String truncateForScreen(
            String text,
            int messageType,
            boolean hs,
            boolean smallScreen
    ) {
        int maxBytes;
        // Type 0 gets 38 bytes whatever the flags; otherwise hs takes precedence over smallScreen.
        if (messageType == 0) {
            maxBytes = 38;
        } else if (hs) {
            maxBytes = 180;
        } else if (smallScreen) {
            maxBytes = 92;
        } else {
            maxBytes = 230;
        }
        return truncate(text, maxBytes);
    }

    public static byte[] buildEmptyPayload() {
        return PacketBuilder.buildFramedPacket(65, new byte[]{-1});
    }

    public static byte[] encode(CRPMessageInfo messageInfo) {
        if (messageInfo == null) {
            return null;
        }
        String rawMessage = messageInfo.getMessage();
        int messageType = messageInfo.getType();
        // Null info, null or empty text, or a negative type gives null rather than a packet.
        if (TextUtils.isEmpty(rawMessage) || messageType < 0) {
            return null;
        }
        int versionCode = messageInfo.getVersionCode();
        boolean hs = messageInfo.isHs();
        boolean smallScreen = messageInfo.isSmallScreen();
        String simplifiedMessage = TextFilter.filter(rawMessage);
        String truncated = truncateForScreen(simplifiedMessage, messageType, hs, smallScreen);
        byte[] msgBytes = truncated.getBytes(StandardCharsets.UTF_8);
        byte[] commandData = new byte[msgBytes.length + 1];
        // The & 255 keeps the mapped type's low 8 bits; the message bytes follow from index 1.
        commandData[0] = (byte) (MessageTypeMapper.mapType(messageType, versionCode) & 255);
        System.arraycopy(msgBytes, 0, commandData, 1, msgBytes.length);
        return PacketBuilder.buildFramedPacket(65, commandData);
    }
}
