package com.talbeto.sdk.command3;

import com.talbeto.sdk.command2.ResponseCommand.BufferedCommand;

public class ControlCommands {

    public static BufferedCommand<Void> createReboot() {
        return new BufferedCommand<>((byte) 0xF0, (byte) 0x01, 1);
    }

    public static BufferedCommand<Void> createReset() {
        // Unlike createReboot and createShutdown, this one is built without the last argument 1.
        return new BufferedCommand<>((byte) 0xF0, (byte) 0x04);
    }

    public static BufferedCommand<Void> createShutdown() {
        return new BufferedCommand<>((byte) 0xF0, (byte) 0x03, 1);
    }

}
