package app.wear.protocol;

import com.google.protobuf.InvalidProtocolBufferException;
import com.zh.wear.protobuf.WearProtos.WearPacket;
import com.melrenia.zhbraceletsdk.service.s_2;

public class WearPacketParser {
    public static final String TAG = "c";
    public static WearPacketParser instance;

    /**
     * Creates one shared parser on the first call; later calls return that same instance.
     */
    public static WearPacketParser getInstance() {
        if (instance == null) {
            instance = new WearPacketParser();
        }
        return instance;
    }

    /*========================Public Method========================*/

    public String parseBytes(byte[] data) {
        String str;
        // Bytes that are not a valid WearPacket are logged and yield an empty string instead of an
        // exception.
        try {
            str = parsePacket(WearPacket.parseFrom(data));
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
            str = "";
        }
        return str;
    }

    public final String parsePacket(WearPacket wearPacket) {
        s_2.b(TAG, "AnalysisProtoData Type = " + wearPacket.getType());
        s_2.b(TAG, "AnalysisProtoData id = " + wearPacket.getId());
        String str = "";
        // Each packet type goes to its own codec; note that WATCH_FACE is handled by
        // PayloadBuilder and FITNESS by CmdCodec.
        switch (wearPacket.getType()) {
            case SYSTEM:
                return SystemCodec.parse(wearPacket);
            case NOTIFICATION:
                return NotificationCodec.parse(wearPacket);
            case CALENDAR:
                return CalendarCodec.parse(wearPacket);
            case WATCH_FACE:
                return PayloadBuilder.parse(wearPacket);
            case FACTORY:
                return FactoryCodec.parse(wearPacket);
            case GNSS:
                return GnssCodec.parse(wearPacket);
            case AIVS:
                return AivsCodec.parse(wearPacket);
            case FITNESS:
                return CmdCodec.parse(wearPacket);
            case WEATHER:
                return WeatherCodec.parse(wearPacket);
            case NFC:
                return NfcCodec.parse(wearPacket);
            case STOCK:
                return StockCodec.parse(wearPacket);
            case ACCOUNT:
                return AccountCodec.parse(wearPacket);

            // Unhandled types return the empty string, which callers cannot tell apart from a
            // parse failure.
            default:
                return str;
        }
    }
}
