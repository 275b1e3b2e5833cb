/*
 * Builds the request messages of the framed binary protocol and reassembles and checks their
 * replies. encode wraps the subclass's request payload in a header (magic, type, length, command,
 * sequence number) with a CRC16 trailer and hands it out in packets of at most maxSize bytes, each
 * starting with 0x33. Replies go through onResponse into receiveFrame, which collects frame bodies
 * into receiveBuffer until the length from the first frame is reached, checks the CRC and passes
 * the whole message to decode. A command's sequence number is fixed on its first encode call, and
 * replies are accepted only if their header echoes it.
 */
package com.talbeto.sdk.command2;

import com.talbeto.sdk.exception.CheckCrcException;
import com.talbeto.sdk.utils.CrcUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.concurrent.atomic.AtomicInteger;


public abstract class AbstractCommand<T> implements Command<T> {
    private byte type;
    private short command;
    private int state;
    /**
     * Shared by every command instance, so concurrent commands get distinct numbers; the first
     * nextSequence call returns 2.
     */
    private static final AtomicInteger sequenceCounter = new AtomicInteger(1);
    private T result;
    /**
     * Zero means encode has not run yet; encode assigns a value from 1 to 0xFFFE, so it never
     * falls back to zero.
     */
    private short sequenceNo = 0;
    private int sendOffset = 0;
    private ByteBuffer sendBuffer = null;
    private ByteBuffer receiveBuffer = null;
    /**
     * Length field from the first reply frame, which is the message size without the 0x33 lead
     * byte and without the CRC.
     */
    private int payloadLength;
    private boolean complete = false;

    /**
     * Variant whose onResponse calls receiveFrame directly, so it keeps no completed state, and
     * which accepts only frames whose magic and header match this command.
     */
    public static abstract class SingleFrameCommand<T> extends AbstractCommand<T> {
        public SingleFrameCommand(short command) {
            super(command);
        }

        @Override
        public int getKind() {
            return 0;
        }

        @Override
        public boolean matches(byte[] data) {
            return isValidFrame(data) && matchesHeader(data);
        }

        @Override
        public int onResponse(byte[] data) throws CheckCrcException {
            return receiveFrame(data);
        }
    }

    public AbstractCommand(short command) {
        this(command, 0x01);
    }

    public AbstractCommand(short command, int type) {
        this.command = command;
        this.type = (byte) type;
    }

    /**
     * The frame starts with 0x33 and four magic bytes, so offset 5 is the type byte and offset 6
     * holds the 16-bit length.
     */
    private int readPayloadLength(byte[] frame) {
        ByteBuffer buffer = ByteBuffer.wrap(frame);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        buffer.position(5);
        buffer.get();
        short length = buffer.getShort();
        int payloadlen = length & 0xFFFF;
        buffer.getShort();
        buffer.getShort();
        return payloadlen;
    }

    public static int nextSequence() {
        return sequenceCounter.incrementAndGet();
    }

    @Override
    public boolean matches(byte[] data) {
        return data[0] == (byte) 0x33;
    }

    @Override
    public byte[] encode(int maxSize) {
        boolean firstFrag = false;
        if (sequenceNo == 0) {
            // For example, a counter value of 2 gives 2 % 0xFFFE + 1 = 3.
            sequenceNo = (short) (nextSequence() % 0xFFFE + 1);
            firstFrag = true;
            byte[] payloadBytes = getRequestPayload();
            int payloadLength = payloadBytes != null ? payloadBytes.length : 0;
            // Message layout: 4 magic bytes, 1 type, 2 length, 2 command, 2 sequence number,
            // payload, 2 CRC, so 13 bytes plus the payload.
            sendBuffer = ByteBuffer.allocate(payloadLength + 13);
            sendBuffer.order(ByteOrder.LITTLE_ENDIAN);
            sendBuffer.putInt(0xADDAADDA);
            sendBuffer.put(type);
            // The length field leaves out the 2 CRC bytes; a 20-byte payload gives 31.
            sendBuffer.putShort((short) (payloadLength + 11));
            sendBuffer.putShort(command);
            sendBuffer.putShort(sequenceNo);
            if (payloadLength > 0) {
                sendBuffer.put(payloadBytes);
            }
            // The CRC covers every byte written so far, from the magic through the payload.
            short crc = CrcUtils.crc16(sendBuffer.array(), sendBuffer.position());
            sendBuffer.putShort(crc);
        }
        ByteBuffer packetBuffer = ByteBuffer.allocate(maxSize);
        packetBuffer.order(ByteOrder.LITTLE_ENDIAN);
        packetBuffer.put((byte) 0x33);
        if (firstFrag) {
            // With a 20-byte payload (a 33-byte message) and maxSize 20, this packet carries 19
            // bytes and sets sendOffset to 19; the next call sends the remaining 14 bytes and
            // marks the send complete.
            boolean isFullMaxLength = sendBuffer.array().length + 1 > maxSize;
            if (!isFullMaxLength) {
                packetBuffer.put(sendBuffer.array());
                complete = true;
            } else {
                packetBuffer.put(sendBuffer.array(), sendOffset, maxSize - 1);
                sendOffset += maxSize - 1;
            }
        } else {
            // Later calls go on from sendOffset, and each packet again spends one byte on the 0x33
            // lead.
            int remainLength = sendBuffer.array().length - sendOffset;
            if (remainLength + 1 > maxSize) {
                packetBuffer.put(sendBuffer.array(), sendOffset, maxSize - 1);
                sendOffset += maxSize - 1;
            } else {
                packetBuffer.put(sendBuffer.array(), sendOffset, remainLength);
                sendOffset += remainLength;
                complete = true;
            }
        }
        byte[] result = new byte[packetBuffer.position()];
        System.arraycopy(packetBuffer.array(), 0, result, 0, packetBuffer.position());
        return result;
    }

    @Override
    public T getResult() {
        return this.result;
    }

    public boolean matchesHeader(byte[] frame) {
        ByteBuffer buffer = ByteBuffer.wrap(frame);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        buffer.position(5);
        byte rType = buffer.get();
        buffer.getShort();
        short rCmd = buffer.getShort();
        short rSeqNo = buffer.getShort();
        return this.type == rType
                && this.command == rCmd
                && this.sequenceNo == rSeqNo;
    }

    @Override
    public boolean expectsResponse() {
        return true;
    }

    public boolean isValidFrame(byte[] frame) {
        // Bytes 1 to 4 are the magic 0xADDAADDA written little-endian.
        return frame[1] == (byte) 0xDA
                && frame[2] == (byte) 0xAD
                && frame[3] == (byte) 0xDA
                && frame[4] == (byte) 0xAD
                && this.matchesHeader(frame);
    }

    @Override
    public int getTimeout() {
        return 0x01;
    }

    public boolean isLastFrame(byte[] frame) {
        // The final frame holds the last body bytes followed by 2 CRC bytes, so together with the
        // lead byte it adds length minus 3 to the buffer.
        return receiveBuffer.position() + frame.length - 3 == payloadLength;
    }

    @Override
    public boolean isSendComplete() {
        return complete;
    }

    public int receiveFrame(byte[] frame) throws CheckCrcException {
        // A frame with valid magic and a matching header starts a new message and resets the
        // buffer to the announced length.
        if (isValidFrame(frame)) {
            payloadLength = readPayloadLength(frame);
            receiveBuffer = ByteBuffer.allocate(payloadLength);
            receiveBuffer.order(ByteOrder.LITTLE_ENDIAN);
        }
        if (receiveBuffer != null && isLastFrame(frame)) {
            receiveBuffer.put(frame, 1, frame.length - 3);

            // the last two bytes carry the little-endian CRC16 of the whole message
            int crc = (frame[frame.length - 1] & 0xFF) << 8 | frame[frame.length - 2] & 0xFF;
            // The CRC is recomputed over everything collected, including the header, just as
            // encode computed it.
            if (crc != (CrcUtils.crc16(receiveBuffer.array(), receiveBuffer.position()) & 0xFFFF)) {
                throw new CheckCrcException();
            }
            result = decode(receiveBuffer.array());
            return 1;
        } else {
            if (receiveBuffer != null) {
                // A frame before the last one has no CRC, so everything after its lead byte is
                // body. Frames that arrive before a valid first frame are dropped, and 2 is still
                // returned to ask for more.
                receiveBuffer.put(frame, 1, frame.length - 1);
            }
            return 2;
        }
    }

    public abstract T decode(byte[] payload);

    public byte[] getRequestPayload() {
        return new byte[0];
    }

    @Override
    public int onResponse(byte[] data) throws CheckCrcException {
        // After a message has been decoded (state 1), later frames are ignored and the command
        // keeps reporting completion.
        if (state == 1) {
            return 1;
        }
        state = receiveFrame(data);
        return state;
    }

    @Override
    public void release() {
        CommandPool.recycle(this);
    }
}
