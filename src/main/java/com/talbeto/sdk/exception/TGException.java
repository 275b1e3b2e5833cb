package com.talbeto.sdk.exception;

/**
 * Base of the SDK's command failures; code tells the failure kind to callers that only see a
 * Throwable.
 */
public class TGException extends Exception {
    private final int code;

    public TGException(String message, int code) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
