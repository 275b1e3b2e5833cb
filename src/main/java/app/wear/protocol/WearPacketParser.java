package app.wear.protocol;

import com.google.protobuf.InvalidProtocolBufferException;
import com.zh.wear.protobuf.WearProtos.WearPacket;
import com.melrenia.zhbraceletsdk.service.BleLog;

public class WearPacketParser {
    public static final String TAG = "WearPacketParser";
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

    public String parse(byte[] data) {
        // Bytes that are not a valid WearPacket are logged and yield an empty string instead of an
        // exception.
        try {
            return parsePacket(WearPacket.parseFrom(data), data);
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
            return "";
        }
    }

    public final String parsePacket(WearPacket wearPacket, byte[] data) {
        BleLog.log(TAG, "AnalysisProtoData Type = " + wearPacket.getType());
        BleLog.log(TAG, "AnalysisProtoData id = " + wearPacket.getId());
        // Each packet type goes to its own codec; note that WATCH_FACE is handled by
        // PayloadBuilder and FITNESS by CmdCodec.
        switch (wearPacket.getType()) {
            case SYSTEM:
                return SystemCodec.parse(wearPacket, data);
            case WATCH_FACE:
                return PayloadBuilder.parse(wearPacket, data);
            case GNSS:
                return GnssCodec.parse(wearPacket, data);
            case FITNESS:
                return CmdCodec.parse(wearPacket, data);

            // Unhandled types (notification, calendar, factory, aivs, weather, nfc, stock, account:
            // the bracelet sends none the app reads) return the empty string, which callers cannot
            // tell apart from a parse failure.
            default:
                return "";
        }
    }
}
