package app.wear.protocol;

import com.zh.wear.protobuf.WearProtos.WearPacket;

import org.greenrobot.eventbus.EventBus;

import java.util.List;
import java.util.Map;

import event.OtaPrepareStatusEvent;

/**
 * System packets from the bracelet: the answer to an OTA prepare request is posted as an event.
 */
public class SystemCodec {
    private SystemCodec() {
    }

    public static String parse(WearPacket packet, byte[] data) {
        Map<Integer, List<Object>> fields = CmdCodec.readFields(data);
        if (packet.getId() == CmdCodec.SYSTEM_OTA_PREPARE) {
            int status = CmdCodec.intField(fields, 3);
            EventBus.getDefault().post(new OtaPrepareStatusEvent(status));
            return "ota prepare status = " + status;
        }
        return "";
    }
}
