package app.wear.protocol;

import com.zh.wear.protobuf.WearProtos.WearPacket;

import org.greenrobot.eventbus.EventBus;

import java.util.List;
import java.util.Map;

import event.AGpsPrepareStatusEvent;

/**
 * GNSS packets from the bracelet: the answer to an AGPS prepare request (field 3: whether the
 * bracelet wants new AGPS data) is posted as an event.
 */
public class GnssCodec {
    static final int AGPS_PREPARE = 1;

    private GnssCodec() {
    }

    public static String parse(WearPacket packet, byte[] data) {
        Map<Integer, List<Object>> fields = CmdCodec.readFields(data);
        if (packet.getId() == AGPS_PREPARE) {
            boolean need = CmdCodec.intField(fields, 3) != 0;
            EventBus.getDefault().post(new AGpsPrepareStatusEvent(need));
            return "agps prepare = " + need;
        }
        return "";
    }
}
