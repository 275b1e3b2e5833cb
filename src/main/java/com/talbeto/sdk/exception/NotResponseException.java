package com.talbeto.sdk.exception;

/** Command failure: the device gave no response. */
public class NotResponseException extends TGException {
    public NotResponseException() {
        super("the device gave no response", 5);
    }
}
