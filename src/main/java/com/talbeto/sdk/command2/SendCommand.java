package com.talbeto.sdk.command2;


/**
 * Send-only command whose encoded packet is just its two bytes. Its kind is 1, it expects no reply
 * and it counts as fully sent after one encode call, so onResponse throws if a reply is routed to
 * it. The timeout defaults to 2 unless the three-argument constructor sets another value.
 */
public class SendCommand implements Command<Void> {
    private final byte firstByte;
    private final byte secondByte;
    private final int timeout;

    public SendCommand(byte firstByte, byte secondByte) {
        this(firstByte, secondByte, 2);
    }

    public SendCommand(byte firstByte, byte secondByte, int timeout) {
        this.firstByte = firstByte;
        this.secondByte = secondByte;
        this.timeout = timeout;
    }

    @Override
    public int getKind() {
        return 1;
    }

    @Override
    public boolean matches(byte[] data) {
        // data[0] is read before the length check, so data must hold at least one byte.
        return data[0] == firstByte && data.length > 1 && data[1] == secondByte;
    }

    @Override
    public byte[] encode(int maxSize) {
        return buildFrame(maxSize, firstByte, secondByte);
    }

    /**
     * Ignores maxSize; a subclass can override this to build a longer frame from the same two
     * bytes.
     */
    public byte[] buildFrame(int maxSize, byte firstByte, byte secondByte) {
        return new byte[] {firstByte, secondByte};
    }

    @Override
    public boolean expectsResponse() {
        return false;
    }

    @Override
    public int getTimeout() {
        return timeout;
    }

    @Override
    public boolean isSendComplete() {
        return true;
    }

    @Override
    public Void getResult() {
        return null;
    }

    @Override
    public int onResponse(byte[] frame) {
        throw new IllegalStateException("don't call this method, this protocol only send data.");
    }

    @Override
    public void release() {
        CommandPool.recycle(this);
    }
}
