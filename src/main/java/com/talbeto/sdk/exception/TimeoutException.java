package com.talbeto.sdk.exception;

/** Command failure: the device did not answer in time. */
public class TimeoutException extends TGException {
    public TimeoutException() {
        super("the device did not answer in time", 4);
    }
}
