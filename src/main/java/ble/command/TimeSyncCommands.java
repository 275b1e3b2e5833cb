/*
 * Builds time commands: buildCurrentTimePacket frames the current wall-clock time as command 0x31
 * and buildValuePacket frames one byte as 0x17. parseFirstByte and toLocalGmt8Millis are
 * standalone helpers for responses and timestamps.
 */
package ble.command;

import ble.util.ByteUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * Builds time related packets such as 0x17/0x31.
 */
public class TimeSyncCommands {
    private TimeSyncCommands() {
    }

    public static int parseFirstByte(byte[] respBytes) {
        int result = -1;
        if (ByteUtils.isEmpty(respBytes)) {
            return result;
        }

        // The byte is signed, so a 0xFF reply also returns -1, the same as an empty response.
        return respBytes[0];
    }

    /**
     * 转换为GMT+8时间
     *
     * @param timeStamp 时间戳
     */
    public static long toLocalGmt8Millis(long timeStamp) {
        TimeZone currentTimeZone = TimeZone.getDefault();
        int currentTimeRawOffset = currentTimeZone.getRawOffset();
        int currentDSTSavings = currentTimeZone.getDSTSavings();
        boolean inDaylightTime = currentTimeZone.inDaylightTime(new Date(timeStamp));
        long currentTimeMillis = timeStamp;
        // Shifts by the gap between the local raw offset and GMT+8, then removes DST savings when
        // the original instant is in daylight time; from raw UTC+1 the net shift is +7 hours, or
        // +6 in summer.
        long timezoneWrapTime = currentTimeMillis - (currentTimeRawOffset - TimeZone.getTimeZone("GMT+8").getRawOffset());
        // 是否处于夏时制
        return inDaylightTime ? timezoneWrapTime - currentDSTSavings : timezoneWrapTime;
    }


    public static byte[] buildValuePacket(int value) {
        return PacketBuilder.buildFramedPacket(0x17, new byte[]{(byte) value});
    }

    public static byte[] buildCurrentTimePacket() {
        int index = 0;
        byte[] content = null;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String dateStr = simpleDateFormat.format(new Date());
        // The zone is set after formatting, so local wall-clock text is reparsed as GMT+8; 10:00
        // local becomes 10:00 GMT+8, which is 02:00 UTC.
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        Date date = null;
        try {
            date = simpleDateFormat.parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (date != null) {
            int len = 5;
            byte[] buffer = new byte[len];
            byte[] timeBytes = ByteUtils.toBytes(date.getTime() / 1000);
            // Only the first four bytes that ByteUtils.toBytes gives for the epoch seconds are
            // copied.
            System.arraycopy(timeBytes, index, buffer, index, 4);
            buffer[4] = 0x08;
            // 发送经过处理的当前北京时间
            content = PacketBuilder.buildFramedPacket(0x31, buffer);
        }
        return content;
    }
}
