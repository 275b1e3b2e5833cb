/*
 * Builds the two weather commands. buildFutureWeatherPacket packs a forecast list into command
 * 0x42. buildTodayWeatherPacket assembles command 0x43 from today's values plus the byte strings
 * made by encodeLunarFestival and encodeCityName, and encodeLunarFestival relies on padWithSpaces.
 * Text fields are encoded as UTF-16 big-endian with no byte-order mark, two bytes per char.
 */
package ble.command;

import android.text.TextUtils;

import com.crrepa.ble.conn.bean.CRPFutureWeatherInfo;
import com.crrepa.ble.conn.bean.CRPTodayWeatherInfo;

import ble.util.ByteUtils;

import java.io.UnsupportedEncodingException;
import java.util.List;

/**
 * Builds weather-related packets (future/today).
 */
public class WeatherCommands {
    private WeatherCommands() {
    }

    public static String padWithSpaces(String string, int expectedLen) {
        int strLen = 0;
        // Left-pads with spaces up to expectedLen: "ab" with 4 becomes "  ab", longer strings come
        // back unchanged, and null or empty gives expectedLen spaces.
        if (!TextUtils.isEmpty(string)) {
            strLen = string.length();
        }

        StringBuilder stringBuilder = new StringBuilder();
        for (int i = strLen; i < expectedLen; i++) {
            stringBuilder.append(" ");
        }
        if (!TextUtils.isEmpty(string)) {
            stringBuilder.append(string);
        }
        return stringBuilder.toString();

    }

    /**
     * 0x42: 每天依次为天气ID、低温、高温，最多21字节
     */
    public static byte[] buildFutureWeatherPacket(CRPFutureWeatherInfo futureWeatherInfo) {
        byte[] content = null;
        if (futureWeatherInfo == null || futureWeatherInfo.getFuture() == null) {
            return content;
        }
        List<CRPFutureWeatherInfo.FutureBean> futureWeatherInfos = futureWeatherInfo.getFuture();

        int lenOfFutureWeatherPayload = 21;
        content = new byte[lenOfFutureWeatherPayload];
        // Each day takes three slots (weather id, low, high), since arrayIndex advances twice in
        // the body and once in the header. The 21 bytes hold seven days: extra days are ignored,
        // and fewer days leave trailing zeros.
        for (int i = 0, arrayIndex = 0; i < futureWeatherInfos.size() && arrayIndex < lenOfFutureWeatherPayload; i++, arrayIndex++) {
            CRPFutureWeatherInfo.FutureBean futureBean = futureWeatherInfos.get(i);
            // 低温
            int lowTemperature = futureBean.getLowTemperature();
            // 高温
            int highTemperature = futureBean.getHighTemperature();
            // 天气ID
            int weatherId = futureBean.getWeatherId();
            content[arrayIndex] = (byte) weatherId;
            arrayIndex++;
            content[arrayIndex] = (byte) lowTemperature;
            arrayIndex++;
            content[arrayIndex] = (byte) highTemperature;
        }

        return PacketBuilder.buildFramedPacket(0x42, content);
    }


    /**
     * 0x43: 当日天气，依次为控制位、天气状况、温度、空气质量（可选，2byte）、阴历/节日、城市名
     *
     * @param todayWeatherInfo 天气信息
     */
    public static byte[] buildTodayWeatherPacket(CRPTodayWeatherInfo todayWeatherInfo) {
        byte[] contentBytes = null;
        if (todayWeatherInfo == null) {
            return contentBytes;
        }

        String city = todayWeatherInfo.getCity();
        String festival = todayWeatherInfo.getFestival();
        String lunar = todayWeatherInfo.getLunar();
        int quality = todayWeatherInfo.getPm25();
        int temp = todayWeatherInfo.getTemp();
        int weatherId = todayWeatherInfo.getWeatherId();

        if (TextUtils.isEmpty(city)) {
            return contentBytes;
        }

        byte[] dateStampBytesOfLunarAndFestival = encodeLunarFestival(lunar, festival);

        byte[] cityContentBytes = encodeCityName(city);

        int dataLen = 0x00;
        int index = 3;
        final int dowBits = 0x00;
        final int airQualityBits = 0x01;
        // A non-positive air quality drops the 2-byte field and writes control 0x00. Otherwise the
        // control byte is 0x01 and the value goes to bytes 3-4, which moves the text start from 3
        // to 5.
        if (quality <= 0) {
            int controlByteLen = 1;
            // 控制位 + 当日天气状况-1byte + 当日温度-1byte + 阴历/节日 + 城市名
            dataLen = controlByteLen + 1 + 1 + dateStampBytesOfLunarAndFestival.length + cityContentBytes.length;
            contentBytes = new byte[dataLen];
            contentBytes[0] = dowBits;
        } else {
            int controlByteLen = 1;
            // 控制位 + 当日天气状况-1byte + 当日温度-1byte + 空气质量-2byte + 阴历/节日 + 城市名
            dataLen = controlByteLen + 1 + 1 + 2 + dateStampBytesOfLunarAndFestival.length + cityContentBytes.length;
            contentBytes = new byte[dataLen];
            contentBytes[0] = airQualityBits;
            int airIndex = 3;
            // 空气质量数据
            byte[] airQualityBytes = ByteUtils.intToBytes(quality);
            int airQualityBytesLen = 2;
            System.arraycopy(airQualityBytes, 0, contentBytes, airIndex, airQualityBytesLen);
            index = airIndex + airQualityBytesLen;
        }

        // 当日天气状况
        contentBytes[1] = (byte) weatherId;
        // 当日温度
        contentBytes[2] = (byte) temp;

        // 阴历/节日
        System.arraycopy(dateStampBytesOfLunarAndFestival, 0, contentBytes, index, dateStampBytesOfLunarAndFestival.length);
        // 城市名
        System.arraycopy(cityContentBytes, 0, contentBytes, index + dateStampBytesOfLunarAndFestival.length, cityContentBytes.length);
        return ble.command.PacketBuilder.buildFramedPacket(0x43, contentBytes);
    }


    /**
     * 城市名称编码
     */
    public static byte[] encodeCityName(String string) {
        // Drops one trailing 市 character, then caps the name at 30 chars, so the UTF-16 result is
        // at most 60 bytes; "ABC市" encodes as 6 bytes.
        if (string.endsWith("市")) {
            string = string.substring(0, string.length() - 1);
        }

        final int cityMaxLen = 30;
        if (string.length() > cityMaxLen) {
            string = string.substring(0, cityMaxLen);
        }

        byte[] cityContentBytes = null;

        try {
            cityContentBytes = string.getBytes("unicodebigunmarked");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return cityContentBytes;
    }

    public static byte[] encodeLunarFestival(String lunarStr, String festivalStr) {
        String stampString = lunarStr;
        // A non-empty festival replaces the lunar text.
        if (!TextUtils.isEmpty(festivalStr)) {
            stampString = festivalStr;
        }

        final int stampStringLen = 4;
        if (!TextUtils.isEmpty(stampString) && stampString.length() > stampStringLen) {
            stampString = stampString.substring(0, stampStringLen);
        }

        // Cutting to 4 chars and left-padding to 4 always leaves four UTF-16 units, which is 8
        // bytes; empty lunar and festival give four spaces.
        String stampStringPaddingIfNeccessary = padWithSpaces(stampString, stampStringLen);
        byte[] bytes = null;
        try {
            bytes = stampStringPaddingIfNeccessary.getBytes("unicodebigunmarked");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return bytes;
    }
}
