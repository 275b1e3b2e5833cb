/*
 * Contract for protocol commands: encoding, matching and consuming replies, a typed result, and
 * release for reuse.
 */
package com.talbeto.sdk.command2;

import com.talbeto.sdk.exception.CheckCrcException;

public interface Command<T> {
    int getKind();

    boolean matches(byte[] data);

    byte[] encode(int maxSize);

    T getResult();

    boolean expectsResponse();

    int getTimeout();

    boolean isSendComplete();

    int onResponse(byte[] data) throws CheckCrcException;

    void release();
}
