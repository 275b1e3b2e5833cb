package com.talbeto.sdk.command2;

import com.talbeto.sdk.TGLogger;
import com.talbeto.sdk.bean.TGFileResult;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

/**
 * Requests of the file group (0x0A), used by FileCommands for uploads (watch faces, OTA, AGPS).
 * Control requests are FileResultCommand; the file data itself goes out through FileSendCommand
 * on the file channel.
 */
public final class FileCommand {
    public static final byte GROUP = 0x0A;
    /**
     * Connection channel of file data (see Connection.send); commands use channel 1.
     */
    public static final int CHANNEL_FILE = 2;

    private FileCommand() {
    }

    /**
     * A file-group control request: the command byte and a payload written into ensureBuffer();
     * parseResult reads the single reply.
     */
    public static class FileResultCommand<T> extends ResponseCommand.BufferedCommand<T> {
        public FileResultCommand(byte command) {
            super(GROUP, command);
        }
    }

    /**
     * Sends a file from an offset in rounds of at most packetsPerRound pieces. Each piece is
     * [group, command, data...] sized to the link; after every round, and after the last piece, the
     * watch answers [group, command, status, offset (4), check code (4)], status 1 meaning the file
     * is complete and followed by its check sum (4) and MD5 (32 ASCII characters).
     */
    public static class FileSendCommand implements Command<TGFileResult> {
        private final byte command;
        private final File file;
        private final int packetsPerRound;
        private final long total;
        private long offset;
        private int sentInRound;
        private boolean roundEnded;
        private TGFileResult result;
        private RandomAccessFile input;
        private ProgressListener progressListener;

        public FileSendCommand(byte command, File file, int offset, int packetsPerRound) {
            this.command = command;
            this.file = file;
            this.offset = offset;
            this.packetsPerRound = Math.max(1, packetsPerRound);
            this.total = file.length();
        }

        public void setProgressListener(ProgressListener progressListener) {
            this.progressListener = progressListener;
        }

        @Override
        public int getKind() {
            return 5;
        }

        @Override
        public boolean matches(byte[] data) {
            return data.length > 1 && data[0] == GROUP && data[1] == command;
        }

        /**
         * The next piece, or null once the watch has reported the file complete.
         */
        @Override
        public byte[] encode(int maxSize) {
            if (result != null) {
                return null;
            }
            int size = (int) Math.min(Math.max(1, maxSize - 2), total - offset);
            byte[] packet = new byte[2 + Math.max(0, size)];
            packet[0] = GROUP;
            packet[1] = command;
            if (size > 0) {
                try {
                    if (input == null) {
                        input = new RandomAccessFile(file, "r");
                    }
                    input.seek(offset);
                    input.readFully(packet, 2, size);
                } catch (IOException e) {
                    TGLogger.e("read file failed: " + e.getMessage());
                    return null;
                }
                offset += size;
            }
            sentInRound++;
            roundEnded = sentInRound >= packetsPerRound || offset >= total;
            if (progressListener != null && total > 0) {
                progressListener.onProgress((int) total, (int) offset, (int) (offset * 100 / total));
            }
            return packet;
        }

        @Override
        public TGFileResult getResult() {
            return result;
        }

        /**
         * A reply is awaited at the end of each round and after the last piece.
         */
        @Override
        public boolean expectsResponse() {
            return roundEnded;
        }

        @Override
        public int getTimeout() {
            return 2;
        }

        @Override
        public boolean isSendComplete() {
            return result != null;
        }

        @Override
        public int onResponse(byte[] data) {
            ByteBuffer buffer = ByteBuffer.wrap(data);
            buffer.order(ByteOrder.LITTLE_ENDIAN);
            buffer.position(2);
            int status = buffer.get() & 0xff;
            int watchOffset = buffer.getInt();
            int checkCode = buffer.getInt();
            sentInRound = 0;
            roundEnded = false;
            // The watch's offset wins, so a lost piece is sent again in the next round.
            offset = watchOffset & 0xffffffffL;
            if (progressListener != null) {
                progressListener.onStart(checkCode, watchOffset);
            }
            if (status == 1) {
                TGFileResult fileResult = new TGFileResult();
                fileResult.setCheckSum(buffer.getInt());
                byte[] md5 = new byte[Math.min(32, buffer.remaining())];
                buffer.get(md5);
                fileResult.setMd5(new String(md5, StandardCharsets.US_ASCII));
                result = fileResult;
            }
            return 1;
        }

        @Override
        public void release() {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException ignored) {
                }
                input = null;
            }
            CommandPool.recycle(this);
        }
    }
}
