/*
 * Factories for file-transfer commands: a FileSendCommand that streams the file, and
 * FileResultCommand instances whose payload buffers carry little-endian fields for the header,
 * packets-per-round query, file info, resume and end-of-transfer steps. Each reply parser reads
 * byte 2 unsigned, and most map a short reply or a zero byte to a fallback value.
 */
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
    public static FileSendCommand createFileTransfer(File file, int offset, int packetsPerRound) {
        // Offset and packetsPerRound are passed through unchanged.
        return new FileSendCommand((byte) 2, file, offset, packetsPerRound);
    }

    public static FileResultCommand<Integer> createPacketsPerRoundQuery(final byte maxPacketsPerRound) {
        FileResultCommand<Integer> c = new FileResultCommand<Integer>((byte) 5) {
            @Override
            public Integer parseResult(byte[] packet) {
                // A missing or zero third byte falls back to the queried maxPacketsPerRound.
                return packet.length >= 3 && (packet[2] & 0xff) > 0 ? packet[2] & 0xff : maxPacketsPerRound;
            }
        };
        // Capacity 1, so the payload is exactly maxPacketsPerRound.
        c.ensureBuffer(1).put(maxPacketsPerRound);
        return c;
    }

    public static FileResultCommand<Integer> createFileHeader(int fileType,
                                        long fileSize, String md5, boolean forceUpdate) {
        TGLogger.d("file name=" + md5 + ", file size=" + fileSize + ", type=" + fileType);
        FileResultCommand<Integer> c = new FileResultCommand<Integer>((byte) 1) {
            @Override
            public Integer parseResult(byte[] packet) {
                // Reply byte 2 read unsigned, or 0 when the reply is shorter than three bytes or
                // that byte is zero.
                return packet.length >= 3 && (packet[2] & 0xff) > 0 ? packet[2] & 0xff : 0;
            }
        };
        byte[] nameBytes = md5.getBytes(StandardCharsets.UTF_8);
        // Capacity fits the fields exactly: one type byte, four size bytes, one zero byte and the
        // name, so a 32-character ASCII md5 gives 38 bytes.
        ByteBuffer payloadBuffer = c.ensureBuffer(6 + nameBytes.length);
        payloadBuffer.order(ByteOrder.LITTLE_ENDIAN);
        // fileSize is cast to int, so only its low 32 bits are sent; the md5 string is what is
        // sent as the file name.
        payloadBuffer.put((byte) fileType)
                .putInt((int) fileSize)
                .put((byte) 0).put(nameBytes);
        return c;
    }

    public static FileResultCommand<Integer> createFileInfo(long fileSize, int crc) {
        FileResultCommand<Integer> c = new FileResultCommand<Integer>((byte) 7) {
            @Override
            public Integer parseResult(byte[] packet) {
                return packet.length >= 3 && (packet[2] & 0xff) > 0 ? packet[2] & 0xff : 0;
            }
        };
        ByteBuffer buffer = c.ensureBuffer(8);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        // Size, low 32 bits, then crc, each four little-endian bytes; a size of 1000 is written e8
        // 03 00 00.
        buffer.putInt((int) fileSize).putInt(crc);
        return c;
    }

    public static Command<Integer> createResumeRequest(int offset, int checkCode) {
        FileResultCommand<Integer> c = new FileResultCommand<Integer>((byte) 4) {
            @Override
            public Integer parseResult(byte[] packet) {
                return packet.length >= 3 && (packet[2] & 0xff) > 0 ? packet[2] & 0xff : 0;
            }
        };

        ByteBuffer buffer = c.ensureBuffer(8);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        // Offset then check code, four little-endian bytes each.
        buffer.putInt(offset).putInt(checkCode);
        return c;
    }

    public static Command<Integer> createEndTransfer(int checkSum, String md5) {
        FileResultCommand<Integer> c = new FileResultCommand<Integer>((byte) 3) {
            @Override
            public Integer parseResult(byte[] packet) {
                // Unlike the other parsers, byte 2 is read without a length check, so the reply
                // must have at least three bytes.
                return packet[2] & 0xff;
            }
        };
        // A 4-byte checksum, then the lowercased MD5 in the platform default charset; MD5s over
        // 32 bytes overflow the buffer.
        ByteBuffer buffer = c.ensureBuffer(36);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        buffer.putInt(checkSum).put(md5.toLowerCase().getBytes());
        return c;
    }
}
