package com.talbeto.sdk.exception;

/** Command failure: the response failed its CRC check. */
public class CheckCrcException extends TGException {
    public CheckCrcException() {
        super("the response failed its CRC check", 7);
    }
}
