/*
 * Builds two send-only commands, a reset and a mode change, each overriding getTimeout to return
 * 3.
 */
package com.talbeto.sdk.command3;

import com.talbeto.sdk.command2.Command;
import com.talbeto.sdk.command2.SendCommand;

public class ControlRequests {
    public static Command<Void> createResetRequest() {
        return new SendCommand((byte) 0x03, (byte) 0x00) {
            @Override
            public int getTimeout() {
                return 3;
            }
        };
    }

    public static Command<Void> createSetModeRequest(int saveMode) {
        // The cast keeps only the low eight bits of saveMode, so 256 sends 0.
        return new SendCommand((byte) 0x04, (byte) saveMode) {
            @Override
            public int getTimeout() {
                return 3;
            }
        };
    }
}
