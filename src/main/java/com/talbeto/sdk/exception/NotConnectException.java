package com.talbeto.sdk.exception;

/** Command failure: the device is not connected. */
public class NotConnectException extends TGException {
    public NotConnectException() {
        super("the device is not connected", 1);
    }
}
