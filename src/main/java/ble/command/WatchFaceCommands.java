/*
 * Frames the watch face query as 0x39 with no payload, and a layout update as 0x38 with a 37-byte
 * payload.
 */
package ble.command;

import com.crrepa.ble.conn.bean.CRPWatchFaceLayoutInfo;

import ble.util.ByteUtils;
import ble.util.ColorUtils;
import logging.Logger;

/**
 * Builds and parses watch face commands.
 */
public class WatchFaceCommands {
    private WatchFaceCommands() {
    }

    public static byte[] buildWatchFaceQueryPacket() {
        return PacketBuilder.buildFramedPacket(0x39, null);
    }

    public static byte[] buildWatchFacePacket(CRPWatchFaceLayoutInfo watchFaceInfo) {
        int len = 37;
        byte[] content = new byte[len];
        content[0] = (byte) watchFaceInfo.getTimePosition();
        content[1] = (byte) watchFaceInfo.getTimeTopContent();
        content[2] = (byte) watchFaceInfo.getTimeBottomContent();
        // ColorUtils reduces the text color to RGB565, and its ByteUtils.intToBytes form is copied
        // in from byte 3.
        int colorInt = ColorUtils.toRgb565(watchFaceInfo.getTextColor());
        Logger.d("colorInt: " + colorInt);
        byte[] colorBytes = ByteUtils.intToBytes(colorInt);
        System.arraycopy(colorBytes, 0, content, 3, colorBytes.length);

        int md5Len = 32;
        byte[] md5Bytes = new byte[md5Len];
        String pictureMd5 = watchFaceInfo.getBackgroundPictureMd5();
        int strLen = pictureMd5.length();
        // ByteUtils.charToByte turns each MD5 character into one byte, placed from byte 5 on; a
        // 32-character hash fills bytes 5 to 36, and a shorter one leaves the tail zero.
        for (int i = 0; i < strLen; i++) {
            char c = pictureMd5.charAt(i);
            byte byteC = ByteUtils.charToByte(c);
            md5Bytes[i] = byteC;
        }
        System.arraycopy(md5Bytes, 0, content, 5, strLen);
        return PacketBuilder.buildFramedPacket(0x38, content);
    }
}
