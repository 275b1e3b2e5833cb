package com.talbeto.sdk.command3;

import com.talbeto.sdk.command2.ResponseCommand;

/**
 * 设备相关
 */
public class DeviceCommands {
    public static ResponseCommand.BufferedCommand<Void> createStopFindPhone() {
        // No payload buffer is created, so the packet is only the two bytes 6, 7.
        return new ResponseCommand.BufferedCommand<>((byte) 6, (byte) 7);
    }

    public static ResponseCommand.BufferedCommand<Void> createCameraAppStatus(int isEnter) {
        ResponseCommand.BufferedCommand<Void> cmd = new ResponseCommand.BufferedCommand<>((byte) 6, (byte) 2);
        // isEnter is truncated to one byte; the 18-byte buffer pads the packet to 20 bytes.
        cmd.getPayloadBuffer().put((byte) isEnter);
        return cmd;
    }
}
