package com.talbeto.sdk.command3;

import com.talbeto.sdk.TGLogger;
import com.talbeto.sdk.command2.Command;
import com.talbeto.sdk.command2.FileCommand.FileResultCommand;
import com.talbeto.sdk.command2.FileCommand.FileSendCommand;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

/**
 * 远程文件传输
 */
public class FileCommands {

    /**
     * 传输文件。
     * @param file 文件
     */
    public static FileSendCommand createFileTransfer(File file, int taskId, int chunkSize) {
        return new FileSendCommand((byte) 2, file, taskId, chunkSize);
    }

    public static FileResultCommand<Integer> createByteQuery(final byte fileId) {
        FileResultCommand<Integer> c = new FileResultCommand<Integer>((byte) 5) {
            @Override
            public Integer parseResult(byte[] packet) {
                // A missing or zero third byte falls back to the queried file id.
                return packet.length >= 3 && (packet[2] & 0xff) > 0 ? packet[2] & 0xff : fileId;
            }
        };
        // Capacity 1, so the payload is exactly the file id.
        c.ensureBuffer(1).put(fileId);
        return c;
    }

    public static FileResultCommand<Integer> createFileHeader(int fileType,
                                        long fileSize, String md5, boolean forceUpdate) {
        TGLogger.d("file name=" + md5 + ", file size=" + fileSize + ", type=" + fileType);
        FileResultCommand<Integer> c = new FileResultCommand<Integer>((byte) 1) {
            @Override
            public Integer parseResult(byte[] packet) {
                // A packet shorter than 3 bytes and a zero third byte both yield 0.
                return packet.length >= 3 && (packet[2] & 0xff) > 0 ? packet[2] & 0xff : 0;
            }
        };
        byte[] nameBytes = md5.getBytes(StandardCharsets.UTF_8);
        // Capacity matches the payload exactly: type 1 byte, size 4, a zero byte, then the name.
        // E.g. a 5-byte name gives 11 bytes.
        ByteBuffer payloadBuffer = c.ensureBuffer(6 + nameBytes.length);
        payloadBuffer.order(ByteOrder.LITTLE_ENDIAN);
        // File size is cast to int, so only its low 32 bits are sent, little-endian.
        payloadBuffer.put((byte) fileType)
                .putInt((int) fileSize)
                .put((byte) 0).put(nameBytes);
        return c;
    }

    public static FileResultCommand<Integer> createFileInfo(long fileSize, int crc) {
        FileResultCommand<Integer> c = new FileResultCommand<Integer>((byte) 7) {
            @Override
            public Integer parseResult(byte[] packet) {
                // A packet shorter than 3 bytes and a zero third byte both yield 0.
                return packet.length >= 3 && (packet[2] & 0xff) > 0 ? packet[2] & 0xff : 0;
            }
        };
        ByteBuffer buffer = c.ensureBuffer(8);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        // Size (low 32 bits) and CRC, four little-endian bytes each.
        buffer.putInt((int) fileSize).putInt(crc);
        return c;
    }

    public static Command<Integer> createFileChunk(int chunkOffset, int chunkSize) {
        FileResultCommand<Integer> c = new FileResultCommand<Integer>((byte) 4) {
            @Override
            public Integer parseResult(byte[] packet) {
                return packet.length >= 3 && (packet[2] & 0xff) > 0 ? packet[2] & 0xff : 0;
            }
        };

        ByteBuffer buffer = c.ensureBuffer(8);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        // Offset then size, four little-endian bytes each.
        buffer.putInt(chunkOffset).putInt(chunkSize);
        return c;
    }

    public static Command<Integer> createNamedFile(int fileId, String fileName) {
        FileResultCommand<Integer> c = new FileResultCommand<Integer>((byte) 3) {
            @Override
            public Integer parseResult(byte[] packet) {
                return packet[2] & 0xff;
            }
        };
        // A 4-byte id followed by the lowercased name in the platform default charset; names over
        // 32 bytes overflow the buffer.
        ByteBuffer buffer = c.ensureBuffer(36);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        buffer.putInt(fileId).put(fileName.toLowerCase().getBytes());
        return c;
    }
}
