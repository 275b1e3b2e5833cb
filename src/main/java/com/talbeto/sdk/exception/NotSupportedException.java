package com.talbeto.sdk.exception;

/** The connected device does not support the requested function. */
public class NotSupportedException extends TGException {
    public NotSupportedException(String message) {
        super(message, 9);
    }
}
