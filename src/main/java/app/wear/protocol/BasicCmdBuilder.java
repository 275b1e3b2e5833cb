/*
 * Builds the basic proto-channel requests through CmdCodec.packet: the SYSTEM requests 7 and 8
 * carry no values, and the NOTIFICATION request 1 carries enabled, title and content as fields 3,
 * 4 and 5.
 */
package app.wear.protocol;

import com.zh.wear.protobuf.WearProtos.WearPacket;

/**
 * The basic requests of the proto channel: device info, page sync and notification settings.
 */
public class BasicCmdBuilder {
    static final int SYSTEM_DEVICE_INFO = 7;
    static final int SYSTEM_SYNC = 8;
    static final int NOTIFICATION_SETTINGS = 1;

    private BasicCmdBuilder() {
    }

    public static byte[] buildDeviceInfoRequest() {
        return CmdCodec.packet(WearPacket.Type.SYSTEM, SYSTEM_DEVICE_INFO);
    }

    public static byte[] buildSyncRequest() {
        return CmdCodec.packet(WearPacket.Type.SYSTEM, SYSTEM_SYNC);
    }

    /**
     * A null title or content leaves that field out but still uses up its field number, so the
     * content always stays field 5.
     */
    public static byte[] buildNotificationRequest(boolean enabled, String title, String content) {
        return CmdCodec.packet(WearPacket.Type.NOTIFICATION, NOTIFICATION_SETTINGS, enabled, title, content);
    }
}
