package com.talbeto.sdk.command3;

import com.talbeto.sdk.command2.ResponseCommand.BufferedCommand;

public class ControlCommands {

    public static BufferedCommand<Void> startMeasurement() {
        return new BufferedCommand<>((byte) 0xF0, (byte) 0x01, 1);
    }

    public static BufferedCommand<Void> stopMeasurement() {
        // Unlike the two start commands, this one is built without the trailing argument 1.
        return new BufferedCommand<>((byte) 0xF0, (byte) 0x04);
    }

    public static BufferedCommand<Void> startCalibration() {
        return new BufferedCommand<>((byte) 0xF0, (byte) 0x03, 1);
    }

}
