package app.wear.protocol;

import com.zh.wear.protobuf.WearProtos.WearPacket;

import org.greenrobot.eventbus.EventBus;

import java.util.List;
import java.util.Map;

import event.WatchFacePrepareStatusEvent;

/**
 * Watch-face packets: the request to install a watch face (its name and size/crc) and the
 * bracelet's answer, posted as an event.
 */
public class PayloadBuilder {
    static final int WATCH_FACE_PREPARE = 1;

    private PayloadBuilder() {
    }

    public static byte[] build(String name, int value) {
        return CmdCodec.packet(WearPacket.Type.WATCH_FACE, WATCH_FACE_PREPARE, name, value);
    }

    public static String parse(WearPacket packet, byte[] data) {
        Map<Integer, List<Object>> fields = CmdCodec.readFields(data);
        if (packet.getId() == WATCH_FACE_PREPARE) {
            int status = CmdCodec.intField(fields, 3);
            EventBus.getDefault().post(new WatchFacePrepareStatusEvent(status));
            return "watch face prepare status = " + status;
        }
        return "";
    }
}
