/*
 * Creates the group 0x0b commands used to bind a device: a bind request whose reply becomes a
 * TGBindResult, a confirm command carrying a one-byte choice, and an auth request carrying a code
 * passed through CrcUtils.addCrc whose reply is one status value. Each factory builds a fresh
 * command object, and the three share no state.
 */
package com.talbeto.sdk.command3;

import com.talbeto.sdk.bean.TGBindResult;
import com.talbeto.sdk.command2.Command;
import com.talbeto.sdk.command2.ResponseCommand;
import com.talbeto.sdk.utils.ByteArrayUtils;
import com.talbeto.sdk.utils.CrcUtils;

public class BindRequests {
    public static ResponseCommand.BufferedCommand<TGBindResult> createBindRequest(byte cmdIndex) {
        return new ResponseCommand.BufferedCommand<TGBindResult>((byte) 0x0b, (byte) 0x01) {
            @Override
            public byte[] buildPacket(int maxSize, byte group, byte command) {
                // maxSize is ignored, so the packet is always these six bytes with the caller's
                // index last.
                return new byte[]{group, command, (byte) 0xf3, 0x00, 0x00, cmdIndex};
            }

            @Override
            public TGBindResult parseResult(byte[] data) {
                TGBindResult result = new TGBindResult();
                int index = 2;
                result.setResult(data[index++]);
                // Byte 3 gates the optional part and is also the third argument of subBytes below.
                // For example, reply bytes {g, c, 0, 4, 1, ...} give result 0, version 1 and
                // subBytes(data, 5, 4).
                if (data[index++] != 0) {
                    result.setEncryptedVersion(data[index++]);
                    byte[] randomNumbers = ByteArrayUtils.subBytes(data, index, data[3]);
                    result.setRandomData(randomNumbers);
                }
                return result;
            }
        };
    }

    public static ResponseCommand.BufferedCommand<Void> createBindConfirmRequest(boolean confirm) {
        ResponseCommand.BufferedCommand<Void> command = new ResponseCommand.BufferedCommand<Void>((byte) 0x0b,
                (byte) 0x02);
        command.getPayloadBuffer().put((byte) (confirm ? 0xaa : 0x55));
        return command;
    }

    public static Command<Integer> createAuthRequest(String code) {
        ResponseCommand.BufferedCommand<Integer> command = new ResponseCommand.BufferedCommand<Integer>(
                (byte) 0x0b, (byte) 0x05) {
            @Override
            public Integer parseResult(byte[] data) {
                // The signed byte widens with sign extension, so a reply byte of 0xff comes back
                // as -1.
                return (int) data[2];
            }
        };
        final byte[] bytes = CrcUtils.addCrc(ByteArrayUtils.toBytes(code));
        // Payload is 0x0c, 0x01, then the code's bytes as returned by CrcUtils.addCrc.
        command.getPayloadBuffer().put((byte) 0x0c).put((byte) 0x01).put(bytes);
        return command;
    }
}
