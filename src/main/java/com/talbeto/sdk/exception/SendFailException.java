package com.talbeto.sdk.exception;

/** Command failure: the packet could not be written to the device. */
public class SendFailException extends TGException {
    public SendFailException() {
        super("the packet could not be written to the device", 3);
    }
}
