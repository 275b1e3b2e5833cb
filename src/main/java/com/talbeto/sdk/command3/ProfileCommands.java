/*
 * Factories for profile commands in group 4: authentication with a CRC-encoded code, binding, and
 * a switch toggle, each a BufferedCommand that writes its payload into the 18-byte buffer or, for
 * binding, builds a fixed frame. Reply parsers read the status from byte 2.
 */
package com.talbeto.sdk.command3;

import com.talbeto.sdk.bean.TGBindResult;
import com.talbeto.sdk.command2.Command;
import com.talbeto.sdk.command2.ResponseCommand;
import com.talbeto.sdk.utils.ByteArrayUtils;
import com.talbeto.sdk.utils.CrcUtils;

/**
 * 用户信息
 */
public class ProfileCommands {
    public static Command<Integer> createAuth(String code) {
        ResponseCommand.BufferedCommand<Integer> cmd = new ResponseCommand.BufferedCommand<Integer>((byte) 4, (byte) 5) {
            @Override
            public Integer parseResult(byte[] packet) {
                // Reply status is byte 2 read unsigned.
                return packet[2] & 0xff;
            }
        };
        byte[] bytes = ByteArrayUtils.toBytes(code);
        bytes = CrcUtils.encode(bytes);
        // Layout is 0x0c, 0x01, then the CRC-encoded code, which must fit the remaining 16 bytes
        // or put throws BufferOverflowException.
        cmd.getPayloadBuffer().put((byte) 12) // 0x0c
                .put((byte) 0x01)
                .put(bytes);
        return cmd;
    }

    /**
     * 绑定
     */
    public static ResponseCommand.BufferedCommand<TGBindResult> createBind(byte cmdIndex) {
        return new ResponseCommand.BufferedCommand<TGBindResult>((byte) 4, (byte) 1) {

            @Override
            public byte[] buildPacket(int maxSize, byte group, byte command) {
                // The payload buffer is ignored; the frame is always these six bytes, ending with
                // cmdIndex.
                byte patchCommand = (byte) 0xf3;
                return new byte[]{group, command, patchCommand, 0, 0, cmdIndex};
            }

            @Override
            public TGBindResult parseResult(byte[] packet) {
                TGBindResult result = new TGBindResult();
                result.setResult(packet[2]);
                // Byte 3 gives the random data length, and zero means no version or random data
                // follow; it is masked to unsigned before use, so 0x80 asks for 128 bytes from
                // index 5.
                byte randomDataLength = packet[3];
                if (randomDataLength != 0) {
                    result.setEncryptedVersion(packet[4]);
                    result.setRandomData(ByteArrayUtils.subArray(packet, 5, 0xff & randomDataLength));
                }
                return result;
            }
        };
    }

    public static ResponseCommand.BufferedCommand<Void> createSwitch(boolean state) {
        ResponseCommand.BufferedCommand<Void> command = new ResponseCommand.BufferedCommand<>((byte) 4, (byte) 2);
        // True sends 0xaa and false sends 0x55, as the single payload byte of a 20-byte frame.
        command.getPayloadBuffer().put((byte) (state ? 0xaa : 0x55));
        return command;
    }
}
