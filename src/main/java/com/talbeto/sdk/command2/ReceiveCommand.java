/*
 * Handles messages that come in without a request. A message matches when its first two bytes
 * equal getGroup() and getCommand(), and onResponse decodes it in one step and always reports
 * completion with 1. The send-side methods throw because this command is never encoded.
 */
package com.talbeto.sdk.command2;

public class ReceiveCommand<T> extends ResponseCommand<T> {

    private T result;

    public ReceiveCommand(byte group, byte command) {
        super(group, command);
    }

    @Override
    public int getKind() {
        return 0;
    }

    @Override
    public boolean matches(byte[] data) {
        // Needs at least two bytes in data.
        return data[0] == getGroup() && data[1] == getCommand();
    }

    @Override
    public byte[] encode(int maxSize) {
        throw new IllegalStateException("do not call the method");
    }

    @Override
    public int parseResponse(byte[] data) {
        result = decode(data);
        return 1;
    }

    @Override
    public T getResult() {
        return this.result;
    }

    /**
     * Returns null unless a subclass overrides it, so getResult is null by default.
     */
    public T decode(byte[] frame) {
        return null;
    }

    @Override
    public boolean expectsResponse() {
        throw new IllegalStateException("do not call the method");
    }

    @Override
    public boolean isSendComplete() {
        throw new IllegalStateException("do not call the method");
    }

    @Override
    public int onResponse(byte[] data) {
        return parseResponse(data);
    }
}
