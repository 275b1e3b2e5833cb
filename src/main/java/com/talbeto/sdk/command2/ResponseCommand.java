/*
 * Commands that expect a reply: each carries a group and command byte, encodes to a frame starting
 * with those two bytes, and recognises replies whose first two bytes match. onResponse feeds
 * replies to parseResponse until it returns 1, after which that result is latched.
 * ValidatingCommand, ChunkedDataCommand and BufferedCommand override buildPacket, parseResponse
 * and isSendComplete to send a plain frame, a payload split into 20-byte chunks, or a frame
 * carrying a ByteBuffer payload. Their sent or finished flags are set inside encode, so
 * isSendComplete reflects the last encode call.
 */
package com.talbeto.sdk.command2;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * 需要响应的命令
 *
 * @param <T> 结果类型
 */
public abstract class ResponseCommand<T> implements Command<T> {
    private final byte group;
    private final byte command;
    /**
     * Returned by getTimeout; it is 2 when the two-argument constructor is used.
     */
    private final int retries;
    /**
     * Latest parseResponse result; 0 until a reply arrives, and once it is 1 later replies are not
     * parsed.
     */
    private int parsedResult;

    public ResponseCommand(byte group, byte command) {
        this(group, command, 2);
    }

    public ResponseCommand(byte group, byte command, int retries) {
        this.group = group;
        this.command = command;
        this.retries = retries;
    }

    public byte getGroup() {
        return group;
    }

    public byte getCommand() {
        return command;
    }

    @Override
    public boolean expectsResponse() {
        return true;
    }

    @Override
    public int getTimeout() {
        return retries;
    }

    @Override
    public byte[] encode(int maxSize) {
        return buildPacket(maxSize, getGroup(), getCommand());
    }

    @Override
    public boolean matches(byte[] data) {
        // A reply matches when its first byte is the group and its second byte is the command.
        return data[0] == getGroup() &&
                data.length > 1 &&
                data[1] == getCommand();
    }

    @Override
    public int onResponse(byte[] data) {
        if (parsedResult == 1) return 1;
        return parsedResult = parseResponse(data);
    }

    @Override
    public void release() {
        CommandPool.recycle(this);
    }

    /**
     * Default frame is just the group and command bytes; encode calls this through dynamic
     * dispatch, so a subclass override decides the whole frame.
     */
    public byte[] buildPacket(int maxSize, byte group, byte command) {
        return new byte[]{group, command};
    }

    public abstract int parseResponse(byte[] packet);

    public static abstract class ValidatingCommand<T> extends ResponseCommand<T> {
        private boolean sent = false;

        public ValidatingCommand(byte group, byte command, int retries) {
            super(group, command, retries);
        }

        @Override
        public int getKind() {
            return 4;
        }

        @Override
        public boolean matches(byte[] data) {
            // Replies are accepted if they echo the group and command or pass isValidResponse; a
            // valid reply returns 1, and any other matching reply goes to onData and returns 2.
            return super.matches(data) || isValidResponse(data);
        }

        @Override
        public byte[] encode(int maxSize) {
            byte[] data = super.encode(maxSize);
            // Marked sent after the first encode, so this command goes out as a single frame.
            sent = true;
            return data;
        }

        @Override
        public int parseResponse(byte[] packet) {
            if (isValidResponse(packet)) {
                return 1;
            }
            onData(packet);
            return 2;
        }

        public abstract boolean isValidResponse(byte[] packet);

        public abstract void onData(byte[] packet);

        @Override
        public boolean isSendComplete() {
            return sent;
        }
    }

    /**
     * 多次接收响应
     */
    public static class ChunkedDataCommand extends ResponseCommand<Void> {
        /**
         * Bytes to split into chunks; when null, each frame is only the group and command bytes.
         */
        private byte[] payload;
        private int chunkIndex = 0, responseCount = 0;
        private boolean finished = false;

        public ChunkedDataCommand(byte group, byte command) {
            super(group, command);
        }

        @Override
        public int getKind() {
            return 5;
        }

        @Override
        public int parseResponse(byte[] packet) {
            // Counts replies and returns 1 once the count equals chunkIndex, the number of chunks
            // built so far; after three chunks, the third reply completes the command.
            return ++responseCount == chunkIndex ? 1 : 2;
        }

        @Override
        public byte[] encode(int maxSize) {
            byte[] data = super.encode(maxSize);
            // buildPacket has already advanced chunkIndex, so finished means the chunk count in
            // byte 2 has been reached; a two-byte frame, with no payload, is complete at once.
            finished = data.length < 3 || chunkIndex == (data[2] & 0xFF);
            return data;
        }

        @Override
        public byte[] buildPacket(int maxSize, byte group, byte command) {
            if (payload == null) return super.buildPacket(maxSize, group, command);
            int maxPayloadSize = 16;
            byte[] chunk = new byte[maxPayloadSize + 4];
            chunk[0] = group;
            chunk[1] = command;
            // Ceiling division: a 40-byte payload gives (40+15)/16 = 3 chunks, the last taking
            // offset 32 and 8 bytes; the frame stays 20 bytes and its unused tail remains zero.
            int totalChunkNum = (payload.length + maxPayloadSize - 1) / maxPayloadSize;
            chunk[2] = (byte) totalChunkNum;
            // Chunk numbers on the wire start at 1 while chunkIndex starts at 0.
            chunk[3] = (byte) (1 + chunkIndex);
            int offset = chunkIndex * maxPayloadSize;
            int length = (offset + maxPayloadSize > payload.length ? payload.length - offset : 16);
            System.arraycopy(payload, offset, chunk, 4, length);
            chunkIndex++;
            return chunk;
        }

        public void setPayload(byte[] payload) {
            this.payload = payload;
        }

        @Override
        public boolean isSendComplete() {
            return finished;
        }

        @Override
        public Void getResult() {
            return null;
        }
    }

    /**
     * 附带 Buffer
     */
    public static class BufferedCommand<T> extends ResponseCommand<T> {
        /**
         * Created by ensureBuffer; its whole backing array is appended to the frame, so the frame
         * length is capacity plus two however much was written.
         */
        private ByteBuffer buffer;
        private T result;
        private boolean sent = false;

        public BufferedCommand(byte group, byte command) {
            super(group, command);
        }

        public BufferedCommand(byte group, byte command, int retries) {
            super(group, command, retries);
        }

        @Override
        public int getKind() {
            return 2;
        }

        @Override
        public byte[] encode(int maxSize) {
            byte[] data = super.encode(maxSize);
            sent = true;
            return data;
        }

        @Override
        public int parseResponse(byte[] packet) {
            // Any matching reply completes the command; parseResult, null by default, supplies the
            // value getResult returns.
            result = parseResult(packet);
            return 1;
        }

        @Override
        public byte[] buildPacket(int maxSize, byte group, byte command) {
            if (buffer == null) {
                return super.buildPacket(maxSize, group, command);
            }
            byte[] bytes = buffer.array();
            byte[] packet = new byte[bytes.length + 2];
            packet[0] = group;
            packet[1] = command;
            System.arraycopy(bytes, 0, packet, 2, bytes.length);
            return packet;
        }

        @Override
        public T getResult() {
            return result;
        }

        public ByteBuffer ensureBuffer(int capacity) {
            // Only the first call allocates; a later capacity is ignored and the existing buffer
            // is returned.
            if (buffer == null) {
                buffer = ByteBuffer.allocate(capacity);
                buffer.order(ByteOrder.LITTLE_ENDIAN);
            }
            return buffer;
        }

        public ByteBuffer getPayloadBuffer() {
            // Eighteen bytes so that, with group and command, the frame is 20 bytes.
            return ensureBuffer(18);
        }

        public T parseResult(byte[] packet) {
            return null;
        }

        @Override
        public boolean isSendComplete() {
            return sent;
        }
    }
}
